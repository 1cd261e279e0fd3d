/*
 * A KeyboardView subclass that adds no behaviour; its two-argument constructor lets it be built in
 * code.
 */
package com.cyridex.ime;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard's key view; it draws an ActionKeyboard.
 */
public class LatinKeyboardView extends KeyboardView {

    public LatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
