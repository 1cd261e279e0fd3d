/*
 * Logs each stage of a skin load and calls updateTheme after both success and failure, so the
 * keyboard redraws with whatever theme is current.
 */
package com.cyridex.ime;

import android.util.Log;

import com.cyridex.skin.SkinLoadCallback;

class SkinLoadListener implements SkinLoadCallback {
    final MySoftKeyboard keyboard;

    SkinLoadListener(MySoftKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onSkinLoadStart() {
        Log.d("cyridex", "startloadSkin");
    }

    @Override
    public void onSkinLoadSuccess() {
        Log.d("cyridex", "loadSkinSuccess");
        keyboard.updateTheme();
    }

    @Override
    public void onSkinLoadFail() {
        Log.d("cyridex", "loadSkinFail");
        keyboard.updateTheme();
    }
}
