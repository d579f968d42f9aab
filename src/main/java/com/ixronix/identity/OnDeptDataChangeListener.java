package com.ixronix.identity;

/** Asked for the department list just before the school department list opens. */
public interface OnDeptDataChangeListener {
	void onDataChange(SchoolDepartmentSpinner spinner);
}
