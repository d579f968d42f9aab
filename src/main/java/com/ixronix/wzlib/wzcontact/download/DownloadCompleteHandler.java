/*
 * Handles HttpTask's result. On success with a body, it dismisses the progress dialog and passes
 * the body text to a ContactUpdateTask, whose finish is reported through DismissCallback.
 * Otherwise it does nothing, and the dialog stays as it is.
 */
package com.ixronix.wzlib.wzcontact.download;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.ixronix.wzlib.wzcontact.sync.ContactUpdateTask;

final class DownloadCompleteHandler implements ResultCallback {
	final ProgressDialog dialog;
	final Context context;

	DownloadCompleteHandler(ProgressDialog progressDialog, Context context) {
		this.dialog = progressDialog;
		this.context = context;
	}

	@Override
	public void onResult(boolean success, Object object) {
		String sJsonData = "";
		Log.e("object", object + "_");
		if (success && object != null) {
			dialog.setMessage("下载完毕");
			try {
				// Same check as CancelClickListener, so the context must be an Activity here too.
				Activity a = (Activity) context;
				if (a != null && !a.isFinishing()) {
					dialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			// object is the whole response body, read as one String by HttpTask.
			sJsonData = object + "";
			Log.e("complete:", "complete2");
			// Store the downloaded contact data
			ContactUpdateTask contactUpdateTask = new ContactUpdateTask(context);
			contactUpdateTask.execute(new String[] { sJsonData + "" });
			contactUpdateTask.setListener(new DismissCallback(this));
		}
	}
}
