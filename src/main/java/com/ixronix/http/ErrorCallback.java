/*
 * Receives the exception that ended a failed HttpDownloader request.
 */
package com.ixronix.http;

public interface ErrorCallback {
    public void onError(Exception e);
}
