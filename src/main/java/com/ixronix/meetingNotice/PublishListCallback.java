package com.ixronix.meetingNotice;

import android.app.ProgressDialog;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

/**
 * Closes the progress and shows the meetings the user published, from the first page.
 */
class PublishListCallback implements ResultListener {
    final MyPublishMeetingActivity activity;
    final ProgressDialog dialog;

    PublishListCallback(MyPublishMeetingActivity activity, ProgressDialog dialog) {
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
        activity.appendMeetings(result.toString());
        activity.adapter.notifyDataSetChanged();
    }
}
