package com.ixronix.identity;

import android.view.View;
import android.widget.AdapterView;

/** Checks the tapped school as the choice. */
class SchoolItemClickListener implements AdapterView.OnItemClickListener {
	final ChoiceSchoolActivity activity;

	SchoolItemClickListener(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.selectedSchool = activity.filteredSchools.get(position);
		activity.adapter.notifyDataSetChanged();
	}
}
