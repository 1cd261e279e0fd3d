/*
 * Callbacks SkinLoader.load makes: start first, then exactly one of success or failure.
 */
package com.cyridex.skin;

/**
 * Hears how a SkinLoader load goes: start, then success or failure.
 */
public interface SkinLoadCallback {

    void onSkinLoadStart();

    void onSkinLoadSuccess();

    void onSkinLoadFail();
}
