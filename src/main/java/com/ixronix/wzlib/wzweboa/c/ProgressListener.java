/*
 * Receives HttpRequestTask download percentages, delivered on the UI thread only when they change.
 */
package com.ixronix.wzlib.wzweboa.c;

/**
 * 进度监听器
 *
 */
public interface ProgressListener {
    public void onProgress(int value);
}
