package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file the page links to is handed to the browser, which downloads it.
 */
class WebDownloadListener implements DownloadListener {
    final OAWebActivity activity;

    WebDownloadListener(OAWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
