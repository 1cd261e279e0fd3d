/*
 * Updates cells on the main thread. A what of 2 shows the level-up toast. Otherwise arg1 0
 * restores cell arg2 to its animal image, and arg1 1 resets every cell, shows the time-up status
 * and reveals the start button. After a restore or time-up, it marks no cell as raised.
 */
package com.cyridex.ime.game;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

class WindowHandler extends Handler {
    final HitMe game;

    WindowHandler(HitMe game) {
        this.game = game;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.d("changeWindow", msg.toString());
        // An arg2 of 100 refers to no cell, so there is nothing to restore.
        if (msg.arg2 == 100) {
            return;
        }
        // Checked before arg1 because the level-up message has arg1 0, which would otherwise be
        // taken as a restore of cell 0.
        if (msg.what == 2) {
            Toast.makeText(game, "恭喜，升级了！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (msg.arg1 == 0) {
            game.grids.get(msg.arg2)
                    .setImageDrawable(
                            game.getResources().getDrawable(HitMe.animals[msg.arg2]));
        } else if (msg.arg1 == 1) {
            game.refreshCells();
            game.scoreView.setText("时间到，" + game.buildStatus(true));
            game.startView.setVisibility(View.VISIBLE);
        }
        // Reached after any restore or time-up, so a tap after this counts as a tap with no raised
        // cell.
        HitMe.keyIndex = 100;
    }
}
