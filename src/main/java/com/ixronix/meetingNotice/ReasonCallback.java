package com.ixronix.meetingNotice;

import android.app.ProgressDialog;
import android.net.Uri;

import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.util.InputDialogBuilder;

/**
 * Answers the meeting as not attending, with the reason given.
 */
class ReasonCallback implements InputDialogBuilder.OnInputListener {
    final MyMeetingDetailActivity activity;

    ReasonCallback(MyMeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String id, String text) {
        UserSession user = new UserSession(activity.context);
        user.load();
        ProgressDialog progressDialog = new ProgressDialog(activity, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
        progressDialog.setMessage("正在提交中...");
        progressDialog.show();
        new HttpRequest().setCallback(new SignCallback(activity, progressDialog, "2")).request(ApiConfig.scheme + ApiConfig.host
                + ApiConfig.port + "/" + ApiConfig.appPath + "/clientmeeting/signmeeting?sjhm=" + user.getSjhm()
                + "&aid=" + id + "&dqzt=2&msg=" + Uri.encode(text), activity.context);
    }
}
