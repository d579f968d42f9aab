package com.ixronix.clientMeeting;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user the notice server does not know is told why, and the screen closes.
 */
class MeetingInfoCallback implements ResultListener {
    final IndexMeetingActivity activity;

    MeetingInfoCallback(IndexMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (!success || result == null) {
            CommonUtil.showToast(activity.context, "请检查网络后再试");
            return;
        }
        try {
            JSONObject json = new JSONObject(result.toString());
            if (!json.optBoolean("success")) {
                CommonUtil.showToast(activity.context, json.optString("msg"));
                activity.finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
