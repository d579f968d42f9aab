package com.ixronix.meetingNotice;

import android.app.ProgressDialog;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes the progress and shows the user's answer (attending or not) once the server took it.
 */
class SignCallback implements ResultListener {
    final MyMeetingDetailActivity activity;
    final ProgressDialog dialog;
    final String dqzt;

    SignCallback(MyMeetingDetailActivity activity, ProgressDialog dialog, String dqzt) {
        this.activity = activity;
        this.dialog = dialog;
        this.dqzt = dqzt;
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
                CommonUtil.showToast(activity.context, MyMeetingsAdapter.stateOf(dqzt));
                activity.statusView.setText(MyMeetingsAdapter.stateOf(dqzt));
                activity.confirmButton.setVisibility(android.view.View.GONE);
            } else {
                CommonUtil.showToast(activity.context, json.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
