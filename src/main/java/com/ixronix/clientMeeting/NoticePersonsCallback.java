package com.ixronix.clientMeeting;

import com.ixronix.http.ResultListener;
import com.ixronix.util.CommonUtil;

/**
 * Reads the notice's receivers, which set the screen's count and action.
 */
class NoticePersonsCallback implements ResultListener {
    final MeetingClientCheckDetailActivity activity;

    NoticePersonsCallback(MeetingClientCheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object result) {
        if (!success || result == null) {
            CommonUtil.showToast(activity.context, "请检查网络后再试");
            return;
        }
        activity.parseData(result.toString());
    }
}
