package com.cyridex.ime;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

class OffsetKey extends Keyboard.Key {
    public OffsetKey(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
        super(res, parent, x, y, parser);
    }

    @Override
    public boolean isInside(int x, int y) {
        // For cancel keys the touch is tested 10 pixels higher, so their hit area reaches 10
        // pixels below the drawn key.
        return super.isInside(x, this.codes[0] == Keyboard.KEYCODE_CANCEL ? y - 10 : y);
    }
}
