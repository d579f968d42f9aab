/*
 * Countdown that keeps the login screen's send-code button disabled and labelled with the seconds
 * left, then re-enables it with a retry label when time runs out.
 */
package com.ixronix;

import android.os.CountDownTimer;

class CodeCountdownTimer extends CountDownTimer {

	final Login_message loginActivity;

	public CodeCountdownTimer(Login_message loginActivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.loginActivity = loginActivity;
	}

	@Override
	public void onFinish() {
		loginActivity.sendCodeButton.setText("重新验证");
		loginActivity.sendCodeButton.setEnabled(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		loginActivity.sendCodeButton.setEnabled(false);
		// Integer division truncates, so 59,400 ms left shows as 59 seconds.
		loginActivity.sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
	}
}
