/*
 * Runnable that keeps a WebAppActivity reference and does nothing when run.
 */
package com.ixronix;

class EmptyWebRunnable implements Runnable {

    final WebAppActivity activity;

    EmptyWebRunnable(WebAppActivity activity){
        this.activity=activity;
    }


    @Override
    public void run() {

    }
}
