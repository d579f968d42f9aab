/*
 * Rebuilds the main activity's pending task list from the server reply, keeping only tasks of the
 * selected flow key. It caches the raw rows and updates the pending-count label. The progress
 * dialog is dismissed first on every outcome. On a failed or empty result a dialog is shown, and
 * dismissing it finishes the main activity.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.ixronix.wzlib.wzweboa.b.ProfileInfo;
import com.ixronix.wzlib.wzweboa.c.ResultListener;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TodoCountCallback implements ResultListener {

    final OA_MainActivity activity;
    final ProgressDialog dialog;

    TodoCountCallback(OA_MainActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean succeeded, Object result) {
        dialog.dismiss();
        if (succeeded && result != null) {
            try {
                JSONObject jsonObject = new JSONObject("" + result);
                if (jsonObject.optBoolean("success")) {
                    // flowItems is cleared only after a successful reply, so a failed request
                    // keeps the previous list and label.
                    if (activity.flowItems.size() > 0) activity.flowItems.clear();
                    JSONArray rows = jsonObject.optJSONArray("data");
                    int total = rows.length();
                    for (int i = 0; i < rows.length(); i++) {

                        JSONObject item = rows.optJSONObject(i);
                        ProfileInfo flowItem = new ProfileInfo();
                        flowItem.setCover(item.optString("ID_"));
                        flowItem.setTitle(item.optString("PROC_INST_ID_"));
                        flowItem.setSubtitle(item.optString("NAME_"));
                        flowItem.setAuthor(item.optString("TASK_DEF_KEY_"));
                        flowItem.setRating(item.optString("CREATE_TIME_"));
                        flowItem.setCategory(item.optString("KEY_"));
                        flowItem.setSummary(item.optString("flowname"));
                        flowItem.setTags(item.optString("piname"));
                        // An empty flowKey keeps every row; otherwise only rows whose KEY_ matches
                        // are kept. With key A and rows A, B, A, two tasks remain.
                        if (activity.flowKey.equals(item.optString("KEY_")) || AppUtils.isEmpty(activity.flowKey))
                            activity.flowItems.add(flowItem);
                    }
                    // The cache stores every row from the reply, including rows dropped by the
                    // flow-key filter above.
                    AppUtils.saveCache("oa_mytask", "" + rows, activity.context);
                    if (activity.flowItems.size() > 0) {
                        activity.nameView.setVisibility(View.VISIBLE);
                        // With two kept tasks the label reads 您有2条待办; with none it is hidden.
                        activity.nameView.setText("您有" + activity.flowItems.size() + "条待办");
                    } else {
                        activity.nameView.setVisibility(View.GONE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else AppUtils.showDialog(activity.context, "请检查网络后再试", new TodoFinishOnDismissListener(TodoCountCallback.this));
    }
}
