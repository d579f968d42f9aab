package com.ixronix;

import android.util.Log;

import com.ixronix.http.ResultListener;

/** The answer to the crash report that the crash screen sends. */
class FeedbackCallback implements ResultListener {
	final CollapseActivity activity;

	FeedbackCallback(CollapseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object result) {
		Log.v("crash report", success + " " + result);
	}
}
