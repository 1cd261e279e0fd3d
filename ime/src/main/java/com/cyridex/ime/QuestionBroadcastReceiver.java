/*
 * Answers a question sent by broadcast. The "question" extra goes to QaDatabaseHelper.getAnswer,
 * and the returned array travels back as the broadcast's result, which reaches the sender only for
 * an ordered broadcast.
 */
package com.cyridex.ime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Answers the "question" extra with getAnswer: the best stored question comes back as the result
 * data, and the whole answer (question, confidence, keys) as "answer" in the result extras.
 */
public class QuestionBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String[] answer = QaDatabaseHelper.getInstance(context)
                .getAnswer(intent.getStringExtra("question"));
        setResultData(answer[0]);
        // getResultExtras(true) creates the extras bundle when the sender gave none.
        getResultExtras(true).putStringArray("answer", answer);
    }
}
