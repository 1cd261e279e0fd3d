/*
 * Dialog click handler that calls only finishRound on the given HitMe, whichever button was
 * pressed.
 */
package com.cyridex.ime.game;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {

    final HitMe hitMe;

    RetryClickListener(final HitMe hitMe) {
        this.hitMe = hitMe;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        hitMe.finishRound();
    }
}
