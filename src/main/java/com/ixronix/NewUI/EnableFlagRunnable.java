/*
 * Marks the activity online, then posts empty message 2 to its handler.
 */
package com.ixronix.NewUI;

class EnableFlagRunnable implements Runnable {
	
	final IndexActivity activity;
	
	EnableFlagRunnable(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.online = true;
		activity.handler.sendEmptyMessage(2);
	}
}
