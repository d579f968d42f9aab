package com.ixronix.identity;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** Once the certification is sent the page closes; a refusal is told and the page stays. */
class ApplyCallback implements ResultListener {
	final IdentityAuthenticationActivity activity;

	ApplyCallback(IdentityAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object result) {
		try {
			JSONObject json = new JSONObject(String.valueOf(result));
			if (success && json.optBoolean("success")) {
				CommonUtil.showToast(activity.context, "认证申请已提交，请等待审核");
				activity.finish();
			} else {
				CommonUtil.showToast(activity.context, json.optString("msg", "认证申请提交失败"));
			}
		} catch (JSONException e) {
			CommonUtil.showToast(activity.context, "认证申请提交失败");
		}
	}
}
