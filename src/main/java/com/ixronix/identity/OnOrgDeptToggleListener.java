package com.ixronix.identity;

/** Told when the bureau department list opens and closes. */
public interface OnOrgDeptToggleListener {
	void onToggle(OrganizationDepartmentSpinner spinner, boolean open);
}
