/*
 * Reports whether the system's default input method belongs to this app by reading the secure
 * setting through the context's content resolver; nothing is cached, and getInstance builds a new
 * checker on every call.
 */
package com.cyridex.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Tells whether this input method is the one the system currently uses.
 */
public class ImeStatusChecker {

    final Context context;

    ImeStatusChecker(Context context) {
        this.context = context;
    }

    public static ImeStatusChecker getInstance(Context context) {
        return new ImeStatusChecker(context);
    }

    /**
     * The default input method setting holds "package/service" of the input method in use.
     */
    public boolean isAvailable() {
        String ime = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        // The slash stops a package whose name merely begins with ours from matching.
        return ime != null && ime.startsWith(context.getPackageName() + "/");
    }
}
