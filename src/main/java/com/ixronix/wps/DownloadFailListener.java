package com.ixronix.wps;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ErrorListener;

/**
 * Tells that the document could not be downloaded, and closes the screen.
 */
class DownloadFailListener implements ErrorListener {
    final WpsActivity activity;
    final String url;

    DownloadFailListener(WpsActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onError(int code) {
        Log.e("WpsActivity", "download failed " + code + ": " + url);
        Toast.makeText(activity.context, "文件下载失败，请检查网络连接", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
