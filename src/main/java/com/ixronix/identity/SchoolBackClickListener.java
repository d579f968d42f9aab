package com.ixronix.identity;

import android.view.View;

/** Leaves the school list without a choice. */
class SchoolBackClickListener implements View.OnClickListener {
	final ChoiceSchoolActivity activity;

	SchoolBackClickListener(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
