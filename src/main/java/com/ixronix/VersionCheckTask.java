/*
 * Runs the version request off the main thread. doInBackground fetches the response text for the
 * first URL parameter with HttpDownloader. onPostExecute then passes any non-null text to
 * VersionChecker.onResponse on the main thread.
 */
package com.ixronix;

import android.content.Context;
import android.os.AsyncTask;

import com.ixronix.http.HttpDownloader;

public class VersionCheckTask extends
		AsyncTask<String, Void, String> {

    final VersionChecker checker;

    public VersionCheckTask(VersionChecker versionChecker, Context context) {
        checker=versionChecker;
        // The checker's context is replaced with the one given here.
        checker.context=context;
    }

    protected String fetchVersion(String... params) {
		// Only the first parameter is used. requestVersion passes exactly one URL.
		String url=params[0];
		HttpDownloader downloader=new HttpDownloader();
		return downloader.fetchText(url);
	}

	protected void deliverResult(String result) {
		if (result != null) {
            checker.onResponse(result);
		}
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchVersion(params);
	}

	@Override
	protected void onPostExecute(String result) {
		deliverResult(result);
	}

}
