/*
 * Gets HttpTask's success flag and result, either a body String or a file.
 */
package com.ixronix.wzlib.wzcontact.download;

@SuppressWarnings("unused")
public interface ResultCallback {
	public void onResult(boolean success, Object object);
}
