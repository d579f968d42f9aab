/*
 * Screen-state callback that routes each change to the activity's screen-on or screen-off hook,
 * chosen by the boolean flag.
 */
package com.ixronix;

class ScreenStateListener implements ScreenStateCallback {

	final BaseMMActivity activity;

	ScreenStateListener(BaseMMActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScreenStateChanged(boolean screenOn) {
		if (screenOn) {
			activity.doSomethingOnScreenOn();
		} else {
			activity.doSomethingOnScreenOff();
		}
	}
}
