/*
 * Holds style resource ints that setupStatusBar passes to setTheme per API level.
 */
package com.ixronix.wzlib.wzweboa;

public final class StyleIds {

	public static final int styleNoActionBar = 2131623944;
	public static final int styleTranslucent = 2131623945;
}
