package com.ixronix.wps;

import android.app.ProgressDialog;

import com.ixronix.http.StatusListener;

/**
 * Tells in the progress how far the download is: connecting, then done.
 */
class DownloadStartListener implements StatusListener {
    final WpsActivity activity;
    final ProgressDialog dialog;

    DownloadStartListener(WpsActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onStatus(int status) {
        dialog.setMessage(status == -9 ? "下载完成" : "正在连接...");
    }
}
