/*
 * Callback given to PollUiTask that redraws SettingsActivity through updateUi when the poll
 * reports true; on false nothing changes.
 */
package com.cyridex.ime;

import android.util.Log;

class UiRefreshCallback implements BooleanCallback {

    final SettingsActivity activity;

    UiRefreshCallback(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onResult(Boolean result) {
        try {
            // result is unboxed here, so a null Boolean would throw NullPointerException; the
            // catch logs that, along with any runtime failure in updateUi, instead of crashing.
            if (result) {
                this.activity.updateUi();
            }
        } catch (RuntimeException e) {
            Log.d("onWindowFocusChanged", "updateUI", e);
        }
    }
}
