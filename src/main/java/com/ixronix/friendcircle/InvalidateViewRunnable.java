/*
 * Repaints the activity's root layout. It is posted to the image grid so it runs after the adapter
 * change has been queued, and it reaches the activity through PhotoDeleteAction's listener.
 */
package com.ixronix.friendcircle;

class InvalidateViewRunnable implements Runnable {
	final PhotoDeleteAction owner;
	InvalidateViewRunnable(PhotoDeleteAction owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.owner.activity.rootLayout.invalidate();
	}
}
