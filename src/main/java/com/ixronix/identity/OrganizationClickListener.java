package com.ixronix.identity;

import android.view.View;

/** Opens the cascade picker of the organisations. */
class OrganizationClickListener implements View.OnClickListener {
	final IdentityAuthenticationActivity activity;

	OrganizationClickListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cascadeSelectView.show2();
	}
}
