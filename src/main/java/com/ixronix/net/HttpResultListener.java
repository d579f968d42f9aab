package com.ixronix.net;

import com.ixronix.http.ResultListener;

/** A request's answer as text: onComplete gets the body of a successful answer. */
public abstract class HttpResultListener implements ResultListener {

	/** The hook for work before the request starts. */
	public abstract void beforeStart(String info);

	public abstract void onComplete(String result);

	@Override
	public void onResult(boolean success, Object result) {
		if (success && result != null) {
			onComplete(result.toString());
		}
	}
}
