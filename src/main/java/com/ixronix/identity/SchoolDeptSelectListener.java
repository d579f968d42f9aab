package com.ixronix.identity;

import com.ixronix.bean.newDTO.SchoolDeptDTO;

/** Keeps the picked school department for the submission. */
class SchoolDeptSelectListener implements OnDeptSelectListener {
	final IdentityAuthenticationActivity activity;

	SchoolDeptSelectListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelect(SchoolDeptDTO dept) {
		activity.schoolDept = dept;
	}
}
