/*
 * Click handler for the dialog's ok view; each click calls MessageDialog.onOkClicked.
 */
package com.ixronix;

import android.view.View;

class OkClickListener implements View.OnClickListener {

	final MessageDialog dialog;

	OkClickListener(MessageDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.onOkClicked();
	}
}
