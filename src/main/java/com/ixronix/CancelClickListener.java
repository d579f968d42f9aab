/*
 * Click handler for the dialog's cancel view that forwards each click to
 * MessageDialog.onCancelClicked.
 */
package com.ixronix;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

	final MessageDialog dialog;

	CancelClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onCancelClicked();
	}
}
