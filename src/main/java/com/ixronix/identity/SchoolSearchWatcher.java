package com.ixronix.identity;

import android.text.Editable;
import android.text.TextWatcher;

/** Searches the organisation's schools again for the text typed. */
class SchoolSearchWatcher implements TextWatcher {
	final ChoiceSchoolActivity activity;

	SchoolSearchWatcher(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.loadSchools(s.toString().trim());
	}
}
