/*
 * No-argument callback that PositiveClickListener runs when the positive view is clicked.
 */
package com.ixronix;

public interface OnPositiveClickListener {
	void click();
}
