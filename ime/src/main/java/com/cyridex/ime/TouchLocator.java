/*
 * Finds the key under a touch point. The constructor stores the point, truncated to int, so 12.9
 * becomes 12. locateKey snapshots the keyboard's keys and asks the keyboard for the candidate keys
 * near the point. It keeps the first candidate whose isInside accepts the point. locateKey must
 * run before getKeyCode or getKeyIndex.
 */
package com.cyridex.ime;

import android.inputmethodservice.Keyboard;
import android.util.Log;

import java.util.List;

class TouchLocator {
    private Keyboard.Key[] keys;
    private int keyIndex;
    final LatinKeyboardView view;
    private int touchX;
    private int touchY;

    public TouchLocator(LatinKeyboardView view, float touchX, float touchY) {
        this.view = view;
        this.touchX = (int) touchX;
        this.touchY = (int) touchY;
    }

    public int getKeyCode() {
        // Throws if locateKey found no key, because keyIndex is then -1.
        return this.keys[this.keyIndex].codes[0];
    }

    public int getKeyIndex() {
        return this.keyIndex;
    }

    public TouchLocator locateKey() {
        List<Keyboard.Key> keyList = view.getKeyboard().getKeys();
        // A fresh copy is taken on each call, so a keyboard switched since the last call is
        // honoured.
        keys = keyList.toArray(new Keyboard.Key[keyList.size()]);
        keyIndex = -1;
        // The returned values index the full key list; OffsetKey's own isInside widens the hit
        // area of cancel keys.
        int[] nearestKeys = view.getKeyboard().getNearestKeys(this.touchX, this.touchY);
        int count = nearestKeys.length;
        for (int i = 0; i < count; i++) {
            if (this.keys[nearestKeys[i]].isInside(this.touchX, this.touchY)) {
                this.keyIndex = nearestKeys[i];
                break;
            }
        }
        // A touch that lands between keys leaves keyIndex at -1.
        if (this.keyIndex == -1) {
            Log.e("", "==-1:" + this.touchX + "y:" + this.touchY);
        }
        return this;
    }
}
