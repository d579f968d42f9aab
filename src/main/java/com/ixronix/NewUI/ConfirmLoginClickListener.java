package com.ixronix.NewUI;

import android.view.View;
import android.widget.Toast;

import com.ixronix.http.ResultListener;

import org.json.JSONObject;

/** Confirms the scanned web login; the screen closes once the server took it. */
class ConfirmLoginClickListener implements View.OnClickListener {
	final ScanCodeLoginConfirmActivity activity;

	ConfirmLoginClickListener(ScanCodeLoginConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressDialog.setMessage("登录验证中...");
		activity.progressDialog.show();
		activity.helper.confirmLogin(activity.context, activity.uuid, new ResultListener() {
			@Override
			public void onResult(boolean success, Object result) {
				activity.progressDialog.dismiss();
				boolean done = false;
				try {
					done = success && new JSONObject(String.valueOf(result)).optBoolean("success");
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (done) {
					Toast.makeText(activity.context, "验证成功", Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					Toast.makeText(activity.context, "验证失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
