package com.ixronix.identity;

import android.content.DialogInterface;
import android.content.Intent;

/** Opens the real-name verification the identity check waits for. */
class VerifyClickListener implements DialogInterface.OnClickListener {
	final IdentityChoiceActivity activity;

	VerifyClickListener(IdentityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(activity, RealNameAuthenticationActivity.class));
	}
}
