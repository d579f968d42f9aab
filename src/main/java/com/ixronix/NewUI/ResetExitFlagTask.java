/*
 * Timer task that clears the static WDFWActivity.exitPending flag, ending the two-second
 * double-back window.
 */
package com.ixronix.NewUI;

import java.util.TimerTask;

class ResetExitFlagTask extends TimerTask {
	
	final WDFWActivity activity;
	
	ResetExitFlagTask(WDFWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		WDFWActivity.exitPending = false;

	}
}
