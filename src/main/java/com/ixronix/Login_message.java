package com.ixronix;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.NewUI.IndexActivity;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.util.Md5Util;
import com.wizhe.jytusm.R;

import org.json.JSONObject;

/**
 * Sign-in with an SMS code: the server first looks the mobile number up (LoginResponseHandler
 * keeps the user's data), then its SMS gateway sends the code and answers with the code's MD5
 * (CheckCodeResponseListener); a matching code signs the user in and opens the main tabs.
 */
public class Login_message extends Activity {
	Context context;
	PreferenceStore session;
	EditText phoneEdit;
	EditText codeEdit;
	TextView sendCodeButton;
	ProgressDialog connectDialog;
	ProgressDialog waitDialog;
	HttpAsyncTask httpTask;
	CodeCountdownTimer countDownTimer;
	String phone = "";
	/** The MD5 of the code the gateway sent. */
	String expectedCode = "";
	LoginMessagePanel noticeViewA;
	LoginMessagePanel noticeViewB;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_message);
		context = this;
		session = new PreferenceStore(this);
		session.open();
		session.loadServer();
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		codeEdit = (EditText) findViewById(R.id.et_code);
		sendCodeButton = (TextView) findViewById(R.id.tv_getcode);
		connectDialog = new ProgressDialog(this);
		connectDialog.setMessage("正在连接...");
		waitDialog = new ProgressDialog(this);
		waitDialog.setMessage("正在发送验证码...");
		countDownTimer = new CodeCountdownTimer(this, 60000, 1000);
		sendCodeButton.setOnClickListener(new PhoneVerifyClickListener(this));
		findViewById(R.id.bt_login).setOnClickListener(new LoginClickListener(this));
		findViewById(R.id.iv_set).setOnClickListener(new OpenSettingsClickListener(this));
	}

	/** Looks the number up; LoginResponseHandler then has the code sent. */
	void requestVerifyCode() {
		String url = AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/"
				+ AppConstants.clientName + "/servlet/home?_page=com.wz.AppCommon.login&sjhm=" + phone;
		new HttpAsyncTask().setResultListener(new LoginResponseHandler(this))
				.setErrorListener(new IgnoreErrorListener(this)).getSigned(url, this);
	}

	/** The gateway's answer: {"success":true,"checkcode":"<md5 of the code>"} or {"success":false,"msg":...}. */
	void handleVerifyResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.optBoolean("success")) {
				expectedCode = json.optString("checkcode");
				Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, json.optString("msg"), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
		}
	}

	/** Signs the user in when the code entered is the one sent to this number. */
	void submitLogin() {
		if (!Md5Util.md5(codeEdit.getText().toString().trim()).equals(expectedCode)) {
			Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
			return;
		}
		session.setInit(true);
		session.setLogin(true);
		countDownTimer.cancel();
		startActivity(new Intent(this, IndexActivity.class));
		finish();
	}
}
