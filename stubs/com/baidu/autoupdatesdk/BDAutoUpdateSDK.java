/*
 * Stand-in for the Baidu auto-update SDK, which no registry serves: there is no update server, so
 * a silent update check finds no update and installs nothing.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.util.Log;

public class BDAutoUpdateSDK {

    public static void silenceUpdateAction(Context context) {
        Log.d("BDAutoUpdateSDK", "no update server: no update for " + context.getPackageName());
    }
}
