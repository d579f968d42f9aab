/*
 * Async step whose background work returns an empty string, which the main thread passes to
 * UpdateChecker.handleCountResult. There, the missing "^OK^" marker ends processing at once.
 */
package com.ixronix.wzlib.wzcontact.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class CountTask extends AsyncTask<String, Integer, String> {
	final UpdateChecker checker;

	/**
	 * Replaces the checker's shared context, so the checker's later dialogs and database access
	 * use this one.
	 */
	public CountTask(UpdateChecker checker, Context context) {
		this.checker = checker;
		checker.context = context;
	}

	protected String countInBackground(String... argvals) {
		return "";
	}

	protected void applyCount(String result) {
		if (result != null) {
			Log.v("countManager-->",""+result);
			checker.handleCountResult(result);
		}
	}

	@Override
	protected String doInBackground(String... urls) {
		return countInBackground(urls);
	}

	@Override
	protected void onPostExecute(String result) {
		applyCount(result);
	}

}
