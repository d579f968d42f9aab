/*
 * Receives the percentages HttpTask publishes while streaming a response into a file.
 */
package com.ixronix.wzlib.wzcontact.download;

public interface PercentListener {
	public void onPercent(int percent);
}
