/*
 * Background task that calls SettingsActivity.refreshStatus repeatedly until it reports true, then
 * hands the outcome to a BooleanCallback. doInBackground runs the loop, and onPostExecute forwards
 * the result to the callback on the main thread.
 */
package com.cyridex.ime;

import android.os.AsyncTask;

class PollUiTask extends AsyncTask {

    PollUiTask(SettingsActivity settingsActivity, BooleanCallback booleanCallback) {
        this.activity = settingsActivity;
        this.callback = booleanCallback;
    }

    protected Boolean runPolling(String... args) {
        int i = 0;
        while (true) {
            // At most 30 attempts; each refreshStatus(100) sleeps 100 ms, so a run that keeps
            // failing gives up with false after about 3 s.
            if (i >= 30) {
                return false;
            }
            // Cancellation is checked before each attempt; a cancelled task gets onCancelled
            // instead of onPostExecute, so the callback is not called.
            if (isCancelled()) {
                return false;
            }
            boolean result = this.activity.refreshStatus(100);
            if (result) {
                return true;
            }
            i++;
        }
    }

    protected void onPostResult(Boolean result) {
        super.onPostExecute(result);
        this.callback.onResult(result);
    }

    @Override
    protected Object doInBackground(Object[] args) {
        // The args must be a String array for this cast to succeed, as with new String[0].
        return runPolling((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        onPostResult((Boolean) result);
    }

    final SettingsActivity activity;
    final BooleanCallback callback;
}
