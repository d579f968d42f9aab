/*
 * Runnable that keeps a notifyInfoActivity reference and does nothing when run.
 */
package com.ixronix;

class EmptyNotifyRunnable implements Runnable{

    final notifyInfoActivity activity;

    EmptyNotifyRunnable(notifyInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void run() {

    }
}
