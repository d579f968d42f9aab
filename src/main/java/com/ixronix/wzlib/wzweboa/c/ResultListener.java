/*
 * Gets HttpRequestTask's final success flag and result, a String, File or null.
 */
package com.ixronix.wzlib.wzweboa.c;

/**
 * 结果监听器
 *
 */
public interface ResultListener {
    public void onResult(boolean succeeded, Object result);
}
