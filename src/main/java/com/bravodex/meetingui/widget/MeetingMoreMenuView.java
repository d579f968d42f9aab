/*
 * Builds a meeting's "more" menu panel. It has toggle rows for the microphone, the camera, the
 * local video preview, voice incentive and cloud recording, plus entries that open other popups
 * (invite, layout, manager, attendees, chat, settings, exit). initView inflates the layout and
 * restores the checkbox states from a Bundle. It then sets this object as the click and
 * checked-change listener and registers with ChatController for unread-count badges. Both handlers
 * do nothing until setIMeetingMoreMenuContainerListener supplies a listener. Every branch that
 * acts on that listener casts it to MoreMenuPresenter, then drives the meeting modules and syncs
 * the bottom menu or top title. The set…State and visibility setters let the presenter push state
 * back into the panel.
 */
package com.bravodex.meetingui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;

import common.view.ViewUtils;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IAudioModel;
import com.ixrodor.meeting.interfaces.ICameraModel;
import com.ixrodor.meeting.interfaces.IMeetingModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.bravodex.meetingui.attendee.AttendeeView;
import com.bravodex.meetingui.layout.LayoutPickerView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import app.contacts.popup.PopupController;
import app.contacts.popup.ToastUtils2;
import app.contacts.popup.UserStateHelper;
import app.meeting.MeetingManager;
import app.meeting.chat.ChatController;
import app.meeting.ui.MeetingAbandonView;
import app.meeting.ui.MeetingChatPresenter;
import app.meeting.ui.MeetingMenuController;
import app.meeting.ui.MoreMenuPresenter;
import app.meeting.ui.QuitMenuPresenter;
import app.ui.callback.SelectionListener;

public class MeetingMoreMenuView extends BasePopupWindowContentView implements View.OnClickListener, ChatController.MoreMenuHost, CompoundButton.OnCheckedChangeListener {
    public ConstraintLayout rootLayout;
    public CheckBox micCheckBox;
    public CheckBox cameraCheckBox;
    public CheckBox videoCheckBox;
    public TextView chatMarkText;
    public TextView attenderMarkText;
    public RelativeLayout exitMeetingLayout;
    public TextView managerText;
    public CheckBox stimulateCheckBox;
    public CheckBox cloudRecordCheckBox;
    public Context context;
    public TextView settingText;

    public SelectionListener listener;

    /**
     * Checked state of each checkbox, keyed by the checkbox id as a string. Only the mic key is
     * seeded, so the other keys read as false.
     */
    public Bundle checkBoxStates;
    public TextView cloudRcText;
    public RelativeLayout cloudRcLayout;

    public MeetingMoreMenuView(Context context) {
        super(context);
        this.context = context;
        initView();

    }

    public MeetingMoreMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Called in initView before the checked-change listener is attached, so restoring a state does
     * not run onCheckedChanged.
     */
    public final void restoreCheckState(CheckBox checkBox) {
        boolean checked = checkBoxStates.getBoolean(String.valueOf(checkBox.getId()));
        checkBox.setChecked(checked);
    }

    public void onHide() {
    }

    /**
     * Detaches from ChatController and drops the listener. After this, all taps and checkbox
     * changes are ignored.
     */
    public void unbindListener() {
        ChatController.getInstance().moreMenuView = null;
        listener = null;
    }

    public boolean getCloudRecordingCheckBoxChecked() {
        return cloudRecordCheckBox.isChecked();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no listener, a checkbox change only changes the box itself; no model is touched.
        if (listener == null) {
            return;
        }
        // The mic, camera and video cases update the bottom menu or top title only when the
        // presenter has a settingsHelper, which is cast to MeetingMenuController.
        switch (buttonView.getId()) {
            case R.id.cb_select_mic: {
                MoreMenuPresenter moreMenuPresenter = (MoreMenuPresenter) listener;
                IAudioModel audioModel = (IAudioModel) moreMenuPresenter.meetingModule.getModel("AUDIO_MODEL");
                // A checked box means the mic is on, so the mute flag is the inverse of isChecked.
                audioModel.setMute(!isChecked);

                if (moreMenuPresenter.settingsHelper != null) {
                    // 修改底部按钮
                    MeetingMenuController menuController = (MeetingMenuController) moreMenuPresenter.settingsHelper;
                    IUserModel userModel = (IUserModel) menuController.meetingModule.getModel("USER_MODEL");
                    BaseUser localUser = userModel.getLocalUser();
                    boolean mute = !isChecked;

                    // The bottom menu follows the local user's speech state. Waiting locks the
                    // title, none unlocks it, and done leaves titleLocked as it was. The mute flag
                    // is passed on in every case.
                    if (localUser.isSpeechWait()) {
                        UserStateHelper.getInstance().update(localUser, "MeetingBottomAndTopMenuContainer");
                        menuController.bottomMenuView.setAudioState(MeetingBottomMenuView.AudioState.AUDIO_STATE_WAITING, mute, 0);
                        menuController.titleLocked = true;
                    } else if (localUser.isSpeechDone()) {
                        UserStateHelper.getInstance().update(localUser, "MeetingBottomAndTopMenuContainer");
                        menuController.bottomMenuView.setAudioState(MeetingBottomMenuView.AudioState.AUDIO_STATE_DONE, mute, 0);
                    } else {
                        UserStateHelper.getInstance().update(localUser, "MeetingBottomAndTopMenuContainer");
                        menuController.titleLocked = false;
                        menuController.bottomMenuView.setAudioState(MeetingBottomMenuView.AudioState.AUDIO_STATE_NONE, mute, 0);
                    }
                }
                break;
            }
            case R.id.cb_select_camera: {
                MoreMenuPresenter moreMenuPresenter = (MoreMenuPresenter) listener;
                ICameraModel model = (ICameraModel) moreMenuPresenter.meetingModule.getModel("CAMERA_MODEL");
                model.enableCamera(isChecked);

                if (moreMenuPresenter.settingsHelper != null) {
                    // 修改底部按钮
                    MeetingMenuController menuController = (MeetingMenuController) moreMenuPresenter.settingsHelper;
                    IUserModel userModel = (IUserModel) menuController.meetingModule.getModel("USER_MODEL");
                    BaseUser localUser = userModel.getLocalUser();
                    boolean mute = !isChecked;

                    // menuLocked is set only while a camera request is waiting; the done and none
                    // states both clear it.
                    if (localUser.isVideoWait()) {
                        // 申请打开自己的摄像头，点击取消申请
                        menuController.menuLocked = true;
                        menuController.bottomMenuView.setCameraState(MeetingBottomMenuView.CameraState.CAMERA_STATE_WAITING, mute);
                    } else if (localUser.isVideoDone()) {
                        // 摄像头已开启
                        menuController.menuLocked = false;
                        menuController.bottomMenuView.setCameraState(MeetingBottomMenuView.CameraState.CAMERA_STATE_DONE, mute);
                    } else {
                        // 打开摄像头
                        menuController.menuLocked = false;
                        menuController.bottomMenuView.setCameraState(MeetingBottomMenuView.CameraState.CAMERA_STATE_NONE, mute);
                    }
                }
                break;
            }
            case R.id.cb_select_video:
                MoreMenuPresenter moreMenuPresenter = (MoreMenuPresenter) listener;
                IUserModel userModel = moreMenuPresenter.getUserModel();
                // Local preview is refused once the local video is already on. The box is reset to
                // unchecked; because that goes through setChecked, a box that was checked runs
                // this handler again with isChecked false.
                if (userModel.getLocalUser().isVideoDone()) {
                    ToastUtils2.showToast(moreMenuPresenter.context, R.string.meeting_not_support_check_local);
                    moreMenuPresenter.view.setVideoCheckBoxState(false);
                } else {
                    IVideoModel videoModel = (IVideoModel) moreMenuPresenter.meetingModule.getModel("VIDEO_MODEL");
                    if (isChecked) {
                        videoModel.startPreviewLocalVideo();
                    } else {
                        videoModel.closePreviewLocalVideo();
                    }

                    // The top title's camera icon follows the preview state, but only when a menu
                    // controller with a title view exists.
                    if (moreMenuPresenter.settingsHelper != null) {
                        MeetingTopTitleView titleView = ((MeetingMenuController) moreMenuPresenter.settingsHelper).topTitleView;
                        if (titleView != null) {
                            titleView.setCameraIconState(isChecked);
                        }
                    }
                }

                break;
            case R.id.cb_select_stimulate: {
                MoreMenuPresenter moreMenuPresenter2 = (MoreMenuPresenter) listener;
                if (moreMenuPresenter2 == null) {
                    throw null;
                }
                // The room's voice-motivation flag counts as enabled only when it equals 1.
                boolean isEnableVoiceMotivation = ConfDataContainer.getInstance().getCurrentRoomInfo().isEnableVoiceMotivation == 1;
                // When the room already has voice incentive on and the presenter's voiceIncentive
                // flag is set, this change is absorbed: the box is forced to checked and the flag
                // is cleared, with no model call.
                if (isEnableVoiceMotivation && moreMenuPresenter2.voiceIncentive) {
                    moreMenuPresenter2.view.setStimulateCheckBoxState(true);
                    moreMenuPresenter2.voiceIncentive = false;
                } else {
                    // With no network, the box is reset to unchecked and the handler returns
                    // before reaching the model.
                    if (!ViewUtils.isNetworkAvailable(moreMenuPresenter2.context)) {
                        ToastUtils2.showToast(moreMenuPresenter2.context, R.string.meeting_network_disable);
                        moreMenuPresenter2.view.setStimulateCheckBoxState(false);
                        return;
                    }
                    MeetingModule module = MeetingModule.getInstance();
                    IMeetingModel model = (IMeetingModel) module.getModel("MEETING_MODEL");
                    int ret = model.enableVoiceIncentive(isChecked);
                    // A result of -2 shows the admin-permission toast and returns the box to the
                    // room's current setting. Any other result leaves the box as the user set it.
                    if (ret == -2) {
                        ToastUtils2.showToast(moreMenuPresenter2.context, R.string.meetingui_permission_not_permitted_admin);
                        moreMenuPresenter2.view.setStimulateCheckBoxState(isEnableVoiceMotivation);
                    }
                }
                break;
            }
            case R.id.cb_cloud_rc: {
                MoreMenuPresenter presenter = (MoreMenuPresenter) listener;
                Context context = presenter.meetingModule.context;
                if (!ViewUtils.isNetworkAvailable(context)) {
                    // Offline, the box is flipped back to its previous state and a network toast
                    // is shown.
                    presenter.view.setCloudRecordingCheckBoxState(!isChecked);
                    ToastUtils2.showToast(presenter.context, R.string.meeting_network_disable);
                } else {
                    // A checked box maps to record type 2 and an unchecked box to 0, sent together
                    // with the presenter's recordingUserId.
                    int type = isChecked ? 2 : 0;
                    int ret = presenter.meetingModel.cloudRecord(type, presenter.recordingUserId);
                    if (ret != 0) {
                        // A result of 0 keeps the new state. -3 shows a no-permission toast and
                        // flips the box back. -2 clears the recording user and hides the
                        // cloud-record row. Any other non-zero result unchecks the box. The setter
                        // used here detaches this listener, so these resets don't run this handler
                        // again.
                        if (ret == -3) {
                            ToastUtils2.showToast(presenter.context, R.string.meetingui_toast_cloud_rc_no_permission_start);
                            MeetingMoreMenuView moreMenuView = presenter.view;
                            boolean check = !moreMenuView.getCloudRecordingCheckBoxChecked();
                            moreMenuView.setCloudRecordingCheckBoxState(check);
                        } else if (ret == -2) {
                            presenter.recordingUserId = 0L;
                            presenter.view.setServerRcVisibility(false);
                            ToastUtils2.showToast(presenter.context, R.string.meetingui_toast_cloud_rc_no_permission);
                        } else {
                            presenter.view.setCloudRecordingCheckBoxState(false);
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener every tap is ignored, including the close buttons.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.close_background_view:
            case R.id.im_close: {
                hidePopup();
            }
            break;
            // The invite, layout, attendee and chat entries each build their view and show it
            // through the presenter's popup builder without hiding this menu first.
            case R.id.tv_invite: {
                MoreMenuPresenter presenter = (MoreMenuPresenter) listener;
                if (presenter == null) {
                    throw null;
                }

                InvitationOptionsView view = new InvitationOptionsView(presenter.context);
                PopupController builder = presenter.view.getPopupWindowBuilder();
                builder.setContentView2(view);
                builder.show();
            }
            break;
            case R.id.tv_exit_meeting: {
                // This menu hides first. The quit popup then opens with a 100 ms fade, and its
                // listener is the presenter.
                hidePopup();

                MoreMenuPresenter presenter = (MoreMenuPresenter) listener;
                QuitMenuPresenter quitPresenter = new QuitMenuPresenter(presenter.context);
                quitPresenter.listener = presenter;

                PopupController builder = presenter.view.getPopupWindowBuilder();
                builder.setContentView2(quitPresenter.view);
                builder.animationType = PopupController.AnimationType.FADE;
                builder.duration = 100L;
                builder.show();
            }
            break;
            case R.id.tv_change_layout: {
                LayoutPickerView layoutPickerView;

                MoreMenuPresenter presenter = (MoreMenuPresenter) listener;
                if (presenter == null) {
                    throw null;
                }

                layoutPickerView = new LayoutPickerView(presenter.context);

                PopupController builder = presenter.view.getPopupWindowBuilder();
                builder.setContentView2(layoutPickerView);
                builder.show();
            }
            break;
            case R.id.tv_apply_manager: {
                MoreMenuPresenter presenter = (MoreMenuPresenter) listener;

                IUserModel userModel = presenter.getUserModel();
                BaseUser localUser = userModel.getLocalUser();
                // A manager gets the abandon-manager popup, shown through showInternal with a
                // fade. Anyone else gets the manager-password popup, which reports back to the
                // presenter.
                if (localUser.isManager()) {
                    MeetingAbandonView meetingAbandonView = new MeetingAbandonView(presenter.context);

                    View abandonView = meetingAbandonView.view;
                    PopupController builder = presenter.view.getPopupWindowBuilder();
                    builder.setContentView2(abandonView);
                    builder.animationType = PopupController.AnimationType.FADE;
                    builder.showInternal(builder.contentView, true);
                } else {
                    ManagerPasswordView view = new ManagerPasswordView(presenter.context);
                    view.setManagerPasswordViewListener(presenter);

                    PopupController builder = presenter.view.getPopupWindowBuilder();
                    builder.setContentView2(view);
                    builder.animationType = PopupController.AnimationType.FADE;
                    builder.show();
                }
            }
            break;
            case R.id.tv_attender: {
                AttendeeView attendeeView;

                MoreMenuPresenter presenter = (MoreMenuPresenter) listener;
                if (presenter == null) {
                    throw null;
                }
                attendeeView = new AttendeeView(presenter.context);

                PopupController builder = presenter.view.getPopupWindowBuilder();
                builder.setContentView2(attendeeView);
                builder.show();
            }
            break;
            // The presenter opens the settings, and then this menu hides.
            case R.id.tv_setting: {
                MoreMenuPresenter presenter = (MoreMenuPresenter) listener;
                presenter.showSettings();
                hidePopup();
            }
            break;
            // Tapping a row label toggles its checkbox. This runs onCheckedChanged through
            // setChecked and also records the new state in checkBoxStates.
            case R.id.tv_voice_stimulate: {
                toggleCheckBox(stimulateCheckBox);
            }
            break;
            case R.id.tv_cloud_rc: {
                toggleCheckBox(cloudRecordCheckBox);
            }
            break;
            case R.id.tv_open_video: {
                toggleCheckBox(videoCheckBox);
            }
            break;
            case R.id.tv_enable_camera: {
                toggleCheckBox(cameraCheckBox);
            }
            break;
            case R.id.tv_enable_mic: {
                toggleCheckBox(micCheckBox);
            }
            break;
            case R.id.hst_chat: {
                MoreMenuPresenter presenter = (MoreMenuPresenter) listener;
                // The chat presenter is stored on the main presenter as sharePresenter before its
                // view is shown.
                presenter.sharePresenter = new MeetingChatPresenter(presenter.context);

                PopupController builder = presenter.view.getPopupWindowBuilder();
                builder.setContentView2(presenter.sharePresenter.view);
                builder.show();
            }
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyLandscapeLayout();
        } else {
            applyPortraitLayout();
        }

    }

    /**
     * A count of 0 returns early and leaves the earlier text in place. Counts above 99 are capped:
     * 150 shows "99+", while 42 shows "42".
     */
    public void setAttenderMarkNumber(int count) {
        if (count == 0) {
            return;
        }
        String markText;
        if (count > 99) {
            markText = "99+";
        } else {
            markText = String.valueOf(count);
        }
        attenderMarkText.setText(markText);
    }

    public void setCameraCheckBoxState(boolean state) {
        cameraCheckBox.setChecked(state);
    }

    public void setChatMarkNumber(final int count) {
        // The update is posted to the view's message queue, so it can be called from any thread. A
        // count of 0 hides the badge, unlike setAttenderMarkNumber.
        post(new Runnable() {
            @Override
            public void run() {
                if (count == 0) {
                    chatMarkText.setVisibility(View.GONE);
                } else {
                    chatMarkText.setVisibility(View.VISIBLE);
                    String markText;
                    if (count > 99) {
                        markText = "99+";
                    } else {
                        markText = String.valueOf(count);
                    }
                    Thread.currentThread().getName();
                    chatMarkText.setText(markText);
                }
            }
        });

    }

    public void setCloudRecordingCheckBoxState(boolean state) {
        // The listener is detached around setChecked, so changing this box from code sends no
        // cloud-record request. The other box setters keep their listener, so calling them runs
        // onCheckedChanged whenever the state actually changes.
        cloudRecordCheckBox.setOnCheckedChangeListener(null);
        cloudRecordCheckBox.setChecked(state);
        cloudRecordCheckBox.setOnCheckedChangeListener(this);
    }

    public void setExitMeetingViewShowState(boolean isShowTitleMenu) {
        // A hidden exit row is INVISIBLE and keeps its space, while the cloud-record row uses
        // GONE.
        exitMeetingLayout.setVisibility(isShowTitleMenu ? VISIBLE : INVISIBLE);
    }

    public void setIMeetingMoreMenuContainerListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setManagerViewText(int stringRes) {
        managerText.setText(context.getResources().getString(stringRes));
    }

    public void setMicCheckBoxState(boolean state) {
        micCheckBox.setChecked(state);
    }

    public void setServerRcEnable(boolean enable) {
        // Posted to the UI thread. Disabling the box also greys its label, and enabling it sets
        // the label back to white.
        post(() -> {
            cloudRecordCheckBox.setEnabled(enable);

            if (enable) {
                cloudRcText.setTextColor(getResources().getColor(R.color.color_white));
            } else {
                cloudRcText.setTextColor(getResources().getColor(R.color.color_828489));
            }
        });

    }

    public void setServerRcVisibility(boolean visibility) {
        // Posted like the enable setter. GONE removes the row from the layout entirely.
        post(() -> {
            int value;
            if (visibility) {
                value = VISIBLE;
            } else {
                value = GONE;
            }
            cloudRcLayout.setVisibility(value);
        });

    }

    public void setStimulateCheckBoxState(boolean state) {
        stimulateCheckBox.setChecked(state);
    }

    public void setVideoCheckBoxState(boolean state) {
        videoCheckBox.setChecked(state);
    }

    @Override
    public void applyLandscapeLayout() {
        // Both orientations use match-constraint sizes with parent constraints. Landscape spans
        // from the left guideline to the right edge.
        ConstraintLayout.LayoutParams layoutParams = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = R.id.guideline_vertical_left;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setBackgroundResource(R.drawable.shape_select_shared_right);
    }

    @Override
    public void applyPortraitLayout() {
        // Portrait spans the full width, from the top guideline to the bottom edge.
        ConstraintLayout.LayoutParams layoutParams = new Constraints.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.MATCH_CONSTRAINT);
        layoutParams.topToTop = R.id.guideline_horizontal_top;
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        rootLayout.setLayoutParams(layoutParams);
        rootLayout.setBackgroundResource(R.drawable.shape_select_shared_right);
    }

    public final boolean toggleCheckBox(CheckBox checkBox) {
        // Flips the box, which runs its checked-change handler, and stores the new state under the
        // box id. Only label taps update checkBoxStates; direct taps on a box and the set…State
        // calls don't. Returns the new state.
        boolean checked = !checkBox.isChecked();
        checkBox.setChecked(checked);
        checkBoxStates.putBoolean(String.valueOf(checkBox.getId()), checked);
        return checked;
    }

    public final void initView() {

        checkBoxStates = new Bundle();
        // Seeded before any restore, so the mic box starts checked while the others read the
        // Bundle default of false.
        checkBoxStates.putBoolean(String.valueOf(R.id.cb_select_mic), true);

        LayoutInflater.from(context).inflate(R.layout.meeting_more_menu_layout, this, true);
        rootLayout = (ConstraintLayout) findViewById(R.id.cl_more_root_layout);
        ConstraintLayout root = (ConstraintLayout) findViewById(R.id.cl_more_root_layout);

        TextView changeLayoutBtn = (TextView) root.findViewById(R.id.tv_change_layout);

        changeLayoutBtn.setOnClickListener(this);
        TextView tvInvite = root.findViewById(R.id.tv_invite);
        // The invite entry is visible and clickable only when an invite listener exists.
        // Without a listener it is GONE.
        if (MeetingManager.getInstance().listener != null) {
            ViewUtils.setVisibility(tvInvite, VISIBLE);
            tvInvite.setOnClickListener(this);
        } else {
            ViewUtils.setVisibility(tvInvite, GONE);
        }

        TextView attender = (TextView) root.findViewById(R.id.tv_attender);
        attender.setOnClickListener(this);

        TextView chat = (TextView) root.findViewById(R.id.hst_chat);
        chat.setOnClickListener(this);
        TextView tvEnableMic = (TextView) root.findViewById(R.id.tv_enable_mic);
        tvEnableMic.setOnClickListener(this);
        cloudRcText = (TextView) root.findViewById(R.id.tv_cloud_rc);
        cloudRcText.setOnClickListener(this);
        micCheckBox = (CheckBox) root.findViewById(R.id.cb_select_mic);
        restoreCheckState(micCheckBox);
        micCheckBox.setOnCheckedChangeListener(this);

        TextView tvEnableCamera = (TextView) root.findViewById(R.id.tv_enable_camera);
        tvEnableCamera.setOnClickListener(this);
        cameraCheckBox = (CheckBox) root.findViewById(R.id.cb_select_camera);
        restoreCheckState(cameraCheckBox);
        cameraCheckBox.setOnCheckedChangeListener(this);

        TextView tvOpenVideo = (TextView) root.findViewById(R.id.tv_open_video);
        tvOpenVideo.setOnClickListener(this);
        videoCheckBox = (CheckBox) root.findViewById(R.id.cb_select_video);
        restoreCheckState(videoCheckBox);
        videoCheckBox.setOnCheckedChangeListener(this);

        TextView tvVoiceStimulate = (TextView) root.findViewById(R.id.tv_voice_stimulate);
        tvVoiceStimulate.setOnClickListener(this);
        stimulateCheckBox = (CheckBox) root.findViewById(R.id.cb_select_stimulate);
        restoreCheckState(stimulateCheckBox);
        stimulateCheckBox.setOnCheckedChangeListener(this);

        cloudRecordCheckBox = (CheckBox) root.findViewById(R.id.cb_cloud_rc);
        restoreCheckState(cloudRecordCheckBox);
        cloudRecordCheckBox.setOnCheckedChangeListener(this);

        // 关闭按钮
        View closeView = root.findViewById(R.id.im_close);
        closeView.setOnClickListener(this);


        chatMarkText = (TextView) findViewById(R.id.tv_chat_mark);
        attenderMarkText = (TextView) findViewById(R.id.tv_attender_mark);

        settingText = (TextView) findViewById(R.id.tv_setting);
        settingText.setOnClickListener(this);
        // 申请管理员
        managerText = (TextView) findViewById(R.id.tv_apply_manager);
        managerText.setOnClickListener(this);

        TextView tvExitMeeting = (TextView) findViewById(R.id.tv_exit_meeting);
        tvExitMeeting.setOnClickListener(this);

        RelativeLayout rlEnableCamera = (RelativeLayout) findViewById(R.id.rl_enable_camera);
        RelativeLayout rlOpenVideo = (RelativeLayout) findViewById(R.id.rl_open_video);
        RelativeLayout rlVoiceStimulate = (RelativeLayout) findViewById(R.id.rl_voice_stimulate);
        exitMeetingLayout = (RelativeLayout) findViewById(R.id.rl_exit_meeting);

        cloudRcLayout = (RelativeLayout) findViewById(R.id.rl_cloud_rc);


        // Registering here lets ChatController send unread counts to setChatMarkNumber;
        // unbindListener clears the reference. The current unread count is shown right away.
        ChatController.getInstance().moreMenuView = this;
        setChatMarkNumber(ChatController.getInstance().chatModel.getUnReadMsgCount());
        if (listener != null) {
            MoreMenuPresenter moreMenuPresenter = (MoreMenuPresenter) listener;
            IUserModel userModel = moreMenuPresenter.getUserModel();
            if (userModel.getLocalUser().isManager()) {
                setManagerViewText(R.string.meetingui_abandon_manager);
            } else {
                setManagerViewText(R.string.meetingui_apply_manager);
            }
        }

        // Only landscape is applied here. In portrait, the constraints from the inflated layout
        // stay until an orientation change calls onConfigurationChanged.
        if (!ViewUtils.isPortrait(context)) {
            applyLandscapeLayout();
        }
    }
}
