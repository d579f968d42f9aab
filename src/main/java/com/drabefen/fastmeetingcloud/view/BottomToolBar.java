/*
 * Bottom toolbar of the meeting screen: six buttons, an unread-chat badge and the menu dialogs the
 * buttons lead to. Clicks go to BottomToolModel, which decides what to do and calls back into the
 * show, set-state and toast methods here; nothing responds until setBottomToolModel has been
 * called. The constructor inflates the layout, and onFinishInflate then binds the views, creates
 * the badge and registers clicks, so the toolbar must be inflated from XML. Menu dialogs are
 * created on first use and reused. Every show and dismiss is reported to the DialogStateListener
 * and makes the model recheck whether camera and microphone are disabled.
 */
package com.drabefen.fastmeetingcloud.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.ApplyMainDialog;
import com.drabefen.fastmeetingcloud.dialog.AudioMenuDialog;
import com.drabefen.fastmeetingcloud.dialog.CamerasMenuDialog;
import com.drabefen.fastmeetingcloud.dialog.PermissionTipsDialog;
import com.drabefen.fastmeetingcloud.dialog.SaveWbDialog;
import com.drabefen.fastmeetingcloud.dialog.ShareMenuDialog;
import com.drabefen.fastmeetingcloud.dialog.StandardDialog;
import com.drabefen.fastmeetingcloud.dialog.VideoMenuDialog;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.PermissionsPageUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.permission.RolePermissionUtil;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

public class BottomToolBar extends InterruptibleLinearLayout implements View.OnClickListener {

    /**
     * Counts above this show a fixed resource string instead of the number: 100 unread shows that
     * string, while 99 shows "99".
     */
    public static final int MAX_SHOW_UNREAD_MSG_COUNT = 99;

    /**
     * 音频选择对话框
     */
    public AudioMenuDialog audioMenuDialog;
    /**
     * 摄像头选择对话框
     */
    public CamerasMenuDialog camerasMenuDialog;

    /**
     * 分享选择对话框
     */
    public ShareMenuDialog shareMenuDialog;

    /**
     * 视频设备选择对话框
     */
    public VideoMenuDialog videoMenuDialog;

    /**
     * 麦克风按钮
     */
    @BindView(R.id.meeting_speech_textview)
    public TextView speechTextView;

    /**
     * 视频按钮
     */
    @BindView(R.id.meeting_video_textview)
    public TextView videoTextView;

    /**
     * 视频容器
     */
    @BindView(R.id.layout_video)
    public RelativeLayout videoContainer;

    /**
     * 分享按钮
     */
    @BindView(R.id.meeting_share_textview)
    public TextView shareTextView;

    /**
     * 用户按钮
     */
    @BindView(R.id.meeting_users_textview)
    public TextView usersTextView;

    /**
     * 聊天按钮
     */
    @BindView(R.id.meeting_chat_textview)
    public TextView chatTextView;

    /**
     * 更多按钮
     */
    @BindView(R.id.meeting_more_textview)
    public TextView moreTextView;

    /**
     * Badge drawn over the chat button; created in initViews and hidden until
     * setUnreadMsgViewState shows it.
     */
    public BadgeView unreadMsgTextView;

    /**
     * 底部工具栏数据模型
     */
    public BottomToolModel bottomToolModel;

    public Context context;

    /**
     * 分享按钮的当前状态，用于切换分享界面的横竖屏布局样式
     */
    public ViewState.ShareState shareState;

    /**
     * Only an open dialog is re-laid out; a closed one gets the orientation when it is next shown.
     */
    private void updateCameraDialogIfShowing(boolean isPortrait) {
        if (UiHelper.isShowing(camerasMenuDialog)) {
            camerasMenuDialog.updateLayoutByOrientation(isPortrait);
        }
    }

    private void updateShareDialogIfShowing(boolean isPortrait) {
        if (UiHelper.isShowing(shareMenuDialog)) {
            shareMenuDialog.updateLayoutByOrientation(isPortrait);
        }
    }

    /**
     * False before any share state has been set.
     */
    public boolean isShareButtonSharingState() {
        return shareState != null && shareState.isSharingState();
    }

    public class DialogDismissListener implements DialogInterface.OnDismissListener {
        /**
         * Private, so only this toolbar attaches it; each instance reports its dialog as closed.
         */
        private DialogDismissListener() {}

        @Override
        public void onDismiss(DialogInterface dialog) {
            notifyDialogState(false);
        }
    }

    /**
     * Time in ms of the last main-speaker toast; showSpeechStateToast checks it so the two toasts
     * do not follow each other too closely.
     */
    public long mainSpeakerToastShowTime = 0;

    /**
     * Called with true right after a menu is shown and with false from DialogDismissListener. The
     * camera and mic recheck runs only while the toolbar is visible and has a model.
     */
    private void notifyDialogState(boolean dialogShown) {
        if (dialogStateListener != null) {
            dialogStateListener.onCameraOrShareDialogStateChanged(dialogShown);
        }

        if (getVisibility() == View.VISIBLE && bottomToolModel != null) {
            bottomToolModel.dealCheckCameraDisable();
            bottomToolModel.dealCheckMicDisable();
        }
    }

    public interface DialogStateListener {
        void onCameraOrShareDialogStateChanged(boolean isShown);
    }

    public DialogStateListener dialogStateListener;

    /**
     * 获取音频配置菜单对话框
     *
     * @return 音频配置菜单对话框
     */
    private AudioMenuDialog getAudioMenuDialog() {
        // The model is handed to the dialog only here, when it is first created.
        if (audioMenuDialog == null) {
            audioMenuDialog = new AudioMenuDialog(context, bottomToolModel);
            audioMenuDialog.setOnDismissListener(new DialogDismissListener());
        }
        return audioMenuDialog;
    }

    private void initListeners() {
        speechTextView.setOnClickListener(this);
        videoTextView.setOnClickListener(this);
        shareTextView.setOnClickListener(this);
        usersTextView.setOnClickListener(this);
        chatTextView.setOnClickListener(this);
        moreTextView.setOnClickListener(this);
    }

    /**
     * 获取视频配置菜单对话框
     *
     * @return 视频配置菜单对话框
     */
    private VideoMenuDialog getVideoMenuDialog(Boolean broadCastVideo) {
        if (videoMenuDialog == null) {
            videoMenuDialog = new VideoMenuDialog(context);
            videoMenuDialog.setOnDismissListener(new DialogDismissListener());
        }
        // Applied on every call, so a reused dialog still gets the caller's latest flag.
        videoMenuDialog.setNeedBroadCastVideo(broadCastVideo);

        return videoMenuDialog;
    }

    /**
     * 获取分享配置菜单对话框
     *
     * @return 分享配置菜单对话框
     */
    private ShareMenuDialog getShareMenuDialog() {
        if (shareMenuDialog == null) {
            shareMenuDialog = new ShareMenuDialog(context);
            shareMenuDialog.setOnDismissListener(new DialogDismissListener());
        }
        return shareMenuDialog;
    }

    /**
     * 获取摄像头配置菜单对话框
     *
     * @return 摄像头配置菜单对话框
     */
    private CamerasMenuDialog getCamerasMenuDialog() {
        if (camerasMenuDialog == null) {
            camerasMenuDialog = new CamerasMenuDialog(context);
            camerasMenuDialog.setOnDismissListener(new DialogDismissListener());
        }
        return camerasMenuDialog;
    }

    private void buttonState() {
        // Users and chat get fixed enabled or disabled icons and text colours, according to role
        // permissions.
        if (RolePermissionUtil.getInstance().attender_showParticipant()) {
            usersTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.bottom_user_state, 0, 0);
            usersTextView.setTextColor(Color.WHITE);
        } else {
            usersTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.hst_toolbar_user_disable, 0, 0);
            usersTextView.setTextColor(context.getResources().getColor(R.color.textcolor_bottom_disable));

        }

        if (RolePermissionUtil.getInstance().share_createShare()) {
            // When sharing is allowed, the icon comes from the local user's share state, which
            // also records shareState, and the text colour is then forced to white. When it is not
            // allowed, shareState keeps its last value.
            setShareButtonState(ViewState.getLocalShareState(UserModel.getInstance().getLocalUser()));
            shareTextView.setTextColor(Color.WHITE);
        } else {
            shareTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.hst_toolbar_share_disable, 0, 0);
            shareTextView.setTextColor(context.getResources().getColor(R.color.textcolor_bottom_disable));
        }

        if (RolePermissionUtil.getInstance().chat_ChatFeature()) {
            chatTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.bottom_chat_state, 0, 0);
            chatTextView.setTextColor(Color.WHITE);
        } else {
            chatTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.hst_toolbar_chat_disable, 0, 0);
            chatTextView.setTextColor(context.getResources().getColor(R.color.textcolor_bottom_disable));
        }
    }

    private void initViews() {
        // Anchors the badge to the chat button; it starts hidden.
        unreadMsgTextView = new BadgeView(getContext(), chatTextView);
        unreadMsgTextView.setBadgePosition(6);
        unreadMsgTextView.hide();
    }

    public void hideUnreadMsgView(int unreadMsgCount) {
        // Keeps the text in step with the count even while hidden.
        unreadMsgTextView.setText(String.valueOf(unreadMsgCount));
        unreadMsgTextView.hide();
    }

    public void setUnreadMsgViewState(int unreadMsgCount) {
        if (unreadMsgCount > MAX_SHOW_UNREAD_MSG_COUNT) {
            unreadMsgTextView.setText(getResources().getString(R.string.hst_max_unread_chat_msg));
        } else {
            unreadMsgTextView.setText(String.valueOf(unreadMsgCount));
        }

        unreadMsgTextView.show();
    }

    /**
     * 设置按钮的状态
     *
     * @param basicState 按钮的状态
     * @param textView   按钮
     */
    private void setTextViewState(ViewState.BasicState basicState, TextView textView) {
        int color = context.getResources().getColor(basicState.getStateTextColorId());
        textView.setTextColor(color);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first, or nothing would show. The drawable goes above the text.
        Drawable drawable = context.getResources().getDrawable(basicState.getStateDrawableResId());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    public void setBottomToolModel(BottomToolModel bottomToolModel) {
        this.bottomToolModel = bottomToolModel;
    }

    public void setAudioTextView(String text) {
        speechTextView.setText(text);
    }

    public void setVideoTextView(String text) {
        videoTextView.setText(text);
    }

    public void setSpeechButtonState(ViewState.SpeechState speechState) {
        setTextViewState(speechState, speechTextView);
    }

    public void setVideoButtonView(ViewState.VideoState videoState) {
        setTextViewState(videoState, videoTextView);
    }

    public void setShareButtonState(ViewState.ShareState shareState) {
        this.shareState = shareState;
        setTextViewState(shareState, shareTextView);
    }

    public void setDialogStateListener(DialogStateListener dialogStateListener) {
        this.dialogStateListener = dialogStateListener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first, since initViews and initListeners use the bound TextViews.
        ButterKnife.bind(this);

        initViews();

        initListeners();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Also called when an ancestor's visibility changes, with changedView set to that
        // ancestor.
        super.onVisibilityChanged(changedView, visibility);
        // Each time the toolbar becomes visible with a model, the camera and mic checks and the
        // permission-driven button looks are refreshed.
        if (visibility == View.VISIBLE && bottomToolModel != null) {
            bottomToolModel.dealCheckCameraDisable();
            bottomToolModel.dealCheckMicDisable();
            buttonState();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than portrait is treated as landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            updateCameraDialogIfShowing(true);
            updateShareDialogIfShowing(true);
        } else {
            updateCameraDialogIfShowing(false);
            updateShareDialogIfShowing(false);
        }
    }

    public BottomToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Children are added to this layout directly; the fields are bound later in
        // onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.main_bottom_toolbar, this, true);
    }

    /**
     * {@link BottomToolBar} 只处理了这些ID，只报告这些ID
     */
    @Override
    public void onClick(View v) {
        // 工具栏的模型为空，直接放空，不响应事件
        if (bottomToolModel == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.meeting_speech_textview) {
            bottomToolModel.dealSpeechDialog();
            // After the model handles the tap, a tips dialog appears if the matching runtime
            // permission is not granted.
            showSinglePermissionDialog(Manifest.permission.RECORD_AUDIO);
        } else if (id == R.id.meeting_video_textview) {
            // Without a network the tap is ignored, with no feedback.
            if (!NetUtils.isNetworkAvailable()) {
                return;
            }

            if (bottomToolModel != null) {
                bottomToolModel.dealVideo();
                showSinglePermissionDialog(Manifest.permission.CAMERA);
            }
        } else if (id == R.id.meeting_share_textview) {
            // Share, users and chat are checked against role permissions again at click time, so
            // the check holds even if the button look is out of date.
            if (RolePermissionUtil.getInstance().share_createShare()) {
                bottomToolModel.dealShare();
            } else {
                ToastUtils.shortToast(R.string.permission_not_permitted_admin);
            }
        } else if (id == R.id.meeting_users_textview) {
            if (RolePermissionUtil.getInstance().attender_showParticipant()) {
                bottomToolModel.dealUser();
            } else {
                ToastUtils.shortToast(R.string.permission_not_permitted_admin);
            }
        } else if (id == R.id.meeting_chat_textview) {
            if (RolePermissionUtil.getInstance().chat_ChatFeature()) {
                bottomToolModel.dealChat();
            } else {
                ToastUtils.shortToast(R.string.permission_not_permitted_admin);
            }
        } else if (id == R.id.meeting_more_textview) {
            bottomToolModel.dealMore();
        }
    }

    /**
     * 显示底部 音频 的设置菜单对话框
     */
    public void showAudioMenu() {
        // The dialog is laid out for the current orientation at show time.
        getAudioMenuDialog().show(ScreenUtils.isPortrait(context));
        notifyDialogState(true);
    }

    /**
     * 显示底部 摄像头 的可选对话框
     */
    public void showCameraMenu() {
        getCamerasMenuDialog().show(ScreenUtils.isPortrait(context));
        notifyDialogState(true);
    }

    public void showShareMenu() {
        getShareMenuDialog().show(ScreenUtils.isPortrait(context));
        notifyDialogState(true);
    }

    public void showVideoMenu(Boolean needBroadCastVideo) {
        getVideoMenuDialog(needBroadCastVideo).show(ScreenUtils.isPortrait(context));
        notifyDialogState(true);
    }

    public void setCameraLayoutVisible(int visibility) {
        videoContainer.setVisibility(visibility);
    }

    public void showSpeechStateToast(ViewState.SpeechState speechState) {
        // A main-speaker toast at t = 1000 ms suppresses a speech toast at 1300 ms, while one at
        // 1600 ms is shown.
        if (System.currentTimeMillis() - mainSpeakerToastShowTime > 500) {
            ToastUtils.shortToast(speechState.getToastStrResId());
        }
    }

    public void showMainSpeakerToast(ViewState.MainSpeakerState mainSpeakerState) {
        mainSpeakerToastShowTime = System.currentTimeMillis();
        ToastUtils.shortToast(mainSpeakerState.getToastResId());
    }

    public void showNormalMainSpeakerDialog() {
        // Unlike showShareMainSpeakerDialog, this sets a message text before showing.
        new ApplyMainDialog(context).setMsgText(R.string.hst_has_main_operate).show();
    }

    public void showShareMainSpeakerDialog() {
        ApplyMainDialog applyMainDialog = new ApplyMainDialog(context);
        applyMainDialog.show();
    }

    /**
     * 没有权限的提示
     */
    public void showNoPermissionToast() {
        ToastUtils.shortToast(R.string.permission_not_permitted_admin);
    }

    public void showListenerNoPermissionToast() {
        ToastUtils.shortToast(R.string.hst_wb_wbnoapplicationforpermissiontoattendSpeaker);
    }

    public void showReceiveVideoDisableToast() {
        ToastUtils.shortToast(R.string.hst_reveive_video_disable_toast);
    }

    private void showSinglePermissionDialog(String permission) {
        // Does nothing for a null permission or one already granted. Otherwise the dialog's button
        // opens the app's permission page, which needs context to be an Activity because of the
        // cast.
        if (permission == null) {
            return;
        }

        boolean havePms = PermissionUtils.checkPermissions(context, permission);

        if (havePms) {
            return;
        }

        PermissionTipsDialog dialog = new PermissionTipsDialog(context, PermissionTipsDialog.DialogType.NO_PMS_CHECK);
        dialog.setSinglePermission(permission);
        dialog.setDialogClickListener(() -> {
            new PermissionsPageUtils((Activity) context).jumpPermissionPage();
        });

        dialog.show();
    }

    public void showSaveWbDialog() {
        final SaveWbDialog saveWbDialog = new SaveWbDialog(context);
        // The left button closes all whiteboards with false and the right with true; each
        // dismisses the dialog before telling the model.
        saveWbDialog.setButtonClickListener(new StandardDialog.IButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                saveWbDialog.dismiss();
                bottomToolModel.closeAllWB(false);
            }

            @Override
            public void onRightButtonClick(View v) {
                saveWbDialog.dismiss();
                bottomToolModel.closeAllWB(true);
            }
        });
        saveWbDialog.show();
    }

    public void showGotoSettingDialog() {
        // Delegates to ReceiveDataRules with this toolbar's context.
        ReceiveDataRules.showGotoSettingDialog(context);
    }
}
