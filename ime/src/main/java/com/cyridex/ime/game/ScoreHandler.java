/*
 * Applies score and cell changes on the main thread for messages that carry an arg1 code and a
 * cell index in arg2. Hits and misses change the static result and vibrate the device. A raise
 * marks the cell as active and queues its lowering on the worker.
 */
package com.cyridex.ime.game;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.cyridex.ime.AppPreferences;

class ScoreHandler extends Handler {
    final HitMe game;

    ScoreHandler(HitMe game) {
        this.game = game;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void handleMessage(Message msg) {
        Log.d("changeMe", msg.toString());
        // An arg2 of 100 refers to no cell, which happens when a tap arrives while no cell is
        // raised.
        if (msg.arg2 == 100) {
            return;
        }
        if (msg.arg1 == 104) {
            Log.d("changeMe", game.getStatus());
            game.appendLog();
            game.scoreView.setText(game.getStatus());
        } else if (msg.arg1 == 103) {
            // A raise cancels the cell's old timers, shows its letter image, marks it as the
            // raised cell, and asks the worker for what cell+100 after downWait ms.
            game.cancelCellMessages(msg.arg2);
            game.grids.get(msg.arg2)
                    .setImageDrawable(
                            game.getResources().getDrawable(HitMe.ymToDrawable[msg.arg2]));
            HitMe.keyIndex = msg.arg2;
            game.worker.sendEmptyMessageDelayed(msg.arg2 + 100, game.downWait);
        } else if (msg.arg1 == 102) {
            // A correct tap adds 10 points and gives the short vibration before showing the hit
            // image.
            HitMe.result += 10;
            AppPreferences.vibrateShort(game);
            updateCell(msg, game
                    .getResources()
                    .getDrawable(DrawableRes.me));
        } else if (msg.arg1 == 101) {
            // A wrong tap takes 5 points and gives the long vibration; the score can go below
            // zero.
            HitMe.result -= 5;
            AppPreferences.vibrateLong(game);
            updateCell(msg, game
                    .getResources()
                    .getDrawable(DrawableRes.hitme));
        }
    }

    /**
     * Every cell is reset before this one is set, so only it shows the result image.
     * scheduleRestore queues its follow-up after hitWait ms.
     */
    private void updateCell(Message msg, Drawable drawable) {
        game.scheduleRestore(msg.arg2);
        game.scoreView.setText(game.getStatus());
        game.refreshCells();
        game.grids.get(msg.arg2).setImageDrawable(drawable);
    }
}
