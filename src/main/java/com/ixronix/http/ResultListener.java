/*
 * Receives HttpAsyncTask's success flag and its response string or file once the request ends.
 */
package com.ixronix.http;

public interface ResultListener {
	public void onResult(boolean success, Object result);
}
