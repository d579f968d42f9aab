/*
 * Forwards clicks on the dialog's negative view to its negative listener, and does nothing while
 * none is set.
 */
package com.ixronix;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {

	final OptionDialog dialog;

	NegativeClickListener(OptionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.negativeListener != null) {
			dialog.negativeListener.click();
		}
	}
}
