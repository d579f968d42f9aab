package com.bravodex.meetingui.activity;

import android.Manifest;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bravodex.meetingui.widget.GlobalPopupView;
import com.bravodex.meetingui.widget.MeetingBottomMenuView;
import com.bravodex.meetingui.widget.MeetingTopTitleView;
import com.bravodex.meetingui.widget.ServerRecordingView;
import com.bravodex.meetingui.widget.VariableLayout;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IAudioModel;
import com.ixrodor.meeting.interfaces.ICameraModel;
import com.ixrodor.meeting.interfaces.ILayoutModel;
import com.ixrodor.meeting.interfaces.IMeetingModel;
import com.ixrodor.meeting.interfaces.IShareModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.IVideoModel;
import com.ixrodor.meeting.interfaces.IWatermarkModel;
import com.ixrodor.meeting.listeners.MeetingModelListener;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import app.contacts.popup.ConfigurationNotifier;
import app.contacts.popup.OrientationSensor;
import app.contacts.popup.PopupController;
import app.meeting.MeetingInfoListener;
import app.meeting.MeetingManager;
import app.meeting.dialog.OneButtonTipsDialog;
import app.meeting.model.MeetingRoomNotify2;
import app.meeting.model.RenderMediaManager;
import app.meeting.ui.MeetingMenuController;
import app.meeting.ui.SignInPresenter;

import java.util.concurrent.TimeUnit;
import f.j.b.settings.GlobalSettingsStore;
import f.j.b.settings.MeetingSettingsManager;
import f.j.b.whiteboard.ColorMarker;
import f.j.b.whiteboard.NetworkTypeListener;
import meeting.ui.controller.CountdownTask;
import meeting.ui.controller.MeetingFragmentActivity;
import meeting.ui.controller.NetworkStateMonitor;
import meeting.ui.controller.OrientationManager;
import meeting.ui.controller.StartPreviewTask;

/**
 * 会中界面：数据区与视频区、顶部标题栏、底部菜单和云录制标志。LoadingActivity 进入会议后打开它，
 * extras：NEUTRAL（中性版，不显示分享应用，由底部菜单读取）。界面结束即离开会议。
 */
public class MobileMeetingActivity extends MeetingFragmentActivity implements ColorMarker, MeetingModelListener {

    public MeetingModule meetingModule;
    public MeetingTopTitleView menuBar;
    public MeetingBottomMenuView bottomMenuView;
    public ServerRecordingView recordingView;
    public VariableLayout variableLayout;
    public MeetingMenuController menuController;
    public MeetingLifecycleObserver lifecycleObserver;
    public IMeetingModel meetingModel;
    public ILayoutModel layoutModel;
    public OrientationManager orientationManager;
    public NetworkTypeListener networkListener;
    public CountdownTask countdownTask;
    public SignInPresenter signInPresenter;
    public IUserModel userModel;

    /**
     * 本人的麦克风、摄像头状态变化时更新底部菜单的图标
     */
    public final UserModelListenerImpl localUserListener = new UserModelListenerImpl(
            UserModelListenerImpl.AUDIO_STATE | UserModelListenerImpl.VIDEO_STATE, UserModelListenerImpl.ThreadMode.MAIN) {
        @Override
        public void onUserChanged(int changedState, BaseUser user) {
            if (!user.isLocalUser() || meetingModule.models == null) {
                return;
            }
            boolean micMuted = ((IAudioModel) meetingModule.getModel("AUDIO_MODEL")).isDisableLocalMic();
            bottomMenuView.setAudioState(user.isSpeechWait() ? MeetingBottomMenuView.AudioState.AUDIO_STATE_WAITING
                    : user.isSpeechDone() ? MeetingBottomMenuView.AudioState.AUDIO_STATE_DONE
                    : MeetingBottomMenuView.AudioState.AUDIO_STATE_NONE, micMuted, user.getSoundEnergy());
            boolean cameraMuted = !((ICameraModel) meetingModule.getModel("CAMERA_MODEL")).isEnableLocalCamera();
            bottomMenuView.setCameraState(user.isVideoWait() ? MeetingBottomMenuView.CameraState.CAMERA_STATE_WAITING
                    : user.isVideoDone() ? MeetingBottomMenuView.CameraState.CAMERA_STATE_DONE
                    : MeetingBottomMenuView.CameraState.CAMERA_STATE_NONE, cameraMuted);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 会议模块在会中界面打开时进入会议状态
        meetingModule = MeetingModule.getInstance();
        meetingModule.context = getApplicationContext();
        if (meetingModule.roomConfState == null) {
            meetingModule.roomConfState = new MeetingRoomConfState();
            meetingModule.roomConfState.initAction(new MeetingRoomNotify2());
        }
        RolePermissionEngine.getInstance().setProcessor(meetingModule.roomConfState);
        if (meetingModule.models == null) {
            meetingModule.mediaManager = new RenderMediaManager();
            meetingModule.initModels();
        }
        meetingModule.inMeeting = true;

        setContentView(R.layout.activity_mobile_meeting);
        variableLayout = findViewById(R.id.variable_layout);
        menuBar = findViewById(R.id.meeting_top_title_view);
        bottomMenuView = findViewById(R.id.meeting_bottom_menu_view);
        recordingView = new ServerRecordingView(this);
        FrameLayout.LayoutParams recordingParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recordingParams.topMargin = getResources().getDimensionPixelSize(R.dimen.mobile_meeting_recording_top);
        ((FrameLayout) findViewById(R.id.mobile_meeting_root)).addView(recordingView, recordingParams);
        recordingView.setVisibility(false);

        userModel = (IUserModel) meetingModule.getModel("USER_MODEL");
        userModel.addListener(localUserListener);
        BaseUser localUser = userModel.getLocalUser();
        menuController = new MeetingMenuController(this, localUser != null && localUser.isChair());
        menuController.activity = this;
        menuController.topTitleView = menuBar;
        menuController.bottomMenuView = bottomMenuView;
        menuController.recordingView = recordingView;
        menuBar.titleListener = menuController;
        bottomMenuView.menuListener = menuController;
        meetingModel = (IMeetingModel) meetingModule.getModel("MEETING_MODEL");
        menuController.meetingModel = meetingModel;
        meetingModel.addMeetingModelListener(menuController);
        meetingModel.addMeetingModelListener(this);
        ((IShareModel) meetingModule.getModel("SHARE_MODEL")).addListener(menuController.shareListener);
        LocalBroadcastManager.getInstance(this).registerReceiver(menuController.stateReceiver,
                new IntentFilter("com.bravodex.meetingui.DATA_LAYOUT_VISIBILITY_CHANGED"));
        menuController.initialized = true;
        // 点数据区、视频区显隐菜单
        variableLayout.setOnClickListener(v -> menuController.toggleMenus());

        layoutModel = (ILayoutModel) meetingModule.getModel("LAYOUT_MODEL");
        layoutModel.addListener(variableLayout);
        variableLayout.onLayoutChanged(meetingModule.getMeetingInfo());

        // 房间开启水印时在会中界面上显示本人的名字
        IWatermarkModel watermarkModel = (IWatermarkModel) meetingModule.getModel("WATERMARK_MODEL");
        watermarkModel.initInstance(this).setText(localUser == null ? null : localUser.getNickName()).showWatermark();

        orientationManager = OrientationManager.getInstance();
        orientationManager.hostActivity = this;
        orientationManager.orientationSensor = new OrientationSensor(this, orientationManager.orientationListener);

        // 网络类型变化时按接收视频的设置开关视频接收
        final IVideoModel videoModel = (IVideoModel) meetingModule.getModel("VIDEO_MODEL");
        networkListener = videoModel::setReceiveVideo;
        NetworkStateMonitor monitor = NetworkStateMonitor.SingletonHolder.INSTANCE;
        monitor.listeners.add(networkListener);
        if (!monitor.registered) {
            getApplicationContext().registerReceiver(monitor.connectivityReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            monitor.registered = true;
        }

        // 会中设置改动写入全局配置
        MeetingSettingsManager settingsManager = MeetingSettingsManager.SingletonHolder.INSTANCE;
        if (settingsManager.settingsStore == null) {
            settingsManager.settingsStore = new GlobalSettingsStore(getApplicationContext());
            settingsManager.addListener(settingsManager.settingsStore);
        }

        lifecycleObserver = new MeetingLifecycleObserver(this);
        getLifecycle().addObserver(lifecycleObserver);

        MeetingInfoListener infoListener = MeetingManager.getInstance().listener;
        if (infoListener != null) {
            infoListener.onMeetingStart();
        }
        // 智能笔的笔迹经会议能力扩展交给白板
        MeetingManager.getInstance().getApi().initAndBindRobotPenService(this);

        if (PermissionUtils.checkPermissions(this, Manifest.permission.CAMERA)) {
            meetingModule.post(new StartPreviewTask(this));
        }
        menuController.setMenusVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        menuController.paused = false;
        if (orientationManager.orientationSensor.canDetectOrientation()) {
            orientationManager.orientationSensor.enable();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        menuController.paused = true;
        orientationManager.orientationSensor.disable();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ConfigurationNotifier.INSTANCE.notifyConfigurationChanged(newConfig);
    }

    /**
     * 会议结束：倒数 5 秒后离开
     */
    @Override
    public void onMeetingRoomClosed(int code) {
        if (countdownTask != null || isFinishing()) {
            return;
        }
        GlobalPopupView popupView = new GlobalPopupView(this);
        popupView.setTitleText(R.string.meetingui_remind);
        popupView.setRightButtonText(R.string.meetingui_quit_room);
        popupView.setGlobalPopupListener(this::finish);
        PopupController popupController = menuController.animationPopup;
        popupController.setContentView2(popupView);
        popupController.animationType = PopupController.AnimationType.FADE;
        popupController.dismissOnTouchOutside = false;
        popupController.show();
        countdownTask = new CountdownTask(this, R.string.meetingui_room_closed, popupView);
        countdownTask.run();
    }

    /**
     * 会议改名：标题栏显示新的名字
     */
    @Override
    public void onMeetingRename(String newName) {
        menuBar.setTitle(newName);
    }

    /**
     * 被请出会议：确认后离开
     */
    @Override
    public void onUserKicked(long reason) {
        if (isFinishing()) {
            return;
        }
        OneButtonTipsDialog dialog = new OneButtonTipsDialog(false, getString(R.string.meetingui_remind),
                getString(R.string.meetingui_i_see), getString(R.string.meetingui_to_drive_out), fragment -> {
            fragment.dismiss();
            finish();
        });
        dialog.show(getSupportFragmentManager(), "kicked");
    }

    /**
     * 点名开始：显示签到，time 秒后自动关闭
     */
    @Override
    public void onStartQuickRollCall(long rollCallId, String name, long time) {
        if (isFinishing()) {
            return;
        }
        signInPresenter = new SignInPresenter(this);
        signInPresenter.signInId = rollCallId;
        signInPresenter.signInCode = name;
        signInPresenter.view.describeView.setText(AppUtils.getAppName() + getString(R.string.hst_taking_roll_call));
        PopupController popupController = menuController.animationPopup;
        popupController.setContentView2(signInPresenter.view);
        popupController.animationType = PopupController.AnimationType.FADE;
        popupController.show();
        signInPresenter.view.scheduler.scheduleAtFixedRate(
                new app.meeting.ui2.CountdownTask(signInPresenter.view, time), 0, 1, TimeUnit.SECONDS);
    }

    /**
     * 点名结束：还没签到的签到框关闭
     */
    @Override
    public void onStopQuickRollCall(long rollCallId, String userId) {
        if (signInPresenter != null && signInPresenter.signInId == rollCallId) {
            if (!signInPresenter.view.signedIn) {
                signInPresenter.view.stopAndDismiss();
            }
            signInPresenter = null;
        }
    }

    @Override
    protected void onDestroy() {
        if (signInPresenter != null) {
            signInPresenter.view.scheduler.shutdownNow();
        }
        if (countdownTask != null) {
            meetingModule.removeCallbacks(countdownTask);
        }
        menuController.release();
        meetingModel.removeMeetingModelListener(this);
        userModel.removeListener(localUserListener);
        layoutModel.removeListener(variableLayout);
        NetworkStateMonitor monitor = NetworkStateMonitor.SingletonHolder.INSTANCE;
        monitor.listeners.remove(networkListener);
        if (monitor.listeners.isEmpty() && monitor.registered) {
            getApplicationContext().unregisterReceiver(monitor.connectivityReceiver);
            monitor.registered = false;
        }
        if (orientationManager.hostActivity == this) {
            orientationManager.hostActivity = null;
        }
        MeetingManager.getInstance().getApi().unBindRobotPenService();
        if (isFinishing()) {
            leaveMeeting();
        }
        super.onDestroy();
    }

    /**
     * 离开会议：释放各模块，退出会议室
     */
    public final void leaveMeeting() {
        MeetingInfoListener infoListener = MeetingManager.getInstance().listener;
        if (infoListener != null) {
            infoListener.onMeetingEnd();
        }
        ModelBase shareModel = meetingModule.getModel("SHARE_MODEL");
        if (shareModel != null) {
            shareModel.onDestroy();
        }
        for (ModelBase model : meetingModule.models.values()) {
            if (model != shareModel) {
                model.onDestroy();
            }
        }
        meetingModel.exitMeeting();
        RolePermissionEngine.getInstance().setProcessor(null);
        meetingModule.inMeeting = false;
        meetingModule.models = null;
        meetingModule.roomConfState.release();
        meetingModule.roomConfState = null;
    }
}
