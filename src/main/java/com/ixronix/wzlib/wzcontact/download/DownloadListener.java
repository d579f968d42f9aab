/*
 * Notified after ContactUpdateTask finishes storing a downloaded contact list.
 */
package com.ixronix.wzlib.wzcontact.download;

public interface DownloadListener {
	public void onFinished();
}
