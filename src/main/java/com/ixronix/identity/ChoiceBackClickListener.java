package com.ixronix.identity;

import android.view.View;

/** Leaves the identity type page. */
class ChoiceBackClickListener implements View.OnClickListener {
	final IdentityChoiceActivity activity;

	ChoiceBackClickListener(IdentityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
