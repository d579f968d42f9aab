/*
 * Receives HttpRequestTask states: -7 connection prepared, -8 background work started, -9 reply
 * read.
 */
package com.ixronix.wzlib.wzweboa.c;

/**
 * 状态监听器
 *
 */
public interface StateListener {
    public void onState(int state);
}
