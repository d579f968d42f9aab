package com.ixronix;

/** Hears whether the screen went on (true) or off (false). */
interface ScreenStateCallback {
	void onScreenStateChanged(boolean screenOn);
}
