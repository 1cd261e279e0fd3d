/*
 * Receiver that reads the "question" string extra and passes it to toFullKey on the shared
 * QaDatabaseHelper.
 */
package com.cyridex.ime;

import android.content.Context;
import android.content.Intent;

public class SplitWordBroadcastReceiver extends QuestionBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String str = intent.getStringExtra("question");
        QaDatabaseHelper qaDB = QaDatabaseHelper.getInstance(context);
        // The return value of toFullKey is not kept.
        qaDB.toFullKey(str);
    }
}
