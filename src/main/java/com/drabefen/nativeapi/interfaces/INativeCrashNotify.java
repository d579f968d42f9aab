/*
 * Single-method callback interface: onNativeCrash takes no arguments and returns nothing.
 */
package com.drabefen.nativeapi.interfaces;

public interface INativeCrashNotify {
	void onNativeCrash();
}
