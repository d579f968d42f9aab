/*
 * Handles the function-items reply: dismisses the loading dialog, rebuilds funcItems keeping only
 * whitelisted ids, and refreshes the grid. When func_txl is present it also triggers a contact
 * count check and, if needed, a contact download.
 */
package com.ixronix.NewUI;

import android.app.ProgressDialog;
import android.util.Log;

import com.ixronix.UserInfo;
import com.ixronix.http.ResultListener;
import com.ixronix.wzlib.wzcontact.database.ContactPrefs;
import com.ixronix.wzlib.wzcontact.download.ContactDownloader;
import com.ixronix.wzlib.wzcontact.sync.ContactCounter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WdfwDataCallback implements ResultListener {
	
	final WDFWActivity activity;
	final ProgressDialog dialog;
	
	WdfwDataCallback(WDFWActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean successful, Object object) {
		// Dismissed before any checks, so the dialog also closes on failure or bad JSON.
		dialog.dismiss();
		if (successful && object != null) {
			try {
				Log.e("getWdfwData-->", "" + object);
				JSONObject jObject = new JSONObject("" + object); 
				boolean success = jObject.optBoolean("success");
				boolean ltxl = false;
				if (success) {
					// A success reply rebuilds the list; a reply with success false keeps the old
					// items but still notifies the adapter.
					if (activity.funcItems.size() > 0)
						activity.funcItems.clear();

					JSONArray jArray = jObject.optJSONArray("funcitems");

					if (jArray != null && !jArray.equals("")) {
						for (int i = 0; i < jArray.length(); i++) {
							JSONObject item = jArray.optJSONObject(i);
							UserInfo user = new UserInfo();
							user.setNickname(item.optString("funcid"));
							user.setAddress(item.optString("funcname"));
							// 图片标识
							user.setGender(item.optString("icon"));
							// 只保留支持的功能
							if (activity.funcIds.contains(item.optString("funcid"))) {
								if (item.optString("funcid").equals("func_txl"))
									ltxl = true;
								activity.funcItems.add(user);
							}
						}
					}
				}
				if (activity.wdfwAdapter != null)
					activity.wdfwAdapter.notifyDataSetChanged();

				if (ltxl) {
					ContactPrefs contactPrefs = new ContactPrefs(
							activity.context);
					contactPrefs.init();
					String sjhmstr = contactPrefs.getPhoneNumber();

					// Posts message 1 from a worker thread; WdfwHandler runs the count check on
					// the main thread.
					new Thread(new SendMessageRunnable(this)).start();

					// A download starts when no contacts are stored locally, or when the stored
					// phone number or group code differs from the session's; otherwise the local
					// contacts are kept.
					if (ContactCounter.getInstance(activity.context).countContacts() > 0) {
						if (!activity.session.getPhoneNumber().equals(sjhmstr)
								|| !activity.session.getGroupCode().equals(
										contactPrefs.getContactGroupCode())) // 号码过期
							ContactDownloader.startDownload(
									activity.session.getPhoneNumber(),
									activity.session.getGroupCode(),
									activity.session.getRealName(),
									activity.session.getGroupName(),
									activity.context);
					} else
						ContactDownloader.startDownload(
								activity.session.getPhoneNumber(),
								activity.session.getGroupCode(),
								activity.session.getRealName(),
								activity.session.getGroupName(),
								activity.context);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
