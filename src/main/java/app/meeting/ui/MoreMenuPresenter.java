/*
 * Builds the meeting "more" menu view and keeps its controls in step with meeting state. The
 * constructor reads camera, mic, voice motivation, manager role, video preview and server-record
 * settings from models that MeetingModule hands out by string key. It then registers userListener
 * on the user model and the presenter itself on the meeting model, and applies the cloud-record
 * state it was given. Later manager changes and cloud-record notifications update the manager
 * text, the exit entry, the server-record option and the record toggle.
 * refreshServerRecordVisibility combines the room's server-record flag with the local user's
 * SERVER_RECORD permission, and onQuit finishes the activity reached through host.
 */
package app.meeting.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import android.util.Log;

import app.contacts.popup.ToastUtils2;
import app.ui.callback.ItemViewHolder;
import app.ui.callback.SelectionListener;
import f.j.b.settings.MeetingSettingsFragment;
import f.j.b.whiteboard.ColorMarker;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IAudioModel;
import com.ixrodor.meeting.interfaces.ICameraModel;
import com.ixrodor.meeting.interfaces.IMeetingModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.ixrodor.meeting.listeners.MeetingModelListener;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.ManagerPasswordView;
import com.bravodex.meetingui.widget.MeetingMoreMenuView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

/**
 * More menu list.
 */
public class MoreMenuPresenter extends BaseMeetingView<MeetingMoreMenuView> implements SelectionListener, QuitMenuPresenter.QuitListener, ManagerPasswordView.PasswordListener, MeetingModelListener {
    /**
     * Forwarded unchanged to the settings fragment as its "NEUTRAL" argument.
     */
    public boolean neutral;
    /**
     * Last known server-recording state, seeded by the constructor and overwritten by
     * onCloudRecordStateChanged; the record checkbox mirrors it.
     */
    public boolean cloudRecording;
    /**
     * Id of the user who started the recording, compared with the local user's id to decide
     * whether the record toggle stays enabled.
     */
    public long recordingUserId;

    public MeetingModule meetingModule;
    /**
     * Only the constructor sets this, and only to true, when the room's voice-motivation value is
     * exactly 1.
     */
    public boolean voiceIncentive;
    /**
     * True when the room's isEnableServerRecord is non-zero; stays false without room info, which
     * keeps the server-record option hidden.
     */
    public boolean serverRecordEnabled;

    /**
     * Listener built with the manager flags plus the user count on the main thread, so the view calls
     * below run on the UI thread; only MANAGER_CHANGED_STATE on a non-null user is handled.
     */
    public final UserModelListenerImpl userListener = new UserModelListenerImpl(UserModelListenerImpl.MANAGER_CHANGED_STATE | UserModelListenerImpl.APPLY_MANAGER_FAILURE_STATE | UserModelListenerImpl.USER_COUNT_CHANGED, UserModelListenerImpl.ThreadMode.MAIN) {
        @Override
        public void onUserCountChanged(int userCount) {
            // The count goes straight to the attendee badge.
            view.setAttenderMarkNumber(userCount);
        }

        @Override
        public void onUserChanged(int operatorType, BaseUser user) {
            // Other flag bits in the mask, such as the apply-manager failure, arrive through
            // onApplyManagerDefeated instead.
            if (operatorType == UserModelListenerImpl.MANAGER_CHANGED_STATE && user != null) {
                IUserModel userModel = getUserModel();
                // getUserModel returns null once meetingModule is null, so the event is dropped.
                if (userModel == null) {
                    return;
                }
                BaseUser localUser = userModel.getLocalUser();
                // Users are matched by id, not by instance, and only a change to the local user
                // updates the menu.
                if (user.getUserId() == localUser.getUserId()) {
                    String string = "是否是管理员:" + localUser + "  -->" + localUser.isManager();
                    if (user.isManager()) {//本端用户是管理员
                        ToastUtils2.showToast(context, R.string.meetingui_manager_succeed);
                        view.setManagerViewText(R.string.meetingui_abandon_manager);
                        view.setExitMeetingViewShowState(true);
                    } else {//本端用户不是管理员
                        ToastUtils2.showToast(context, R.string.meetingui_manager_cancel);
                        view.setManagerViewText(R.string.meetingui_apply_manager);
                        view.setExitMeetingViewShowState(false);
                    }
                    // Visibility is worked out again because it depends on a permission lookup for
                    // the local user, made afresh on each call.
                    refreshServerRecordVisibility();
                }
            }
        }

        @Override
        public void onApplyManagerDefeated(int session, int reason) {
            // A denied request closes the popup; a wrong password leaves it open so the user can
            // retry. Other reasons show nothing.
            if (reason == ProtocolError.WPROTOCOL_RESULT_ROOM_NOT_ALLOW_REQUEST_MAIN) {
                ToastUtils2.showToast(context, R.string.meetingui_apply_manager_denied);
                view.getPopupWindowBuilder().dismiss();
            } else if (reason == ProtocolError.WPROTOCOL_RESULT_CHAIR_PASSWORD_ERROR) {
                ToastUtils2.showToast(context, R.string.meetingui_manager_pwd_wrong);
            }
        }
    };
    public ItemViewHolder settingsHelper;
    public MeetingChatPresenter sharePresenter;
    public IMeetingModel meetingModel;
    /**
     * Stays null unless assigned, in which case onQuit does nothing; when set it must be a
     * MeetingMenuController.
     */
    public MenuHost host;

    /**
     * Empty marker type; onQuit casts it to MeetingMenuController to reach the activity.
     */
    public interface MenuHost {
    }

    /**
     * The constructor dereferences the CAMERA_MODEL, AUDIO_MODEL, USER_MODEL, VIDEO_MODEL and
     * MEETING_MODEL models without null checks, so all must be registered in MeetingModule first.
     */
    public MoreMenuPresenter(Context context, boolean neutral, long cloudRecordUserId, boolean isServerRecording) {
        super(context);

        this.neutral = neutral;
        this.cloudRecording = isServerRecording;
        this.recordingUserId = cloudRecordUserId;

        meetingModule = MeetingModule.getInstance();
        view = new MeetingMoreMenuView(context);
        // Menu callbacks, including the quit and password listeners this class implements, reach
        // the presenter through this registration.
        view.setIMeetingMoreMenuContainerListener(this);

        ICameraModel cameraModel = (ICameraModel) meetingModule.getModel("CAMERA_MODEL");
        boolean localCameraEnabled = cameraModel.isEnableLocalCamera();
        view.setCameraCheckBoxState(localCameraEnabled);
        IAudioModel audioModel = (IAudioModel) meetingModule.getModel("AUDIO_MODEL");
        boolean isDisableMic = audioModel.isDisableLocalMic();
        view.setMicCheckBoxState(!isDisableMic);

        //发言鼓励
        RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        // Room info may be null; only the value 1 counts as enabled, so 0 or 2 leaves the
        // stimulate checkbox untouched.
        boolean openVoiceIncentive = roomInfo != null && roomInfo.isEnableVoiceMotivation == 1;
        if (openVoiceIncentive) {
            voiceIncentive = true;
            view.setStimulateCheckBoxState(true);
        }

        IUserModel userModel = getUserModel();
        // The listener is attached before the current count is read, so later changes keep the
        // badge and manager text current.
        userModel.addListener(userListener);
        view.setAttenderMarkNumber(userModel.getVisibleUserCount());
        BaseUser localUser = userModel.getLocalUser();
        boolean manager = localUser.isManager();
        if (manager) {
            view.setManagerViewText(R.string.meetingui_abandon_manager);
            view.setExitMeetingViewShowState(true);
        } else {
            view.setManagerViewText(R.string.meetingui_apply_manager);
            view.setExitMeetingViewShowState(false);
        }
        IVideoModel videoModel = (IVideoModel) meetingModule.getModel("VIDEO_MODEL");
        boolean enabledPreview = videoModel.isEnabledPreview();
        boolean videoDone = localUser.isVideoDone();
        // Checked only when preview is on and the local user's video is not done: preview true
        // with videoDone true gives an unchecked box.
        boolean checked = enabledPreview && !videoDone;
        view.setVideoCheckBoxState(checked);

        meetingModule.getMeetingInfo().isAudioMeeting();

        // The menu starts hidden.
        view.onHide();

        meetingModel = (IMeetingModel) meetingModule.getModel("MEETING_MODEL");
        // Registering here routes later cloud-record notifications to onCloudRecordStateChanged.
        meetingModel.addMeetingModelListener(this);
        RoomInfo currentRoomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        if (currentRoomInfo != null) {
            serverRecordEnabled = currentRoomInfo.isEnableServerRecord != 0;
        }

        // Runs the constructor arguments through the same path as live notifications, so the
        // enable state and checkbox are set before any event arrives.
        onCloudRecordStateChanged(cloudRecording, recordingUserId);

        // This must follow the serverRecordEnabled assignment; called earlier, it would always
        // hide the option.
        refreshServerRecordVisibility();
    }

    @Override
    public void onQuit() {
        if (host != null) {
            // A host of any other type throws ClassCastException here.
            MeetingMenuController menuController = (MeetingMenuController) host;
            // The activity is typed as ColorMarker but cast to MobileMeetingActivity before
            // finishing.
            ColorMarker activity = menuController.activity;
            if (activity != null) {
                ((MobileMeetingActivity) activity).finish();
            }
        }
    }

    /**
     * Returns null only when meetingModule is null; otherwise whatever is registered under
     * "USER_MODEL", which may itself be null.
     */
    public final IUserModel getUserModel() {
        if (meetingModule == null) {
            return null;
        }
        return (IUserModel) meetingModule.getModel("USER_MODEL");
    }

    /**
     * Open settings dialog.
     */
    public void showSettings() {
        MeetingSettingsFragment fragment = new MeetingSettingsFragment();

        Bundle args = new Bundle();
        args.putBoolean("NEUTRAL", neutral);

        fragment.setArguments(args);
        // context must be a FragmentActivity, or the cast throws ClassCastException.
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "settings");
    }

    public void refreshServerRecordVisibility() {
        // Defaults to hidden, so a disabled room or a missing user model hides the option.
        boolean userHasRcPermission = false;
        if (serverRecordEnabled) {
            IUserModel userModel = getUserModel();
            if (userModel != null) {
                BaseUser localUser = userModel.getLocalUser();
                // Checks the single SERVER_RECORD permission for the local user's id.
                userHasRcPermission = RolePermissionEngine.getInstance().hasPermissions(localUser.getUserId(), new RolePermission[]{RolePermission.SERVER_RECORD});
                // 在具有开启服务端录制权限时才可进行云录制
                Log.i("f", "userHasRcPermission:" + userHasRcPermission);
            }
        }
        view.setServerRcVisibility(userHasRcPermission);
    }

    @Override
    public void onCloudRecordStateChanged(boolean isServerRecord, long userId) {
        // State is stored before branching so the checkbox call below reflects the new value.
        recordingUserId = userId;
        cloudRecording = isServerRecord;
        Log.i("f", "onServerRcStatusChangeNotify:" + isServerRecord);
        if (isServerRecord) {
            // Recording is on: only the user who started it may toggle it
            IUserModel userModel = getUserModel();
            BaseUser localUser = userModel.getLocalUser();
            // With recordingUserId 42 and local id 42 the toggle is enabled; with local id 7 it is
            // disabled.
            view.setServerRcEnable(recordingUserId == localUser.getUserId());
        } else {// 服务器录制是关闭的，显示为可使能状态
            view.setServerRcEnable(true);
        }
        // The checkbox mirrors the recording state whether or not the toggle is enabled.
        view.setCloudRecordingCheckBoxState(cloudRecording);
    }
}
