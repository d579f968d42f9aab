/*
 * Forwards each download percent, paired with the list position parsed from params[1], to the
 * task's progress publishing. Exceptions are printed and swallowed so they never reach the
 * downloader.
 */
package com.ixronix.NewUI;

import com.ixronix.http.ProgressListener;

/**
 * DownloadProgressListener是文件下载中http回调。
 */
class DownloadProgressListener implements ProgressListener {

    final AppDownloadTask task;
    final String[] params;

    DownloadProgressListener(AppDownloadTask task, String[] params) {
        this.task = task;
        this.params = params;
    }

    @Override
    public void onProgress(int percent) {
        try {
            task.reportProgress(percent, Integer.parseInt(params[1]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
