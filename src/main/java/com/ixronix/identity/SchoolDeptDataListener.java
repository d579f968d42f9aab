package com.ixronix.identity;

/** Gives the school department list the departments of the school chosen now. */
class SchoolDeptDataListener implements OnDeptDataChangeListener {
	final IdentityAuthenticationActivity activity;

	SchoolDeptDataListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataChange(SchoolDepartmentSpinner spinner) {
		activity.schoolDepts.clear();
		activity.schoolDepts.addAll(activity.school.getDepartments());
		spinner.setDeptList(activity.schoolDepts);
	}
}
