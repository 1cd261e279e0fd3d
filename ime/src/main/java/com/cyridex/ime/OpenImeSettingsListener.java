/*
 * Opens the system input-method settings screen when clicked. It first tries
 * startActivityForResult with request code 0, then falls back to startActivity. If both fail, it
 * shows a toast asking the user to open the settings by hand. Both exceptions are logged.
 */
package com.cyridex.ime;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

class OpenImeSettingsListener implements View.OnClickListener {
    final SettingsActivity activity;

    OpenImeSettingsListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before any attempt, so the activity records the warning as shown even when no
        // settings screen opens.
        activity.warnShown = true;
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_INPUT_METHOD_SETTINGS);
                activity.startActivity(intent);
            } catch (Exception e2) {
                Toast.makeText(activity, "无法打开，请进入系统界面手动设置！", Toast.LENGTH_LONG).show();
                e2.printStackTrace();
            }
            // The first exception is printed only after the fallback has finished.
            e.printStackTrace();
        }
    }
}
