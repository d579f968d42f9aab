/*
 * Receives the index letter the side bar reports under the user's finger.
 */
package com.ixronix.wzlib.wzcontact.view;

public interface SideBarListener {
	public void onLetterChanged(String letter);
}
