/*
 * Handles a tap on an app row's download button, using the button's current text as the row state.
 * "点击下载" and "已下载" check the local file and start a new download only when it is missing. "点击安装"
 * hands the local path to the fragment's installer. Any other text, such as a progress percentage,
 * does nothing, so taps during a download are ignored.
 */
package com.ixronix.NewUI;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/**
 * AppItemClickListener是列表项点击的回调。
 */
class AppItemClickListener implements View.OnClickListener {

    final AppListAdapter adapter;
    final int position;
    final AppItemHolder holder;

    AppItemClickListener(AppListAdapter adapter, int position, AppItemHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppInfo appitem = adapter.fragment.appList.get(position);

        if (holder.downloadButton.getText().toString().equals("点击下载")) {
            File file = new File(appitem.getLocalPath());
            if (file.exists()) {
                Toast.makeText(adapter.fragment.context, appitem.getTitle() + " 已下载", Toast.LENGTH_SHORT).show();
            } else {
                // The thread-pool executor lets downloads for several rows run in parallel. The
                // params order (url, position, title) is the order AppDownloadTask reads them in.
                new AppDownloadTask(adapter.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appitem.getUrl(), position + "", appitem.getTitle());
            }
        } else if (holder.downloadButton.getText().toString().equals("点击安装")) {
            adapter.fragment.installApk(appitem.getLocalPath());

        } else if (holder.downloadButton.getText().toString().equals("已下载")) {
            File file = new File(appitem.getLocalPath());
            if (file.exists()) {
                Toast.makeText(adapter.fragment.context, appitem.getTitle() + " 已下载", Toast.LENGTH_SHORT).show();
                // Switches the row to the install state so that the next tap installs.
                holder.downloadButton.setText("点击安装");
            } else {
                new AppDownloadTask(adapter.fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, appitem.getUrl(), position + "", appitem.getTitle());
            }
        }
    }
}
