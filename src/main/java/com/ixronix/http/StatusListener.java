/*
 * Receives the -7, -8 and -9 stage codes HttpAsyncTask publishes around a request.
 */
package com.ixronix.http;

public interface StatusListener {
	public void onStatus(int status);
}
