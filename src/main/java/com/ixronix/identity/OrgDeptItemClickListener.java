package com.ixronix.identity;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.bean.newDTO.OrgDeptDTO;

/** Shows the picked bureau department in the field and reports it. */
class OrgDeptItemClickListener implements AdapterView.OnItemClickListener {
	final OrganizationDepartmentSpinner spinner;

	OrgDeptItemClickListener(OrganizationDepartmentSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OrgDeptDTO dept = spinner.departments.get(position);
		spinner.valueView.setText(dept.getName());
		if (spinner.selectListener != null) {
			spinner.selectListener.onSelect(dept);
		}
	}
}
