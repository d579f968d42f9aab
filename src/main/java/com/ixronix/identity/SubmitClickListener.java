package com.ixronix.identity;

import android.view.View;

import com.ixronix.config.AppConstants;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the certification of the identity type with the organisation, school and department it
 * needs; a missing one is named instead, as the page's checks name it.
 */
class SubmitClickListener implements View.OnClickListener {
	final IdentityAuthenticationActivity activity;

	SubmitClickListener(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Map<String, String> params = new HashMap<String, String>();
		String type = String.valueOf(activity.personalType.getName());
		boolean complete = activity.organization.getId() != null;
		if (type.equals("教体局行政人员")) {
			complete = complete && activity.orgDept.getId() != null;
			if (!complete) {
				activity.validateOrgDept();
				return;
			}
			params.put("deptId", String.valueOf(activity.orgDept.getId()));
		} else if (type.equals("学校行政人员")) {
			complete = complete && activity.school.getId() != null && activity.schoolDept.getId() != null;
			if (!complete) {
				activity.validateSchoolDept();
				return;
			}
			params.put("schoolId", String.valueOf(activity.school.getId()));
			params.put("deptId", String.valueOf(activity.schoolDept.getId()));
		} else {
			complete = complete && activity.school.getId() != null;
			if (!complete) {
				activity.validateSchool();
				return;
			}
			params.put("schoolId", String.valueOf(activity.school.getId()));
		}
		params.put("typeId", String.valueOf(activity.personalType.getId()));
		params.put("organizationId", String.valueOf(activity.organization.getId()));
		UserSession session = new UserSession(activity.context);
		session.load();
		params.put("sjhm", session.getPhone());
		new HttpRequest().setOnResultListener(new ApplyCallback(activity)).post(AppConstants.httpsPrefix
				+ AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/" + AppConstants.clientName
				+ "/servlet/home?_page=com.wz.Identity.apply", params, activity.context);
	}
}
