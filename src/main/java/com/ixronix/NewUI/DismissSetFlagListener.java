/*
 * Click handler that closes the given protocol dialog and then marks the user as permitted in the
 * activity's session through setUserPermit(true).
 */
package com.ixronix.NewUI;

import android.view.View;

import com.ixronix.util.ProtocolDialog;

class DismissSetFlagListener implements android.view.View.OnClickListener {
	
	final IndexActivity activity;
	final ProtocolDialog dialog;
	
	DismissSetFlagListener(IndexActivity activity, ProtocolDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.session.setUserPermit(true);
	}
}
