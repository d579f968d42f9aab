package com.ixronix.meetingNotice;

import android.app.ProgressDialog;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

/**
 * Closes the progress and shows the user's meetings from the first page.
 */
class MyMeetingsRefreshCallback implements ResultListener {
    final MyMeetingsActivity activity;
    final ProgressDialog dialog;

    MyMeetingsRefreshCallback(MyMeetingsActivity activity, ProgressDialog dialog) {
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
        activity.parseMeetingList(result.toString());
        activity.adapter.notifyDataSetChanged();
    }
}
