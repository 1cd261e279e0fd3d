/*
 * Stand-in for the Tencent analytics SDK (MTA), which no registry serves: an analytics service is
 * not rebuilt. It logs each event it is given and sends nothing.
 */
package com.tencent.stat;

import android.content.Context;
import android.util.Log;

import java.util.Properties;

public class StatService {

    public static void trackCustomKVEvent(Context context, String event, Properties properties) {
        Log.d("StatService", "event " + event + " " + properties);
    }

    /**
     * Nothing pairs this with the matching end call, so no duration is measured, unlike MTA, which
     * times the span.
     */
    public static void trackCustomBeginKVEvent(Context context, String event, Properties properties) {
        Log.d("StatService", "begin " + event + " " + properties);
    }

    public static void trackCustomEndKVEvent(Context context, String event, Properties properties) {
        Log.d("StatService", "end " + event + " " + properties);
    }
}
