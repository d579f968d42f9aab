package com.ixronix.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/** Returns the checked pictures' paths as "imgs". */
class SelectClickListener implements View.OnClickListener {
	final MutilePictureChooseActivity activity;

	SelectClickListener(MutilePictureChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent().putStringArrayListExtra("imgs", new ArrayList<String>(activity.checkedPaths));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
