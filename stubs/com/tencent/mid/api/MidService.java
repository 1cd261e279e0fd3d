/*
 * Stand-in for the Tencent device id service (MID), which no registry serves: the id is computed
 * here from the device, its build fingerprint and Android id, instead of being fetched.
 */
package com.tencent.mid.api;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class MidService {

    public static String getMid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return Integer.toHexString((Build.FINGERPRINT + androidId).hashCode());
    }
}
