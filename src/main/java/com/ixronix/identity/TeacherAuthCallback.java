package com.ixronix.identity;

/** The answer to a 教师 identity check. */
class TeacherAuthCallback extends IdentityAuthCallback {

	TeacherAuthCallback(IdentityChoiceActivity activity) {
		super(activity);
	}
}
