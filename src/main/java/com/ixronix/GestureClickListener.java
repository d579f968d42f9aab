package com.ixronix;

import android.view.View;

import com.ixronix.NumberLock.LockActivity;

/** The settings row of the gesture lock: turns it on or off. */
class GestureClickListener implements View.OnClickListener {
	final SettingActivity activity;

	GestureClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LockActivity.switchLock(activity, "GesturePassword", !activity.gestureCheck.isChecked());
		activity.syncCheckBoxes();
	}
}
