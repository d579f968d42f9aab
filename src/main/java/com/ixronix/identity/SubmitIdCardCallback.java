package com.ixronix.identity;

/** The answer to a first real-name submission. */
class SubmitIdCardCallback extends IdCardSavedCallback {

	SubmitIdCardCallback(RealNameAuthenticationActivity activity) {
		super(activity, "实名认证信息已提交");
	}
}
