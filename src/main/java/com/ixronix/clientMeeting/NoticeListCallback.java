package com.ixronix.clientMeeting;

import android.app.ProgressDialog;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

/**
 * Closes the progress and shows the notices the server sent.
 */
class NoticeListCallback implements ResultListener {
    final MeetingClientListActivity activity;
    final ProgressDialog dialog;

    NoticeListCallback(MeetingClientListActivity activity, ProgressDialog dialog) {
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
        activity.parseNotices(result.toString());
        activity.adapter.notifyDataSetChanged();
    }
}
