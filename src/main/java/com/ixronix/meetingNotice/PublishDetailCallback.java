package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.view.View;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the progress and shows the meeting published; a meeting still on can be cancelled.
 */
class PublishDetailCallback implements ResultListener {
    final MyPublishDetailActivity activity;
    final ProgressDialog dialog;

    PublishDetailCallback(MyPublishDetailActivity activity, ProgressDialog dialog) {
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
            JSONObject json = new JSONObject(result.toString());
            if (!json.optBoolean("success")) {
                CommonUtil.showToast(activity.context, json.optString("msg"));
                return;
            }
            JSONObject meeting = json.optJSONObject("data");
            boolean cancelled = "1".equals(meeting.optString("dqzt"));
            activity.titleView.setText(meeting.optString("title"));
            activity.timeView.setText("发布于" + meeting.optString("czsj"));
            activity.statusView.setText(cancelled ? "已取消" : "进行中");
            activity.cancelView.setVisibility(cancelled ? View.GONE : View.VISIBLE);
            activity.cancelButton.setVisibility(cancelled ? View.GONE : View.VISIBLE);
            activity.infoFragment.show(meeting);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
