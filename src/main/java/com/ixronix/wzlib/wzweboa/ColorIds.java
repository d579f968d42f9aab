/*
 * Holds colour resource ints; setupStatusBar reads colorPrimary for the status bar.
 */
package com.ixronix.wzlib.wzweboa;

public final class ColorIds {
	public static final int colorA = 2131034203;
	public static final int colorPrimary  = 2131034307;
}
