package com.ixronix.NewUI;

import android.view.View;

/** Leaves the scanned web login unconfirmed. */
class CancelLoginClickListener implements View.OnClickListener {
	final ScanCodeLoginConfirmActivity activity;

	CancelLoginClickListener(ScanCodeLoginConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
