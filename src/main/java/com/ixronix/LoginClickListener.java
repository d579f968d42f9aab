/*
 * Validates the login form on click: it checks network, phone and code in a fixed order, then
 * shows one toast for the first failed check or calls submitLogin.
 */
package com.ixronix;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.ixronix.config.PreferenceStore;
import com.ixronix.http.NetworkChecker;
import com.ixronix.util.StringUtils;

class LoginClickListener implements View.OnClickListener {

	final Login_message loginActivity;

	LoginClickListener(Login_message loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {

		// Creates and loads a fresh store on each click and replaces the activity's session, so
		// the checks below read the current saved values.
		loginActivity.session = new PreferenceStore(loginActivity.context);
		loginActivity.session.open();
		loginActivity.session.loadServer();

		String phoneNumber = loginActivity.phoneEdit.getText().toString().trim();

		String toastText = null;
		if (!NetworkChecker.isNetworkAvailable(loginActivity)) {
			toastText = "当前的网络连接不可用";

		} else if (StringUtils.isEmpty(phoneNumber)) {
			toastText = "请输入手机号码";

		} else if (phoneNumber.length() != 11) {
			toastText = "请输入正确的手机号码";

		} else if (StringUtils.isEmpty(loginActivity.codeEdit.getText().toString())) {
			toastText = "请输入验证码";

		} else if (StringUtils.isEmpty(loginActivity.session.getPhoneNumber())) {
			toastText = "验证码错误";

		} else if (!phoneNumber.equals(loginActivity.session.getPhoneNumber())
				&& !StringUtils.isEmpty(loginActivity.expectedCode) && !StringUtils.isEmpty(loginActivity.codeEdit.getText().toString())) {
			toastText = "请输入获取此验证码的手机号码";

		} else {
			loginActivity.submitLogin();
			// Returning here skips the toast, which is shown only when a check failed.
			return;
		}

		Toast.makeText(loginActivity.getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();
	}
}
