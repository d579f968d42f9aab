/*
 * Runnable bound to an OAWebActivity1 whose run method does no work.
 */
package com.ixronix.wzlib.wzweboa.activity;

class EmptyRunnable2 implements Runnable {
    final OAWebActivity1 activity;

    EmptyRunnable2(OAWebActivity1 activity1) {
        this.activity = activity1;
    }

    @Override
    public void run() {

    }
}
