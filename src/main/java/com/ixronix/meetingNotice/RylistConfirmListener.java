package com.ixronix.meetingNotice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixronix.util.CommonUtil;

/**
 * Hands the people chosen back as "rylist"; with no one chosen, asks for someone.
 */
class RylistConfirmListener implements View.OnClickListener {
    final MeetingRylistActivity activity;

    RylistConfirmListener(MeetingRylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkedItems.isEmpty()) {
            CommonUtil.showToast(activity.context, "请选择人员");
            return;
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("rylist", activity.checkedItems));
        activity.finish();
    }
}
