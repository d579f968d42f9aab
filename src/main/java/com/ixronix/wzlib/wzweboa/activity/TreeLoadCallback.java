/*
 * Turns the member tree response, a JSON array of group and leaf nodes, into ResponseInfo entries
 * for the member chooser. A parent node adds a header to both items and displayItems. It then adds
 * one ready entry per child account to items only, so children start out of the displayed list. A
 * node without isParent becomes a non-ready entry with count 0 in both lists. Each entry's url
 * holds its node's or group's id, and the adapter is refreshed at the end.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.ProgressDialog;
import android.util.Log;

import com.ixronix.wzlib.wzweboa.b.AccountInfo;
import com.ixronix.wzlib.wzweboa.b.ResponseInfo;
import com.ixronix.wzlib.wzweboa.c.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TreeLoadCallback implements ResultListener {
	final OAWeb_ChoiceMember_Activity activity;
	final ProgressDialog dialog;
	TreeLoadCallback(OAWeb_ChoiceMember_Activity activity, 
			ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onResult(boolean success, Object object) {
		dialog.dismiss();
		Log.e("obj", "" + object);
		if (success && object != null) {
			try {
				// The raw tree is also kept on the activity; items and displayItems are appended
				// to and never cleared here, so a second response adds duplicate entries.
				activity.treeData = new JSONArray("" + object);
				for (int i = 0; i < activity.treeData.length(); i++) {
					JSONObject json = activity.treeData.optJSONObject(i);
					if (json.optBoolean("isParent")) {
						JSONArray array = json.optJSONArray("children");
						ResponseInfo parent = new ResponseInfo();
						parent.setValid(true);
						// The child count becomes the status code that ChoiceMemberAdapter shows,
						// so 5 children give "name  (5人)"; success starts false, which the log
						// below prints as isOpen.
						parent.setStatusCode(array.length());
						parent.setMessage(json.optString("name"));
						parent.setUrl(json.optString("id"));
						parent.setSuccess(false);
						activity.items.add(parent);
						activity.displayItems.add(parent);
						for (int j = 0; j < array.length(); j++) {
							JSONObject childJson = array.optJSONObject(j);
							AccountInfo info = new AccountInfo();
							// The account id goes to userId, which ChoiceMemberAdapter checks
							// against selectedIds; sjhm is stored as avatar and username as token.
							info.setUserId(childJson.optString("id"));
							info.setNickname(childJson.optString("name"));
							info.setAvatar(childJson.optString("sjhm"));
							info.setToken(childJson.optString("username"));
							
							ResponseInfo jinfo = new ResponseInfo();
							jinfo.setReady(true);
							// Children take the parent's id as url, not their own, which ties each
							// child to its header.
							jinfo.setUrl(json.optString("id"));
							jinfo.setAccount(info);
							activity.items.add(jinfo);
						}

					} else {
						ResponseInfo info = new ResponseInfo();
						info.setValid(false);
						info.setStatusCode(0);
						info.setMessage(json.optString("name"));
						info.setUrl(json.optString("id"));
						info.setReady(false);
						info.setSuccess(false);
						activity.items.add(info);
						activity.displayItems.add(info);
					}
				}
				
				if (activity.adapter != null) {
					activity.adapter.notifyDataSetChanged();
				}
				
				// Logs each displayed entry's flags and count.
				for (int i = 0; i < activity.displayItems.size(); i++) {
					ResponseInfo info = (ResponseInfo)activity.displayItems.get(i);
					Log.e("datalist", "isOpen:" + info.getSuccess() + "   isEnd: " + info.getReady() + "    count:" + info.getStatusCode());
				}
				
			} catch (JSONException e) {
				// Invalid JSON is only printed; a failed request does nothing here beyond closing
				// the dialog.
				e.printStackTrace();
			}
		}
	}
}
