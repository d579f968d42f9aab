/*
 * Click handler for a two-button dialog tied to a LoadingActivity: the left button dismisses and
 * sends HANDLER_MSG_LOGIN_PAAS_FAIL to the activity's handler, while the right button asks
 * InstantMeetingModel to log in again with true before dismissing.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.Dialog;

import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;

public class ForceLoginCallback implements DoubleButtonDialog.IOnClickListener {
    public final LoadingActivity activity;

    public ForceLoginCallback(final LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void leftButtonClick(final Dialog dialog) {
        dialog.dismiss();
        this.activity.handler.sendEmptyMessage(LoadingActivity.HANDLER_MSG_LOGIN_PAAS_FAIL);
    }

    @Override
    public void rightButtonClick(final Dialog dialog) {
        InstantMeetingModel.getInstance().reLogin(true);
        dialog.dismiss();
    }

}
