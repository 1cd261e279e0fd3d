/*
 * A click handler that asks the settings activity to share a fixed message with a download link,
 * passing 0 as the first argument.
 */
package com.cyridex.ime;

import android.view.View;

class WeChatShareListener implements View.OnClickListener {
    final SettingsActivity activity;

    WeChatShareListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeChat(
                0, "青红输入法,应用宝下载，请点击:\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.cyridex.ime");
    }
}
