/*
 * Runnable that holds an OAWebActivity reference and does nothing when run.
 */
package com.ixronix.wzlib.wzweboa.activity;

class EmptyRunnable implements Runnable {
    final OAWebActivity activity;

    EmptyRunnable(OAWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
