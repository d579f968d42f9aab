/*
 * Handles the reply to the verification-code request that LoginResponseHandler starts, and reaches
 * the login screen through that handler's activity reference.
 */
package com.ixronix;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ResultListener;

class CheckCodeResponseListener implements ResultListener {

	final LoginResponseHandler responseHandler;

	CheckCodeResponseListener(LoginResponseHandler responseHandler) {
		this.responseHandler = responseHandler;
	}

	@Override
	public void onResult(boolean status, Object data) {

		// Success needs both a true status and a non-null payload; otherwise the wait dialog is
		// closed and a network-unavailable toast is shown.
		if (status && data != null) {
			responseHandler.loginActivity.handleVerifyResponse(data.toString());

			Log.v("jyt-checkcode-->", data.toString());

			responseHandler.loginActivity.waitDialog.dismiss();
			// Drops the activity's reference to the finished request task.
			responseHandler.loginActivity.httpTask = null;
		} else {
			responseHandler.loginActivity.waitDialog.dismiss();
			Toast.makeText(responseHandler.loginActivity.getApplicationContext(),
					"当前的网络连接不可用", Toast.LENGTH_SHORT).show();
		}
	}
}
