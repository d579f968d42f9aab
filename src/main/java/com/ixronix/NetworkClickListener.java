package com.ixronix;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/** The "network unavailable" bar: opens the system's network settings. */
public class NetworkClickListener implements View.OnClickListener {
	final Activity activity;

	public NetworkClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
