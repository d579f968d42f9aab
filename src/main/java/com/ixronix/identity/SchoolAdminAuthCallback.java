package com.ixronix.identity;

/** The answer to a 学校行政人员 identity check. */
class SchoolAdminAuthCallback extends IdentityAuthCallback {

	SchoolAdminAuthCallback(IdentityChoiceActivity activity) {
		super(activity);
	}
}
