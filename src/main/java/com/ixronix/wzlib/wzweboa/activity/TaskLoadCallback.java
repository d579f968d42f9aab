/*
 * Handles the flow task list response. On success it clears activity.tasks, refills it with one
 * ProfileInfo per row of the JSON data array and refreshes the adapter. Every row is kept, with no
 * flow-key filter. A failed or null response shows a network-error dialog whose dismissal finishes
 * the activity.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ixronix.wzlib.wzweboa.b.ProfileInfo;
import com.ixronix.wzlib.wzweboa.c.ResultListener;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TaskLoadCallback implements ResultListener {
	final OA_FlowTaskListActivity activity;
	final ProgressDialog dialog;
	TaskLoadCallback(OA_FlowTaskListActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onResult(boolean success, Object object) {
		// The dialog closes first, so it never stays up on any path.
		dialog.dismiss();
		if (success && object != null) {
			try {
				JSONObject json = new JSONObject(object.toString());
				// A body with success false leaves the old tasks in place and shows nothing.
				if (json.optBoolean("success")) {
					if(activity.tasks.size() > 0) {
						activity.tasks.clear();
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
						// START_TIME_ and END_TIME_ go into publisher and date, czy into tags, and
						// orgcode into language; TaskItemClickListener sends language as
						// __orgcode.
						info.setPublisher(child.optString("START_TIME_"));
						info.setDate(child.optString("END_TIME_"));
						info.setCategory(child.optString("KEY_"));
						info.setSize(child.optString("bmbm"));
						info.setTags(child.optString("czy"));
						info.setLanguage(child.optString("orgcode"));

						info.setRating(child.optString("dbr"));
						
						activity.tasks.add(info);
					}
					// The adapter may not exist yet if this load finishes before the list is set
					// up.
					if(activity.taskAdapter != null) {
						activity.taskAdapter.notifyDataSetChanged();
					}
				}
			} catch (JSONException e) {
				// Only the body parse can throw here, before the clear, so a non-JSON body is
				// printed and the old tasks stay.
				e.printStackTrace();
			}
		} else {
			AppUtils.showMessageDialog(activity.context, "请检查网络后再试", new TaskDismissListener(this));
		}
	}
}
