/*
 * Click handler that opens this app's store page through SettingsActivity.openMarket, using the
 * activity it was given as the Context.
 */
package com.cyridex.ime;

import android.view.View;

class MarketClickListener implements View.OnClickListener {

    MarketClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public void onClick(View view) {
        SettingsActivity.openMarket(this.activity);
    }

    final SettingsActivity activity;
}
