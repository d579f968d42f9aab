/*
 * Forwards clicks on the dialog's positive view to its positive listener, and does nothing while
 * none is set.
 */
package com.ixronix;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {

	final OptionDialog dialog;

	PositiveClickListener(OptionDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.positiveListener != null) {
			dialog.positiveListener.click();
		}
	}
}
