package com.ixronix;

import android.os.Handler;

/** The settings screen's handler. */
class SettingHandler extends Handler {
	final SettingActivity activity;

	SettingHandler(SettingActivity activity) {
		this.activity = activity;
	}
}
