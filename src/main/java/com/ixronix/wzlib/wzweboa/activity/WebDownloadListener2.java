package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A file the page links to is handed to the browser, which downloads it.
 */
class WebDownloadListener2 implements DownloadListener {
    final OAWebActivity1 activity;

    WebDownloadListener2(OAWebActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
