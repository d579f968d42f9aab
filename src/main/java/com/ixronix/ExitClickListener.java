package com.ixronix;

import android.view.View;

/** The crash screen's exit button: closes it and ends the process. */
class ExitClickListener implements View.OnClickListener {
	final CollapseActivity activity;

	ExitClickListener(CollapseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
