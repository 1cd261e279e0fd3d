/*
 * Stand-in for the Baidu analytics SDK (mobstat), which no registry serves: an analytics service
 * is not rebuilt. It logs each page and event it is given and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    /**
     * The timeout is only logged and kept nowhere, unlike Baidu's service, which uses it to decide
     * when a session ends.
     */
    public static void setSessionTimeOut(int seconds) {
        Log.d("mobstat", "session timeout " + seconds);
    }

    public static void onPageStart(Context context, String page) {
        Log.d("mobstat", "page start " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d("mobstat", "page end " + page);
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d("mobstat", "event " + event + " " + label);
    }

    public static void onEventDuration(Context context, String event, String label, long duration) {
        Log.d("mobstat", "event " + event + " " + label + " " + duration);
    }

    public static void onEventStart(Context context, String event, String label) {
        Log.d("mobstat", "event start " + event + " " + label);
    }

    public static void onEventEnd(Context context, String event, String label) {
        Log.d("mobstat", "event end " + event + " " + label);
    }
}
