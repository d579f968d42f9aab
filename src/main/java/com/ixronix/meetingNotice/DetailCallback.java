package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.view.View;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the progress and shows the meeting; the answer button shows while the user has not
 * answered.
 */
class DetailCallback implements ResultListener {
    final MyMeetingDetailActivity activity;
    final ProgressDialog dialog;

    DetailCallback(MyMeetingDetailActivity activity, ProgressDialog dialog) {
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
            activity.titleView.setText(meeting.optString("title"));
            activity.contentView.setText(meeting.optString("content"));
            activity.nameView.setText("发布人:" + meeting.optString("xm"));
            activity.timeView.setText("会议时间:" + meeting.optString("meetingdate"));
            activity.statusView.setText(MyMeetingsAdapter.stateOf(meeting.optString("dqzt")));
            activity.msgView.setText(meeting.optString("msg"));
            activity.confirmButton.setVisibility("0".equals(meeting.optString("dqzt")) ? View.VISIBLE : View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
