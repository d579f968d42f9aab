package com.ixronix.meetingNotice;

import android.app.ProgressDialog;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

/**
 * Closes the progress and adds the next page of the user's meetings.
 */
class MyMeetingsCallback implements ResultListener {
    final MyMeetingsActivity activity;
    final ProgressDialog dialog;

    MyMeetingsCallback(MyMeetingsActivity activity, ProgressDialog dialog) {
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
        activity.parsePublishRight(result.toString());
        activity.adapter.notifyDataSetChanged();
    }
}
