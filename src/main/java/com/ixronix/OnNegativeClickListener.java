/*
 * No-argument callback that NegativeClickListener runs when the negative view is clicked.
 */
package com.ixronix;

public interface OnNegativeClickListener {
	void click();
}
