/*
 * Shows the end-of-round dialog, which offers the exit and retry buttons.
 */
package com.cyridex.ime.game;

import android.view.View;

class EndClickListener implements View.OnClickListener {
    final HitMe hitMe;

    EndClickListener(HitMe hitMe) {
        this.hitMe = hitMe;
    }

    @Override
    public void onClick(View v) {
        hitMe.alertRes("今天打的爽吗？");
    }
}
