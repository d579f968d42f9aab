package com.ixronix.meetingNotice;

import android.app.ProgressDialog;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the progress and lists the people the server sent, with those already chosen checked.
 */
class RylistCallback implements ResultListener {
    final MeetingRylistActivity activity;
    final ProgressDialog dialog;

    RylistCallback(MeetingRylistActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean success, Object result) {
        dialog.dismiss();
        if (!success || result == null) {
            CommonUtil.showToast(activity.context, "请检查网络后再试");
            return;
        }
        try {
            JSONArray rows = new JSONObject(result.toString()).optJSONArray("data");
            activity.allItems.clear();
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.optJSONObject(i);
                activity.allItems.add(new MeetingReceiver(row.optString("sjhm"), row.optString("xm"), row.optString("pinyin"),
                        row.optString("jp"), row.optString("bmbm"), row.optString("orgcode"), row.optString("jtbm")));
            }
            activity.refreshSelection();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
