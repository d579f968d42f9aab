package com.ixronix.util;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MutilePictureChooseActivity activity;

	BackClickListener(MutilePictureChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
