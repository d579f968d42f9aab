package com.ixronix.identity;

/** The answer to a change of the ID card on record. */
class UpdateIdCardCallback extends IdCardSavedCallback {

	UpdateIdCardCallback(RealNameAuthenticationActivity activity) {
		super(activity, "身份证信息已更新");
	}
}
