package com.ixronix.identity;

import android.app.Activity;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Once the server keeps the real-name record, the ID number it holds is the user's, which makes
 * the user real-name verified, and the page closes; a refusal is told and the page stays.
 */
abstract class IdCardSavedCallback implements ResultListener {
	final RealNameAuthenticationActivity activity;
	final String done;

	IdCardSavedCallback(RealNameAuthenticationActivity activity, String done) {
		this.activity = activity;
		this.done = done;
	}

	@Override
	public void onResult(boolean success, Object result) {
		try {
			JSONObject json = new JSONObject(String.valueOf(result));
			if (success && json.optBoolean("success")) {
				activity.userInfo.setSfzNumber(json.getJSONObject("personal").optString("icard"));
				CommonUtil.showToast(activity.context, done);
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				CommonUtil.showToast(activity.context, json.optString("msg", "提交失败，请重试"));
			}
		} catch (JSONException e) {
			CommonUtil.showToast(activity.context, "提交失败，请重试");
		}
	}
}
