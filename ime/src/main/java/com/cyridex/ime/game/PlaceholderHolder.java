/*
 * Declares an empty public final class with no fields or methods.
 */
package com.cyridex.ime.game;

public final class PlaceholderHolder {
}
