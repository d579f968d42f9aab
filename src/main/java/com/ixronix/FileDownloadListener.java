package com.ixronix;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A file the web app offers for download is handed to the system to fetch. */
class FileDownloadListener implements DownloadListener {
	final WebAppActivity activity;

	FileDownloadListener(WebAppActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
