package com.ixronix.identity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/** The schools found, the chosen one checked. */
class SchoolListAdapter extends BaseAdapter {
	final ChoiceSchoolActivity activity;

	SchoolListAdapter(ChoiceSchoolActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.filteredSchools.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.filteredSchools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_check_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_title)).setText(activity.filteredSchools.get(position).getName());
		((CheckBox) convertView.findViewById(R.id.item_check)).setChecked(position == activity.selectedIndex);
		return convertView;
	}
}
