/*
 * Receives HttpRequestTask failure codes: -4 for 404, -5 bad URL, -6 I/O failure.
 */
package com.ixronix.wzlib.wzweboa.c;

/**
 * 错误监听器
 *
 */
public interface ErrorListener {
    public void onError(int errorCode);
}
