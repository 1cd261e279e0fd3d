package com.cyridex.ime;

import android.view.View;

class DownloadListener implements View.OnClickListener {
    final SettingsActivity activity;

    DownloadListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareToWeChat(
                0, "青红输入法,应用宝下载，请点击:\nhttp://a.app.qq.com/o/simple.jsp?pkgname=com.cyridex.ime");
    }
}
