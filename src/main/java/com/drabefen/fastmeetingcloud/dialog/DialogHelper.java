/*
 * Builds the app's shared warning dialogs on a DoubleButtonDialog. Each show method sets the text,
 * title, button labels and colours through chained setters, attaches the caller's listener and
 * calls initShow. The two forced-action prompts put the current user's name, taken from
 * getUnNullName, into their message. They also hand the building to HandlerUtils.postToMain, while
 * showLowVersionApkDialog builds its dialog directly on the calling thread.
 */
package com.drabefen.fastmeetingcloud.dialog;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.manager.util.HandlerUtils;

/**
 * description: 公用Dialog
 */
public class DialogHelper {
    /**
     * 显示Dialog时，获取用户名，如果当前用户信息为空，则用unknown来替代
     */
    public static String getUnNullName() {
        CurrentUserInfo user = GlobalData.getCurrentUserInfo();
        // The fallback "unknown" is kept only when GlobalData has no current user; when a user
        // exists, its name is returned unchanged.
        String userName = "unknown";
        if (null != user) {
            userName = user.getUserName();
        }
        return userName;
    }


    /**
     * 显示会议强制提示（只有确认按钮）
     */
    public static void showForceFailByMeeting(final Activity activity, final DoubleButtonDialog.IOnClickListener onClickListener) {
        // The activity and listener are final because the Runnable captures them; the dialog is
        // created when the posted task runs, not before this method returns.
        HandlerUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                // The message resource is the format pattern, with the user name as its argument;
                // hideLeftButton leaves the right button, labelled hst_i_know, as the only choice.
                DoubleButtonDialog dialog = new DoubleButtonDialog(activity);
                // 设置内容
                dialog.setContentData(String.format(activity.getString(R.string.hst_mandatory_meeting), getUnNullName()))
                        .setRightButtonText(activity.getString(R.string.hst_i_know)).hideLeftButton()
                        .setTitle(activity.getString(R.string.hst_warn))
                        .setRightButtonColor(activity.getResources().getColor(R.color.textcolor_3290f6))
                        .setListener(onClickListener);
                dialog.initShow();
            }
        });

    }

    /**
     * 强制登录提示Dialog
     *
     */
    public static void showForceLoginDialog(final Activity activity, final DoubleButtonDialog.IOnClickListener onClickListener) {
		// Unlike the meeting notice, this prompt keeps both buttons: cancel on the left in the
		// dark text colour and sure on the right in the blue one, so the listener has to handle
		// either click.
		HandlerUtils.postToMain(new Runnable() {
			@Override
			public void run() {
				DoubleButtonDialog dialog = new DoubleButtonDialog(activity);
				// 设置内容
				dialog.setContentData(String.format(activity.getString(R.string.hst_mandatory_login), getUnNullName()))
						.setLeftButtonText(activity.getString(R.string.hst_cancel))
						.setRightButtonText(activity.getString(R.string.hst_sure))
						.setTitle(activity.getString(R.string.hst_warn))
						.setLeftButtonColor(activity.getResources().getColor(R.color.textcolor_28282d))
						.setRightButtonColor(activity.getResources().getColor(R.color.textcolor_3290f6))
						.setListener(onClickListener);
				dialog.initShow();
			}
		});

	}

    /**
     * 提示使用指定应用
     *
     */
    public static void showLowVersionApkDialog(Activity activity, DoubleButtonDialog.IOnClickListener onClickListener) {
        // Builds and shows the dialog at once on the calling thread, with no posting, and uses a
        // fixed message that has no user name in it.
        DoubleButtonDialog dialog = new DoubleButtonDialog(activity);
        dialog.setContentData(activity.getString(R.string.use_specified_app_tips))
                .setLeftButtonText(activity.getString(R.string.cancel_use_app))
                .setRightButtonText(activity.getString(R.string.use_specified_app))
                .setTitle(activity.getString(R.string.hst_warn))
                .setLeftButtonColor(activity.getResources().getColor(R.color.textcolor_28282d))
                .setRightButtonColor(activity.getResources().getColor(R.color.textcolor_3290f6))
                .setListener(onClickListener);
        dialog.initShow();
    }

}
