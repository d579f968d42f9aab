package com.ixronix;

import android.view.View;

import com.ixronix.NumberLock.LockActivity;

/** The settings row of the number lock: turns it on or off. */
class NumberClickListener implements View.OnClickListener {
	final SettingActivity activity;

	NumberClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LockActivity.switchLock(activity, "NumberPassword", !activity.numberCheck.isChecked());
		activity.syncCheckBoxes();
	}
}
