/*
 * Handles the flow record list response. On success it clears activity.records, refills it from
 * the JSON data array and refreshes the adapter. Each row becomes a ProfileInfo whose generic
 * fields carry the server columns, optionally kept only for the activity's flow key. A failed or
 * null response shows a network-error dialog whose dismissal finishes the activity.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.ixronix.wzlib.wzweboa.b.ProfileInfo;
import com.ixronix.wzlib.wzweboa.c.ResultListener;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RecodeLoadCallback implements ResultListener {
	final OA_FlowRecodeListActivity activity;
	final ProgressDialog dialog;
	RecodeLoadCallback(OA_FlowRecodeListActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onResult(boolean success, Object object) {
		// The dialog closes first, so it never stays up on any path.
		dialog.dismiss();
		if (success && object != null) {
			try {
				Log.e("object", "" + object);
				JSONObject json = new JSONObject(object.toString());
				// A body with success false leaves the old records in place and shows nothing.
				if (json.optBoolean("success")) {
					if(activity.records.size() > 0) {
						activity.records.clear();
					}
					JSONArray array = json.optJSONArray("data");
					// An empty array still clears the list, and shows a 没有数据 toast.
					if(array.length() == 0) {
						Toast.makeText(activity.context, "没有数据", Toast.LENGTH_SHORT).show();
					}
					for (int i = 0; i < array.length(); i++) {
						JSONObject child = array.optJSONObject(i);
						ProfileInfo info = new ProfileInfo();
						info.setCover(child.optString("ID_"));
						info.setTitle(child.optString("PROC_INST_ID_"));
						info.setSubtitle(child.optString("NAME_"));
						info.setAuthor(child.optString("TASK_DEF_KEY_"));
						info.setLink(child.optString("CREATE_TIME_"));
						info.setCategory(child.optString("KEY_"));
						info.setSummary(child.optString("flowname"));
						info.setTags(child.optString("piname"));
						info.setSize(child.optString("bmbm"));
						info.setDescription(child.optString("title"));
						info.setExtra(child.optString("fqr"));
						// 只保留当前流程的记录，未指定流程时全部保留
						if(activity.flowKey.equals(child.optString("KEY_"))||AppUtils.isEmpty(activity.flowKey)){
							activity.records.add(info);
						}
					}
					// The adapter may not exist yet if this load finishes before the list is set
					// up.
					if(activity.recordAdapter != null) {
						activity.recordAdapter.notifyDataSetChanged();
					}
				}
			} catch (JSONException e) {
				// Only the body parse can throw here, before the clear, so a non-JSON body is
				// printed and the old records stay.
				e.printStackTrace();
			}
		} else {
			AppUtils.showMessageDialog(activity.context, "请检查网络后再试", new RecodeDismissListener(this));
		}
	}
}
