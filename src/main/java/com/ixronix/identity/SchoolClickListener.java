package com.ixronix.identity;

import android.content.Intent;
import android.view.View;

import com.ixronix.util.CommonUtil;

/** Opens the school list of the chosen organisation; a school comes back as the result. */
class SchoolClickListener implements View.OnClickListener {
	final IdentityAuthenticationActivity activity;

	SchoolClickListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.organization.getId() == null) {
			CommonUtil.showToast(activity.context, "请先选择机构");
			return;
		}
		Intent intent = new Intent(activity, ChoiceSchoolActivity.class);
		intent.putExtra("organizationID", activity.organization.getId().longValue());
		activity.startActivityForResult(intent, 100);
	}
}
