package com.ixronix.identity;

import android.view.View;

import com.ixronix.util.CommonUtil;

/** Opens the bureau's departments; without an organisation it asks for one first. */
class OrgDeptClickListener implements View.OnClickListener {
	final IdentityAuthenticationActivity activity;

	OrgDeptClickListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.organization.getId() == null) {
			CommonUtil.showToast(activity.context, "请先选择机构");
			return;
		}
		if (activity.orgDepts.isEmpty()) {
			CommonUtil.showToast(activity.context, "该机构没有行政部门");
			return;
		}
		activity.orgDeptSpinner.showPopup();
		if (activity.orgDeptSpinner.toggleListener != null) {
			activity.orgDeptSpinner.toggleListener.onToggle(activity.orgDeptSpinner, true);
		}
	}
}
