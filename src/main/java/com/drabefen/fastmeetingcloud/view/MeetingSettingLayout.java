/*
 * Adapts the shared settings layout for use inside a meeting. It hides the token-login and server
 * entries, shows screen rotation, shows My Device only for users who are not listeners, and opens
 * About, Feedback and My Device as dialogs. The three dialogs are created once with the layout,
 * each taking the orientation read at that moment. Each show helper returns early if its dialog is
 * already up. changeChildDialogLayout lets callers refresh the toolbar height of the About and My
 * Device dialogs while they are open.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabefen.fastmeetingcloud.dialog.AboutDialog;
import com.drabefen.fastmeetingcloud.dialog.FeedbackDialog;
import com.drabefen.fastmeetingcloud.dialog.RobotPenDialog;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.ScreenUtils;

/**
 * 会中设置视图
 * 
 */
public class MeetingSettingLayout extends SettingLayout {
    /**
     * Field initialisers run after the super constructor returns, so getContext() is already set
     * here. The orientation flag passed in is read only at construction.
     */
    public AboutDialog aboutDialog = new AboutDialog(getContext(), ScreenUtils.isPortrait(getContext()));
    public FeedbackDialog feedbackDialog = new FeedbackDialog(getContext(),
            ScreenUtils.isPortrait(getContext()));
    public RobotPenDialog robotPenDialog = new RobotPenDialog(getContext(),
            ScreenUtils.isPortrait(getContext()));

    public MeetingSettingLayout(Context context) {
        this(context, null);
    }

    public MeetingSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 判断关于的弹窗是否处于显示状态
     */
    private boolean isAboutDialogShowing() {
        return aboutDialog != null && aboutDialog.isShowing();
    }

    /**
     * 判断意见反馈的弹窗是否处于显示状态
     */
    private boolean isFeedbackDialogShowing() {
        return feedbackDialog != null && feedbackDialog.isShowing();
    }

    /**
     * 判断我的设备（RobotPen）弹窗是否处于显示状态
     */
    private boolean isRobotPenDialogShowing() {
        return robotPenDialog != null && robotPenDialog.isShowing();
    }

    /**
     * 显示关于
     */
    private void showAboutDialog() {
        // The showing check stops a second tap from calling setToolBarHeight and show again on an
        // open dialog.
        if (isAboutDialogShowing()) {
            return;
        }

        // The toolbar height is set before each show, unlike the Feedback and My Device dialogs,
        // which are shown as they are.
        aboutDialog.setToolBarHeight();
        aboutDialog.show();
    }

    /**
     * 显示意见反馈
     */
    private void showFeedbackDialog() {
        if (isFeedbackDialogShowing()) {
            return;
        }

        feedbackDialog.show();
    }

    /**
     * 显示我的设备（RobotPen）对话框
     */
    private void showRobotPenDialog() {
        if (isRobotPenDialogShowing()) {
            return;
        }

        robotPenDialog.show();
    }

    /**
     * Only dialogs that are currently showing are refreshed; the Feedback dialog is never touched
     * here.
     */
    public void changeChildDialogLayout() {
        // 刷新正在显示的关于和我的设备对话框的标题栏高度
        if (isAboutDialogShowing()) {
            aboutDialog.setToolBarHeight();
        }

        if (isRobotPenDialogShowing()) {
            robotPenDialog.setToolBarHeight();
        }
    }

    @Override
    public void setLoginTokenVisibility() {
        // 隐藏token登录入口
        rlTokenLogin.setVisibility(View.GONE);
    }

    @Override
    public void showAboutView() {
        showAboutDialog();
    }

    @Override
    public void setServerVisibility() {
        // 隐藏设置服务器入口
        rlSetServer.setVisibility(View.GONE);
    }

    @Override
    public void setMyDeviceVisibility() {
        // 听众不显示我的设备
        BaseUser baseUser = UserModel.getInstance().getLocalUser();
        // A null local user counts as not a listener, so the My Device entry stays visible.
        if (baseUser != null && baseUser.isListener()) {
            rlMyDevice.setVisibility(GONE);
        } else {
            rlMyDevice.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setRotateVisibility() {
        rlScreenRotate.setVisibility(VISIBLE);
    }

    @Override
    public void receiveVideoTypeChanged(int videoType) {
        ReceiveDataRules.notifyReceiveVideoTypeChanged(videoType);
    }

    @Override
    public void showFeedBackView() {
        showFeedbackDialog();
    }

    @Override
    public void showMyDeviceView() {
        showRobotPenDialog();
    }
}
