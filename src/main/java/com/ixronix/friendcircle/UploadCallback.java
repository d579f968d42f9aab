/*
 * Receives UploadTask's outcome on the UI thread: the success flag and the response body, null
 * unless the server answered 200.
 */
package com.ixronix.friendcircle;

public  interface UploadCallback {
	public void onResult(boolean succeeded,Object result);
}
