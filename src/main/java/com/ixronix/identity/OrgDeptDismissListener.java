package com.ixronix.identity;

import android.widget.PopupWindow;

/** Reports the bureau department list closed. */
class OrgDeptDismissListener implements PopupWindow.OnDismissListener {
	final OrganizationDepartmentSpinner spinner;

	OrgDeptDismissListener(OrganizationDepartmentSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void onDismiss() {
		if (spinner.toggleListener != null) {
			spinner.toggleListener.onToggle(spinner, false);
		}
	}
}
