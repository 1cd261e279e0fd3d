/*
 * Handles messages on the looper it is given, choosing the action by what. A what of 302 starts a
 * new thread that runs hitMe.sequencePlayer. A what from 201 up, other than 302, cancels pending
 * messages for cell what-201 and sends a miss for that cell. A what from 100 to 200 sends a hit
 * for cell what-100. Any lower what is only logged as an error.
 */
package com.cyridex.ime.game;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

class GameMessageHandler extends Handler {

    final HitMe hitMe;

    GameMessageHandler(final HitMe hitMe, Looper looper) {
        super(looper);
        this.hitMe = hitMe;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("MyHandler:", msg.toString());
        // 302 must be tested first, because it also satisfies the >= 201 test below. Every 302
        // starts a new thread running hitMe.sequencePlayer.
        if (msg.what == 302) {
            Thread timerT = new Thread(hitMe.sequencePlayer);
            timerT.start();
        } else if (msg.what >= 201) {
            // For example, a what of 205 gives cell 4, and 101 in the branch below gives cell 1.
            int index = msg.what - 201;
            hitMe.cancelCellMessages(index);
            hitMe.sendMissMessage(index);
        } else if (msg.what >= 100) {
            int index = msg.what - 100;
            hitMe.sendHitMessage(index);
        } else {
            Log.e("MyHandler", msg.toString());
        }
    }
}
