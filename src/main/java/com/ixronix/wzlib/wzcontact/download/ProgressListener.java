/*
 * Receives HttpTask's stage codes: -7 preparing, -8 connecting, -9 finished.
 */
package com.ixronix.wzlib.wzcontact.download;

public interface ProgressListener {
	public void onProgress(int id);
}
