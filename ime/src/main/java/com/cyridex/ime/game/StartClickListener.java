/*
 * Hides the start button, resets the score label to the level heading and sends what 302 to the
 * worker.
 */
package com.cyridex.ime.game;

import android.view.View;

import com.cyridex.ime.AppPreferences;

class StartClickListener implements View.OnClickListener {
    final HitMe game;


    StartClickListener(HitMe game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.startView.setVisibility(View.GONE);
        game.scoreView.setText("第" + (AppPreferences.gameLevel + 1) + "节:");
        game.worker.sendEmptyMessage(302);
    }
}
