package com.ixronix.clientMeeting;

import android.app.ProgressDialog;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the progress and, once the server withdrew the notice, the screen.
 */
class CancelMeetingCallback implements ResultListener {
    final MeetingClientCheckDetailActivity activity;
    final ProgressDialog dialog;

    CancelMeetingCallback(MeetingClientCheckDetailActivity activity, ProgressDialog dialog) {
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
            if (json.optBoolean("success")) {
                CommonUtil.showToast(activity.context, "已撤回");
                activity.finish();
            } else {
                CommonUtil.showToast(activity.context, json.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
