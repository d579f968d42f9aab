package com.ixronix.identity;

import android.graphics.BitmapFactory;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the address the server gave the uploaded ID-card picture, for the side that was picked,
 * and shows the picture in that side's frame.
 */
class UploadCallback implements ResultListener {
	final RealNameAuthenticationActivity activity;

	UploadCallback(RealNameAuthenticationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, Object result) {
		activity.progressDialog.dismiss();
		String url = "";
		try {
			JSONObject json = new JSONObject(String.valueOf(result));
			if (success && json.optBoolean("success") && json.optJSONArray("urls") != null) {
				url = json.getJSONArray("urls").optString(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (CommonUtil.isEmpty(url)) {
			CommonUtil.showToast(activity.context, "图片上传失败，请重试");
			return;
		}
		if (activity.isFrontSide) {
			activity.frontImageUrl = url;
			activity.frontCardImage.setImageBitmap(BitmapFactory.decodeFile(activity.frontPicturePath));
			activity.frontCardHint.setText("身份证正面已上传");
		} else {
			activity.backImageUrl = url;
			activity.backCardImage.setImageBitmap(BitmapFactory.decodeFile(activity.backPicturePath));
			activity.backCardHint.setText("身份证背面已上传");
		}
	}
}
