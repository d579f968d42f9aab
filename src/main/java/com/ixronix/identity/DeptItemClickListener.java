package com.ixronix.identity;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.bean.newDTO.SchoolDeptDTO;

/** Shows the picked school department in the field and reports it. */
class DeptItemClickListener implements AdapterView.OnItemClickListener {
	final SchoolDepartmentSpinner spinner;

	DeptItemClickListener(SchoolDepartmentSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SchoolDeptDTO dept = spinner.deptList.get(position);
		spinner.valueText.setText(dept.getName());
		if (spinner.selectListener != null) {
			spinner.selectListener.onSelect(dept);
		}
	}
}
