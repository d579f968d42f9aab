/*
 * Receives a finished request's result: the body text, or null for file downloads.
 */
package com.ixronix.http;

public interface  ResultCallback {
       public void onResult(Object result);
}
