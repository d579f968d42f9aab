package com.ixronix.clientMeeting;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Once the notice server knows the user, lists the notices; otherwise says why not.
 */
class PersonInfoCallback implements ResultListener {
    final MeetingClientListActivity activity;

    PersonInfoCallback(MeetingClientListActivity activity) {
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
            if (json.optBoolean("success")) {
                activity.fetchNotices();
            } else {
                CommonUtil.showToast(activity.context, json.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
