/*
 * On click, passes a fixed invitation text containing a web address to SettingsActivity.shareText,
 * which shares it from the settings screen.
 */
package com.cyridex.ime;

import android.view.View;

class GameTipListener implements View.OnClickListener {
    final SettingsActivity activity;

    GameTipListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity.shareText(
                activity,
                "先试试青红诗词游戏,请点击:\n" + "www.poem-game.example/web/im");
    }
}
