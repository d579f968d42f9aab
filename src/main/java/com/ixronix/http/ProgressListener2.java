/*
 * Receives each download percentage HttpAsyncTask publishes outside its status and error codes.
 */
package com.ixronix.http;

public interface ProgressListener2 {
	public void onProgress(int progress);
}
