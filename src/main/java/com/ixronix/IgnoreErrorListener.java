/*
 * Error callback whose onError ignores the code, so failures reported to it produce no message or
 * log.
 */
package com.ixronix;

import com.ixronix.http.ErrorListener;

class IgnoreErrorListener implements ErrorListener {

	final Login_message loginActivity;

	IgnoreErrorListener(Login_message loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onError(int errorCode) {
	}
}
