package com.ixronix.identity;

import android.view.View;

import com.ixronix.util.CommonUtil;
import com.wizhe.jytusm.R;

/**
 * Opens the chosen school's departments, the field in the accent colour while they show; without a
 * school it asks for one first.
 */
class SchoolDeptClickListener implements View.OnClickListener {
	final IdentityAuthenticationActivity activity;

	SchoolDeptClickListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SchoolDepartmentSpinner spinner = activity.schoolDeptSpinner;
		if (activity.school.getId() == null) {
			CommonUtil.showToast(activity.context, "请先选择学校");
			return;
		}
		if (spinner.dataChangeListener != null) {
			spinner.dataChangeListener.onDataChange(spinner);
		}
		if (spinner.deptList == null || spinner.deptList.isEmpty()) {
			CommonUtil.showToast(activity.context, "该学校没有行政部门");
			return;
		}
		spinner.valueText.setTextColor(activity.getResources().getColor(R.color.bluejy));
		spinner.showPopup();
	}
}
