package com.ixronix.identity;

/** The answer to a 教体局行政人员 identity check. */
class EducationAdminAuthCallback extends IdentityAuthCallback {

	EducationAdminAuthCallback(IdentityChoiceActivity activity) {
		super(activity);
	}
}
