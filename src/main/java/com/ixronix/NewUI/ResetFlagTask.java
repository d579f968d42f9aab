/*
 * Timer task that clears the static IndexActivity.exitPressed flag; it runs on the timer thread,
 * not the UI thread.
 */
package com.ixronix.NewUI;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask {
	
	final IndexActivity activity;
	
	ResetFlagTask(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		IndexActivity.exitPressed = false;
	}
}
