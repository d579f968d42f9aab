/*
 * Runs when a download finishes. The work is locked on the fragment's context, so completions from
 * parallel tasks run one at a time. If the entry's filePath exists, the downloaded file is renamed
 * with a "complete" prefix and handler message 0 is sent; otherwise message 1 is sent.
 */
package com.ixronix.NewUI;

import android.os.Environment;

import com.ixronix.http.ResultCallback;

import java.io.File;

/**
 * DownloadSuccessListener是文件下载成功的http回调。
 */
class DownloadSuccessListener implements ResultCallback {

    final AppDownloadTask task;
    final String[] params;

    DownloadSuccessListener(AppDownloadTask task, String[] params) {
        this.task = task;
        this.params = params;
    }

    @Override
    public void onResult(Object result) {
        synchronized(task.fragment.context) {
            if (new File(task.fragment.appList.get(Integer.parseInt(params[1])).getFilePath()).exists()) {
                File oldFile = new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/.filedownload/", task.fragment.appList.get(Integer.parseInt(params[1])).getTitle());
                File newFile = new File(Environment.getExternalStorageDirectory() + "/jiaoyuting/.filedownload/", "complete" + task.fragment.appList.get(Integer.parseInt(params[1])).getTitle());
                // Example: title a.apk becomes completea.apk in the same folder. The boolean
                // result of renameTo is not checked, so message 0 is sent even if the rename
                // fails.
                oldFile.renameTo(newFile);
                task.fragment.handler.sendEmptyMessage(0);
            } else {
                task.fragment.handler.sendEmptyMessage(1);
            }
        }
    }
}
