package com.ixronix.Fingerprint;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.wizhe.jytusm.R;

/** The fingerprint lock: closes once a stored finger is read; the back key only sends the app to the background. */
public class FingerprintMainActivity extends Activity implements FingerprintCore.IFingerprintResultListener {
	FingerprintCore core;
	TextView tipView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fingerprint_main);
		tipView = (TextView) findViewById(R.id.tv_tip);
		core = new FingerprintCore(this);
		core.startAuthenticate(this);
	}

	@Override
	protected void onDestroy() {
		core.cancelAuthenticate();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	@Override
	public void onAuthenticateError(int errorCode) {
		tipView.setText("指纹验证出错，请稍后再试");
	}

	@Override
	public void onAuthenticateFailed(int failCode) {
		tipView.setText("指纹不匹配，请重试");
	}

	@Override
	public void onAuthenticateSuccess() {
		finish();
	}

	@Override
	public void onStartAuthenticateResult(boolean success) {
		tipView.setText(success ? "请验证指纹" : "本机不支持指纹或未录入指纹");
	}
}
