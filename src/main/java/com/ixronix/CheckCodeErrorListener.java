/*
 * Error callback for the verification-code request; its onError only prints the numeric error code
 * to standard output.
 */
package com.ixronix;

import com.ixronix.http.ErrorListener;

class CheckCodeErrorListener implements ErrorListener {

	final LoginResponseHandler responseHandler;

	CheckCodeErrorListener(LoginResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public void onError(int errorCode) {
		System.out.println("ErrorCode:" + errorCode);
	}

}
