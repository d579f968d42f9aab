/*
 * Click handler that closes the given web protocol dialog and then records acceptance in the
 * activity's session through setUserPermita(true).
 */
package com.ixronix.NewUI;

import android.view.View;

import com.ixronix.util.WebProtocolDialog;

class DismissAndEnableListener implements android.view.View.OnClickListener {
	
	final IndexActivity activity;
	final WebProtocolDialog dialog;
	
	DismissAndEnableListener(IndexActivity activity, WebProtocolDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.session.setUserPermita(true);

	}
}
