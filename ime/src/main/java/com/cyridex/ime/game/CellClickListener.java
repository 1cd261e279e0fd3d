/*
 * Handles a tap on one grid cell of the game. Taps are ignored unless a round is playing. Tapping
 * the raised cell (HitMe.keyIndex) sends code 102 to the score handler. Tapping any other cell
 * sends 101 for that cell and a window restore for the raised one.
 */
package com.cyridex.ime.game;

import android.os.Message;
import android.util.Log;
import android.view.View;

class CellClickListener implements View.OnClickListener {
    final int index;
    final HitMe hitMe;

    CellClickListener(HitMe hitMe, int index) {
        this.hitMe = hitMe;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (!HitMe.playing) {
            return;
        }
        // Stops the tapped cell's pending lower and restore timers before its result is shown.
        hitMe.cancelCellMessages(index);
        int current = HitMe.keyIndex;
        // When no cell is raised, current is 100; the miss and cancel calls below then carry 100,
        // which both UI handlers ignore.
        if (current == index) {
            Message msg = hitMe.scoreHandler.obtainMessage();
            msg.arg1 = 102;
            msg.arg2 = index;
            hitMe.scoreHandler.sendMessage(msg);
        } else {
            hitMe.sendHitMessage(index);
            hitMe.cancelCellMessages(current);
            hitMe.sendMissMessage(current);
        }

        // Clears the raised cell only if no other thread changed keyIndex while this click ran;
        // otherwise both values are logged.
        if (current == HitMe.keyIndex) {
            HitMe.keyIndex = 100;
        } else {
            Log.e("", "" + current + HitMe.keyIndex);
        }
    }
}
