/*
 * Asks InputMethodManager to show the system picker so the user can switch the active keyboard.
 */
package com.cyridex.ime;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class OpenPickerListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenPickerListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ((InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
    }
}
