/*
 * Handles the login request's reply. On a successful JSON answer it copies the user record into
 * the activity's session, starts the resend countdown, shows the wait dialog and sends a signed
 * GET for a verification code. CheckCodeResponseListener and CheckCodeErrorListener receive that
 * request's result. A failed request or a success flag of false ends with a toast instead.
 */
package com.ixronix;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.config.AppConstants;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.http.ResultListener;

import org.json.JSONObject;

class LoginResponseHandler implements ResultListener {

	final Login_message loginActivity;

	LoginResponseHandler(Login_message loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onResult(boolean status, Object data) {
		Log.d("onComplete:", "onComplete: " + data);

		if (status && data != null) {
			loginActivity.connectDialog.dismiss();
			try {
				JSONObject json = new JSONObject(data.toString());
				if (json.getBoolean("success")) {
					// The user record arrives as a JSON string nested in the reply and is parsed a
					// second time.
					JSONObject user = new JSONObject(json.getString("user"));
					loginActivity.session.setUid(user.getString("uid"));
					loginActivity.session.setRealName(user.getString("xm"));
					// The odsid, bm and zw fields are optional and stored as empty strings when
					// absent. The other keys are required: a missing one throws into the catch
					// below, which only prints the trace, and setters that already ran keep their
					// values.
					if (user.has("odsid")) {
						loginActivity.session.setOdsid(user.getString("odsid"));
					} else {
						loginActivity.session.setOdsid("");
					}

					if (user.has("bm")) {
						loginActivity.session.setBmmc(user.getString("bm"));
					} else {
						loginActivity.session.setBmmc("");
					}

					if (user.has("zw")) {
						loginActivity.session.setZwmc(user.getString("zw"));
					} else {
						loginActivity.session.setZwmc("");
					}

					loginActivity.session.setSfzNumber(user.getString("sfz"));

					loginActivity.session.setGroupCode(user.getString("jtbm"));
					loginActivity.session.setGroupName(user.getString("jtmc"));
					loginActivity.session.setOrgCode(user.getString("orgcode"));
					// The countdown starts before the code request is sent, so the send-code
					// button is locked while the request is pending.
					loginActivity.countDownTimer.start();

					loginActivity.waitDialog.show();
					JSONObject checkCodeObj = new JSONObject();
					try {
						checkCodeObj.put("phone", loginActivity.phone);
						checkCodeObj.put("channel", "jyt-checkcode");
						checkCodeObj.put("checkcode", "1");
					} catch (Exception e) {
					}
					String url = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/cmpp_client/servlet/CheckCodeV2?"
							+ "sjhm=" + loginActivity.phone
							+ "&channel=jyt-checkcode";
					Log.v("url", url);
					// The task is kept on the activity; CheckCodeResponseListener clears this
					// field after a successful reply.
					loginActivity.httpTask = new HttpAsyncTask()
							.setResultListener(
									new CheckCodeResponseListener(this))
							.setErrorListener(
									new CheckCodeErrorListener(this));

					loginActivity.httpTask.getSigned(url, loginActivity.context);

				} else {
					Toast.makeText(loginActivity, json.getString("msg"), Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {

			loginActivity.connectDialog.dismiss();
			Toast.makeText(loginActivity.getApplicationContext(), "当前的网络连接不可用",
					Toast.LENGTH_SHORT).show();
		}
	}

}
