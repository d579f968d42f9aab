/*
 * Receives the -4, -5 or -6 failure code HttpAsyncTask reports.
 */
package com.ixronix.http;

public interface ErrorListener {
	public void onError(int status);
}
