package com.ixronix.clientMeeting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ixronix.util.CommonUtil;

/**
 * The detail's action. Review (list 1) asks to pass or refuse the notice; publishing (list 2)
 * publishes it; a received notice (list 5) is confirmed with a remark; the user's own notice is
 * withdrawn while it waits for review, or edited again once refused.
 */
class ConfirmClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final MeetingClientCheckDetailActivity activity;

    ConfirmClickListener(MeetingClientCheckDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (activity.noticeType) {
            case "1":
                new AlertDialog.Builder(activity.context).setTitle("审核通知")
                        .setItems(new String[] {"审核通过", "审核不通过"}, this).show();
                break;
            case "2":
                activity.changeStatus("3");
                break;
            case "5":
                if (activity.hyzt.equals("0")) {
                    activity.showRemarkDialog();
                } else {
                    CommonUtil.showToast(activity.context, "已确认");
                }
                break;
            default:
                if (activity.notice.getStatus().equals("0")) {
                    activity.cancelMeeting();
                } else if (activity.notice.getStatus().equals("2")) {
                    Intent intent = new Intent(activity.context, PublishMeetingClientActivity.class);
                    intent.putExtra("meetingNoticeBean", activity.notice);
                    intent.putExtra("rylist", activity.persons);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
        }
    }

    /** The review's choice: 0 passes the notice, 1 asks why it is refused. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            activity.changeStatus("1");
        } else {
            activity.showReasonDialog();
        }
    }
}
