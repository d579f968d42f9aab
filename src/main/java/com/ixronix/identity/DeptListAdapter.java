package com.ixronix.identity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/** A school's departments by name. */
class DeptListAdapter extends BaseAdapter {
	final SchoolDepartmentSpinner spinner;

	DeptListAdapter(SchoolDepartmentSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public int getCount() {
		return spinner.deptList.size();
	}

	@Override
	public Object getItem(int position) {
		return spinner.deptList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.legacy_list_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.item_title)).setText(spinner.deptList.get(position).getName());
		return convertView;
	}
}
