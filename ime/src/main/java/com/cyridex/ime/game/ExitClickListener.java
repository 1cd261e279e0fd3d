/*
 * Dialog click handler that calls finishRound and then finish on the given HitMe, whichever button
 * was pressed.
 */
package com.cyridex.ime.game;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {

    final HitMe hitMe;

    ExitClickListener(final HitMe hitMe) {
        this.hitMe = hitMe;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        hitMe.finishRound();
        hitMe.finish();
    }
}
