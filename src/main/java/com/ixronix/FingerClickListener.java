package com.ixronix;

import android.view.View;

import com.ixronix.NumberLock.LockActivity;

/** The settings row of the fingerprint lock: turns it on or off. */
class FingerClickListener implements View.OnClickListener {
	final SettingActivity activity;

	FingerClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LockActivity.switchLock(activity, "FingerPassword", !activity.fingerCheck.isChecked());
		activity.syncCheckBoxes();
	}
}
