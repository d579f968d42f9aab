/*
 * Passes the end of ContactUpdateTask on to ContactDownloader's static listener, calling
 * onFinished only when a listener is set.
 */
package com.ixronix.wzlib.wzcontact.download;

import com.ixronix.wzlib.wzcontact.sync.FinishCallback;

class DismissCallback implements FinishCallback {

	final DownloadCompleteHandler handler;

	DismissCallback(DownloadCompleteHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onFinish() {
		if (ContactDownloader.listener != null) {
			ContactDownloader.listener.onFinished();
		}
	}

}
