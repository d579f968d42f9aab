package com.ixronix.identity;

import android.view.View;

/** Leaves the certification page. */
class AuthBackClickListener implements View.OnClickListener {
	final IdentityAuthenticationActivity activity;

	AuthBackClickListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
