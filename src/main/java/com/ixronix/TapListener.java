package com.ixronix;

/** Hears a tap on a ChildViewPager. */
interface TapListener {
	void onTap();
}
