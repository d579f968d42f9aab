/*
 * Callback run once the friend list reloaded after an update finishes.
 */
package com.ixronix.wzlib.wzcontact.sync;

public interface FinishCallback {
    public void onFinish();
}
