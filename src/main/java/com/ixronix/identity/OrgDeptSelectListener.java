package com.ixronix.identity;

import com.ixronix.bean.newDTO.OrgDeptDTO;

/** Keeps the picked bureau department for the submission. */
class OrgDeptSelectListener implements OnOrgDeptSelectListener {
	final IdentityAuthenticationActivity activity;

	OrgDeptSelectListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(OrgDeptDTO dept) {
		activity.orgDept = dept;
	}
}
