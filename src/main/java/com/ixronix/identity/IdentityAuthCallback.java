package com.ixronix.identity;

import android.content.Intent;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer on the user's standing for the chosen identity type: "passed" and "pending"
 * are told as they are; otherwise the type's certification page opens.
 */
abstract class IdentityAuthCallback implements ResultListener {
	final IdentityChoiceActivity activity;

	IdentityAuthCallback(IdentityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object result) {
		try {
			JSONObject json = new JSONObject(String.valueOf(result));
			if (!success || !json.optBoolean("success")) {
				CommonUtil.showToast(activity.context, json.optString("msg", "认证请求失败"));
				return;
			}
			String state = json.optString("state");
			if ("passed".equals(state)) {
				CommonUtil.showToast(activity.context, "您已通过" + activity.selectedType.getName() + "身份认证");
			} else if ("pending".equals(state)) {
				CommonUtil.showToast(activity.context, "您的认证申请正在审核中");
			} else {
				Intent intent = new Intent(activity, IdentityAuthenticationActivity.class);
				intent.putExtra("personalType", activity.selectedType);
				activity.startActivity(intent);
			}
		} catch (JSONException e) {
			CommonUtil.showToast(activity.context, "认证请求失败");
		}
	}
}
