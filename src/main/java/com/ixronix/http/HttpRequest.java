package com.ixronix.http;

import android.content.Context;

import java.io.File;
import java.util.Map;

/**
 * The older modules' request: the signed request or the download of HttpAsyncTask (the user's
 * number and a key code made with the time), under the names those modules call. Each request runs
 * once; the listeners hear its state, its errors and its result on the main thread.
 */
public class HttpRequest extends HttpAsyncTask {

	public HttpRequest setOnResultListener(ResultListener listener) {
		setResultListener(listener);
		return this;
	}

	public HttpRequest setOnSuccessListener(ResultListener listener) {
		setResultListener(listener);
		return this;
	}

	public HttpRequest setCallback(ResultListener listener) {
		setResultListener(listener);
		return this;
	}

	public HttpRequest setOnStartListener(StatusListener listener) {
		statusListener = listener;
		return this;
	}

	public HttpRequest setOnFailListener(ErrorListener listener) {
		setErrorListener(listener);
		return this;
	}

	public HttpRequest callback(ResultListener listener) {
		setResultListener(listener);
		return this;
	}

	/** A signed GET. */
	public HttpRequest request(String url, Context context) {
		getSigned(url, context);
		return this;
	}

	public HttpRequest get(String url, Context context) {
		return request(url, context);
	}

	public HttpRequest execute(String url, Context context) {
		return request(url, context);
	}

	/** Downloads what the address serves into the file. */
	public HttpRequest download(String url, File file) {
		this.url = url;
		tempFile = file;
		requestMode = -3;
		execute(new Void[0]);
		return this;
	}

	/** A signed POST of the form fields. */
	public HttpRequest post(String url, Map<String, String> params, Context context) {
		postSigned(url, params, context);
		return this;
	}
}
