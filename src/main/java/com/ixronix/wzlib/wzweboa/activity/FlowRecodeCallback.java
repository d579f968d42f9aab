/*
 * Turns the server's process-instance list into ProfileInfo records for
 * OA_MYFlowRecodeListActivity and refreshes its adapter. The progress dialog passed in is
 * dismissed first on every outcome. On success the old records are replaced, rows are filtered by
 * the activity's flowKey, and the adapter is notified. On a failed or empty result a dialog is
 * shown, and dismissing it finishes the activity.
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

class FlowRecodeCallback implements ResultListener {
    final OA_MYFlowRecodeListActivity activity;
    final ProgressDialog dialog;
    FlowRecodeCallback(OA_MYFlowRecodeListActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onResult(boolean succeeded, Object result) {
        dialog.dismiss();
        if (succeeded && result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result.toString());
                if (jsonObject.optBoolean("success")) {
                    // Clearing happens only after a successful reply, so a failed or unparsable
                    // reply leaves the previous list on screen.
                    if (activity.records.size() > 0) activity.records.clear();
                    JSONArray rows = jsonObject.optJSONArray("data");
                    // The toast only reports an empty array; the loop below then adds nothing, and
                    // the notified adapter shows an empty list.
                    if (rows.length() == 0) Toast.makeText(activity.context,
                            "没有数据", Toast.LENGTH_SHORT).show();
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject item = rows.optJSONObject(i);
                        // ProfileInfo setters serve as generic slots. For example, the instance id
                        // goes into title and the starter into tags, which RecodeListAdapter and
                        // FlowRecodeItemClickListener read back.
                        ProfileInfo profileInfo = new ProfileInfo();
                        profileInfo.setTitle(item.optString("PROC_INST_ID_"));
                        profileInfo.setPublisher(item.optString("START_TIME_"));
                        profileInfo.setDate(item.optString("END_TIME_"));
                        profileInfo.setCategory(item.optString("PROC_DEF_KEY_"));
                        profileInfo.setSummary(item.optString("PROC_DEF_NAME_"));
                        profileInfo.setSubtitle(item.optString("NAME_"));
                        profileInfo.setLanguage(item.optString("orgcode"));
                        profileInfo.setPages(item.optString("orgname"));
                        profileInfo.setTags(item.optString("starter"));
                        // Keep only records of the selected flow, or all when no flow is selected
                        if (activity.flowKey.equals(item.optString("PROC_DEF_KEY_")) ||
                                AppUtils.isEmpty(activity.flowKey))
                            activity.records.add(profileInfo);
                    }
                    if (activity.recordAdapter != null) activity.recordAdapter.notifyDataSetChanged();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else AppUtils.showDialog(activity.context, "请检查网络后再试",
                new FlowRecodeFinishOnDismissListener(FlowRecodeCallback.this));
    }
}
