/*
 * Confirms a rejection reason typed into a dialog. A blank reason shows a short toast and leaves
 * the dialog open. Otherwise the reason is submitted for noticeId through the activity's static
 * submitRefuseReason and the dialog is dismissed.
 */
package app.notice.callback;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;

import app.util4.CommonUtils;

public class RejectReasonConfirmListener implements View.OnClickListener {

    public final ReceivedNoticeContentActivity activity;
    public final EditText reasonInput;
    public final String noticeId;
    public final AlertDialog dialog;

    public RejectReasonConfirmListener(ReceivedNoticeContentActivity activity, EditText reasonInput, String noticeId, AlertDialog dialog) {
        this.activity = activity;
        this.reasonInput = reasonInput;
        this.noticeId = noticeId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String refuseReason = reasonInput.getText().toString();
        // CommonUtils.isEmpty decides what counts as blank; the text is passed in untrimmed.
        if (CommonUtils.isEmpty(refuseReason)) {
            Toast.makeText(activity.activityContext, "请填写原因后确认", Toast.LENGTH_SHORT).show();
            return;
        }
        ReceivedNoticeContentActivity.submitRefuseReason(activity, noticeId, refuseReason);
        dialog.dismiss();
    }
}
