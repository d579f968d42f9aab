/*
 * Timer task that, when it fires, clears the static IndexCenterActivity.exitPending flag shared by
 * all instances.
 */
package com.ixronix;

import java.util.TimerTask;

class ResetFlagTask extends TimerTask{
	final IndexCenterActivity activity;
	
	ResetFlagTask(IndexCenterActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		IndexCenterActivity.exitPending=false;
		
	}
	
}
