/*
 * Receives HttpTask's error codes: -4 for 404, -5 for a bad URL, -6 for an I/O failure.
 */
package com.ixronix.wzlib.wzcontact.download;

public interface ErrorListener {
	public void onError(int status);
}
