/*
 * Posts empty message 1 to the WDFWActivity handler, which then runs a contact count check.
 */
package com.ixronix.NewUI;

class SendMessageRunnable implements Runnable {
	
	final WdfwDataCallback callback;
	
	SendMessageRunnable(WdfwDataCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.handler.sendEmptyMessage(1);
	}
}
