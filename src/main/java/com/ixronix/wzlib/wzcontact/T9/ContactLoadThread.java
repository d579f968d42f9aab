/*
 * Loads call records into the owner's callRecords on a separate thread, and posts message 4 to the
 * owner's handler both before and after the load.
 */
package com.ixronix.wzlib.wzcontact.T9;

class ContactLoadThread extends Thread {
    final T9 owner;

    ContactLoadThread(T9 t9)
    {
        this.owner = t9;
    }

    @Override
    public void run() {
        super.run();
        this.owner.handler.sendEmptyMessage(4);
        this.owner.callRecords = this.owner.loadCallRecords(this.owner.context);
        this.owner.handler.sendEmptyMessage(4);
    }
}
