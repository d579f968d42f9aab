/*
 * Turns any download exception into handler message 1 on the owning fragment; the exception itself
 * is discarded.
 */
package com.ixronix.NewUI;

import com.ixronix.http.ErrorCallback;

/**
 * DownloadErrorListener是文件下载异常的http回调。
 */
class DownloadErrorListener implements ErrorCallback {

    final AppDownloadTask task;

    DownloadErrorListener(AppDownloadTask task) {
        this.task = task;
    }

    @Override
    public void onError(Exception e) {
        task.fragment.handler.sendEmptyMessage(1);
    }
}
