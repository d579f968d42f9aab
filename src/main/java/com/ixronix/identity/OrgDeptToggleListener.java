package com.ixronix.identity;

import com.wizhe.jytusm.R;

/** Shows the department field in the accent colour while its list is open. */
class OrgDeptToggleListener implements OnOrgDeptToggleListener {
	final IdentityAuthenticationActivity activity;

	OrgDeptToggleListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToggle(OrganizationDepartmentSpinner spinner, boolean open) {
		spinner.valueView.setTextColor(activity.getResources().getColor(open ? R.color.bluejy : R.color.black_tz));
	}
}
