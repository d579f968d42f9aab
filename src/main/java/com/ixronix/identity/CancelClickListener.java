package com.ixronix.identity;

import android.content.DialogInterface;

/** Closes the real-name reminder and stays on the type page. */
class CancelClickListener implements DialogInterface.OnClickListener {
	final IdentityChoiceActivity activity;

	CancelClickListener(IdentityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
