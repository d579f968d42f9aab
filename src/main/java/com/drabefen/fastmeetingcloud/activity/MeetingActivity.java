/*
 * Runs the in-meeting screen: it owns every meeting fragment, decides which one is visible, and
 * reacts to layout, video, caption, watermark and user-state changes reported by the meeting
 * models. onCreate sets up the window and then runs init, initViews, initValues and initListeners
 * in that order, because each step uses objects the previous one built. onDestroy tears the same
 * objects down and quits the room. Fragments sit in four containers and are only shown or hidden,
 * never recreated. UI requests arrive as BaseDto events on EventBus and end in turnToFragment,
 * while layout changes arrive through update() from the MeetingModel observable.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.LocalFileDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.base.BaseFragment;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.PermissionTipsDialog;
import com.drabefen.fastmeetingcloud.dialog.RollCallDialog;
import com.drabefen.fastmeetingcloud.dialog.VenueLanguageSelectDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.fragment.ChatFragment;
import com.drabefen.fastmeetingcloud.fragment.FileListFragment;
import com.drabefen.fastmeetingcloud.fragment.MarkWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.MediaShareFragment;
import com.drabefen.fastmeetingcloud.fragment.MoreFragment;
import com.drabefen.fastmeetingcloud.fragment.PhoneMeetingFragment;
import com.drabefen.fastmeetingcloud.fragment.ShareScreenFragment;
import com.drabefen.fastmeetingcloud.fragment.ShareVncSendFragment;
import com.drabefen.fastmeetingcloud.fragment.SwitchWhiteBoardFragment;
import com.drabefen.fastmeetingcloud.fragment.UserFragment;
import com.drabefen.fastmeetingcloud.fragment.VariableVideoFragment;
import com.drabefen.fastmeetingcloud.fragment.VideoFragment;
import com.drabefen.fastmeetingcloud.fragment.VideoFullScreenFragment;
import com.drabefen.fastmeetingcloud.fragment.VoteFragment;
import com.drabefen.fastmeetingcloud.fragment.WhiteBoardFragment;
import com.drabefen.fastmeetingcloud.model.CallReconnectModel;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.model.ScreenSwitchHelper;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.presenter.AudioController;
import com.drabefen.fastmeetingcloud.presenter.BluetoothHeadsetConnectionManager;
import com.drabefen.fastmeetingcloud.presenter.ChatPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ConnectStatePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.FileListPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.MarkWhiteBoardPresenter;
import com.drabefen.fastmeetingcloud.presenter.MediaSharePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.MorePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.PhoneMeetingPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ShareScreenPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ShareVncSendPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.SwitchWhiteBoardPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.ToolbarController;
import com.drabefen.fastmeetingcloud.presenter.UserPresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.VideoController;
import com.drabefen.fastmeetingcloud.presenter.VotePresenterImpl;
import com.drabefen.fastmeetingcloud.presenter.WhiteBoardPresenterImpl;
import com.drabefen.fastmeetingcloud.util.DensityUtil;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.PermissionsPageUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.view.BottomToolBar;
import com.drabefen.fastmeetingcloud.view.ConnectStateView;
import com.drabefen.fastmeetingcloud.view.InterruptibleRelativeLayout;
import com.drabefen.fastmeetingcloud.view.MarqueeTextView;
import com.drabefen.fastmeetingcloud.view.ScrollVideoLayout;
import com.drabefen.fastmeetingcloud.view.SettingLayout;
import com.drabefen.fastmeetingcloud.view.VideoScreenView;
import com.drabefen.fastmeetingcloud.view.WatermarkView;
import com.drabefen.fastmeetingcloud.view.WhiteBoardToolBall;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.model.VideoInfo;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.model.WaterMarkModel;
import com.drabefen.manager.robotPen.RobotPenNotify;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.MediaUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.TranslateInfo;
import com.drabefen.nativeapi.adaptor.TranslateLanguage;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCoreMessage;
import com.drabefen.nativeapi.interfaces.TranslateEngine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 会议主界面相关类
 */
public class MeetingActivity extends BaseActivity
        implements MeetingModel.IInitMeetingListener, Observer, WaterMarkModel.OnListener{

    public static final String TAG = "MeetingActivity";

    /**
     * Camera callback registered in init and cleared in onDestroy. An error is handled by closing
     * and reopening the last camera, but only when MeetingUtils reports that the camera should be
     * open. Both steps are queued together on the MeetingCoreMessage queue so they run one after
     * the other.
     */
    public CameraDeviceController.CameraStateListener stateListener = new CameraDeviceController.CameraStateListener() {
        @Override
        public void onCameraPrepared() {
        }

        @Override
        public void onCameraError(int error, int info) {
            if (MeetingUtils.isNeedOpenCamera()) {
                MeetingCoreMessage.getInstance().post(() -> {
                    CameraDeviceController.getInstance().closeCamera();
                    CameraDeviceController.getInstance().openLastCamera(MeetingActivity.this);
                });
            }
        }

    };
    /**
     * Fragment shown in the main content area. After initViews it holds either one of the data or
     * video fragments or the full-screen video fragment. Back handling, touch handling and layout
     * changes all branch on it.
     */
    public Fragment currentFragment = null;
    public Fragment currentPopFragment = null;
    public Fragment currentSharePopFragment = null;
    /**
     * Main-area fragment to return to. turnToFragment sets it to the previous currentFragment on
     * each main switch. While the full-screen fragment is showing,
     * handleFragmentAndBallWhenLayoutChanged writes the newly chosen layout fragment here, so that
     * leaving full screen lands on the current layout.
     */
    public Fragment lastFragment = null;
    /**
     * Holds the phone-meeting panel while it is open. turnToFragment clears currentPopFragment
     * when it opens this panel, and hides this panel when it opens a pop panel. As a result, that
     * method never leaves both set at once.
     */
    public Fragment secondFragment = null;
    public MeetingRoomNotify meetingManager = null;
    public UserModel userModel;
    public RobotPenNotify robotPenNotify = null;
    public MeetingModel meetingModel;
    public VideoModel videoModel;
    public VideoController videoController;
    public MeetingInfo meetingInfo;
    public ScreenSwitchHelper screenSwitchHelper;
    public ScreenOrientationListener orientationListener;
    /**
     * Layout type and video number from the previous update().
     * handleFragmentAndBallWhenLayoutChanged writes them only after the handleVideo* helpers have
     * compared against them, so during update() they describe the layout being left.
     */
    public MeetingModel.LayoutType currentLayoutType;
    public int currentVideoType;
    /**
     * Capture target written by takePhotoForShare and read back by openPhotoFromUri when request
     * code 1 returns.
     */
    public Uri outputFileUri;
    public DoubleButtonDialog exitDialog;
    public ConnectStateView connectStateView;
    /**
     * Bound to the main looper, so tasks posted from the full-screen handler run on the UI thread
     * after the current message has finished.
     */
    public Handler myHandler = new Handler(Looper.getMainLooper());
    public AudioController audioController;
    public BluetoothHeadsetConnectionManager bluetoothHeadsetConnectionManager;
    public LinkOrThirdEnterRoomReceiver linkOrThirdEnterRoomReceiver;
    public MainAndVideoListener userStateListener;
    public ToolbarController toolbarController;
    public RollCallDialog rollCallDialog;
    public CountDownTimer countDownTimer;
    public CountDownTimer cycleTimeInterval;
    public WatermarkView watermarkView;
    /**
     * Caption sizes selected by the 1-based size argument of the caption callback. fontSize starts
     * at the first entry, 12, and keeps its last value whenever size falls outside 1..3.
     */
    public int[] fontSizeList = {12, 16, 24};
    public int fontSize = fontSizeList[0];
    public CallReconnectModel callReconnectModel;

    public PhoneMeetingFragment phoneMeetingFragment;
    public ChatFragment chatFragment;
    public FileListFragment fileListFragment;
    public WhiteBoardFragment boardFragment;
    public ShareScreenFragment shareFragment;
    public ShareVncSendFragment shareVncSendFragment;
    /**
     * 主要布局fragment
     */
    public VideoFragment videoFragment;
    public VariableVideoFragment variableVideoFragment;
    public VideoFullScreenFragment videoFullScreenFragment;
    public SwitchWhiteBoardFragment switchWhiteBoardFragment;
    public MarkWhiteBoardFragment markWhiteBoardFragment;
    public MoreFragment moreFragment;
    public UserFragment attenderFragment;
    public MediaShareFragment mediaShareFragment;
    public VoteFragment voteFragment;

    public @BindView(R.id.bottom_tool_bar)
    BottomToolBar bottomToolBar;
    public @BindView(R.id.scroll_video_layout)
    ScrollVideoLayout scrollVideoLayout;
    public @BindView(R.id.top_toolbar_layout)
    InterruptibleRelativeLayout topToolbar;
    public @BindView(R.id.local_video_layout)
    FrameLayout localVideoLayout;
    public @BindView(R.id.meeting_relative_layout)
    RelativeLayout meetingRelativeLayout;
    public @BindView(R.id.whiteboard_toolball)
    WhiteBoardToolBall whiteBoardToolBall;
    public @BindView(R.id.caption_textView)
    MarqueeTextView captionTextView;

    public WaterMarkModel waterMarkModel;


    /**
     * Applies a caption pushed by the meeting model. deskIndex picks the vertical position and
     * visible toggles the view. The text styling below runs only when the caption is shown, so a
     * hide call leaves the previous text and size untouched.
     */
    public MeetingModel.IMeetingCationCallBack meetingCationCallBack = (isCap, deskIndex, visible, caption, rgb, color, size) -> {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) captionTextView.getLayoutParams();
        // deskIndex 0 places the caption at the top, 1 at the center and 2 at the bottom. Any
        // other value also centers it.
        switch (deskIndex) {
            case 0:
                layoutParams.gravity = Gravity.TOP;
                break;
            case 1:
                layoutParams.gravity = Gravity.CENTER;
                break;
            case 2:
                layoutParams.gravity = Gravity.BOTTOM;
                break;
            default:
                layoutParams.gravity = Gravity.CENTER;
                break;
        }
        captionTextView.setLayoutParams(layoutParams);
        captionTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            captionTextView.setText(caption);
            captionTextView.setTextSize(48);
            // OR-ing with 0xff000000 sets the alpha byte to fully opaque. For example, 0x00ff00
            // becomes 0xff00ff00, so a color sent without alpha still shows.
            captionTextView.setTextColor(color | 0xff000000);
            captionTextView.getPaint().setFakeBoldText(true);

            // When isCap is non-zero, the text is shown as up to three static lines with no
            // marquee repeat. Otherwise it is a single line whose marquee repeat limit is set to
            // Integer.MAX_VALUE.
            if (isCap != 0) {
                captionTextView.setMaxLines(3);
                captionTextView.setMarqueeRepeatLimit(0);
            } else {
                captionTextView.setMaxLines(1);
                captionTextView.setMarqueeRepeatLimit(Integer.MAX_VALUE);

            }
            // Maps size onto fontSizeList. For example, size 2 selects index 1, which is 16. A
            // size of 0 or 4 skips the assignment and reuses the previous fontSize.
            if (size >= 1 && size <= 3) {
                fontSize = fontSizeList[size - 1];
            }
            // This call replaces the size of 48 set above, so the final text size always comes
            // from fontSize.
            captionTextView.setTextSize(DensityUtil.spConvertToPx(fontSize));
        }

    };

    /**
     * Receives video-screen events from videoController and places each VideoScreenView in the
     * full-screen fragment, the scroll strip or the big-video slot of videoFragment, depending on
     * the current layout type.
     */
    public VideoController.VideoScreenChangeListener videoScreenChangeListener = new VideoController.VideoScreenChangeListener() {

        @Override
        public void onVideoFullScreen(VideoScreenView videoScreenView) {
            VideoInfo videoInfo = videoScreenView.getVideoInfo();
            if (videoInfo == null) {
                return;
            }
            // Entering full screen: the share popup and toolbars are closed first, and
            // the window goes full screen only if no other panel is open over it.
            if (videoInfo.isFullScreen()) {
                // If the full-screen fragment is already showing, a second full-screen request is
                // ignored.
                if (currentFragment == videoFullScreenFragment) {
                    return;
                }
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT));
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_TOOLBAR));
                if (currentPopFragment == null && secondFragment == null) {
                    UiHelper.setWindowFullScreen(getWindow());
                }
                videoFragment.hideOrShowVideoView(true);
                videoScreenView.setHideFlag(false);
                videoFullScreenFragment.setFullVideoLayout(videoScreenView);
                scrollVideoLayout.setVideoParamsWithHiddenState(true);
                turnToFragment(videoFullScreenFragment);
                // The pause and hide of the other videos is posted rather than run inline, and it
                // rechecks hasVideoFullScreen. If full screen was cancelled before the post runs,
                // the strip stays visible and the videos keep playing.
                myHandler.post(() -> {
                    if (videoModel.hasVideoFullScreen()) {
                        videoController.pauseOrPlayVideosExcludeFullVideo(true);
                        scrollVideoLayout.setScrollViewVisibility(View.INVISIBLE);
                    }
                });
            } else {
                // Leaving full screen: the view is moved back to the end of the scroll strip, the
                // other videos resume, and the main area returns to lastFragment. If the window
                // had been made full screen on a portrait phone, it returns to normal.
                videoScreenView.updateVideoZOrder();
                if (ScreenUtils.isPhone() && ScreenUtils.isPortrait(MeetingActivity.this)) {
                    UiHelper.setWindowNormal(getWindow());
                }
                if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                    scrollVideoLayout.adjustScreenViews();
                }
                videoController.setVideoHideFlagExcludeFullVideo(false);
                scrollVideoLayout.setScrollViewVisibility(View.VISIBLE);
                scrollVideoLayout.addVideoAtLastPosition(videoScreenView);
                scrollVideoLayout.setVideoParamsWithHiddenState(false);
                if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                    scrollVideoLayout.setToolAndButtonStatusInDataLayout();
                } else {
                    scrollVideoLayout.setToolAndButtonStatusInVideoLayout();
                }
                videoController.pauseOrPlayVideosExcludeFullVideo(false);
                videoFragment.hideOrShowVideoView(false);
                // During a vote, lastFragment is forced to voteFragment. update() does not pick a
                // vote fragment while full screen is showing, so without this step the user could
                // land on a stale layout.
                if (meetingInfo != null && meetingInfo.dataActive == MeetingModel.DataActive.DATA_VOTE) {
                    lastFragment = voteFragment;
                    handleVideoWhenVoteDataActive();
                }
                // The guard keeps the full-screen fragment from being re-shown as the place to
                // return to.
                if (lastFragment != videoFullScreenFragment) {
                    turnToFragment(lastFragment);
                }
            }
        }

        // Reorders the video views. Outside the video layout, the given list goes to the scroll
        // strip. In the video layout, the lists come from videoController, and the big view is
        // refreshed separately.
        @Override
        public void onVideoPositionChange(List<VideoScreenView> videoScreenViews) {
            if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                scrollVideoLayout.updateVideoScreens(videoScreenViews);
            } else if (variableLayout()) {
                variableVideoFragment.updateVideoScreens(videoController.getVideoScreenViews());
            } else {
                scrollVideoLayout.updateVideoScreens(videoController.getScrollVideoScreenViews());
                VideoScreenView videoScreenView = videoController.getBigVideoScreenView();
                if (videoScreenView != null) {
                    videoFragment.setBigVideoScreenView(videoScreenView);
                }
            }
        }

        @Override
        public void onVideoRecStateChanged(boolean receiveVideos, List<VideoScreenView> videoScreenViews) {
            if (meetingInfo != null && meetingInfo.layoutType != MeetingModel.LayoutType.VIDEO_LAYOUT) {
                scrollVideoLayout.updateVideoViewWithReceiveState(receiveVideos, videoScreenViews);
            } else if (!variableLayout()) {
                scrollVideoLayout.updateVideoViewWithReceiveState(receiveVideos, videoController.getScrollVideoScreenViews());
                VideoScreenView videoScreenView = videoController.getBigVideoScreenView();
                if (videoScreenView != null) {
                    if (videoScreenView.getVideoInfo() != null) {
                        BaseUser videoUser = videoScreenView.getVideoInfo().getVideoUser();
                        // The big-video update is skipped when the big view belongs to the local
                        // user, hasWatchVideo is true and isVideoDone is false. In that state the
                        // big view keeps its current content.
                        if (videoUser != null && videoUser.isLocalUser() && videoUser.hasWatchVideo() && !videoUser.isVideoDone()) {
                            return;
                        }
                    }
                    videoFragment.updateBigVideo(receiveVideos, videoScreenView);
                }
            }
        }

        @Override
        public void onVideoScreenAdd(VideoScreenView videoScreenView) {
            // A big-video view is placed into videoFragment only in the video layout. Every other
            // new view, including a big view in a data layout, is appended to the scroll strip.
            if (meetingInfo != null && videoScreenView.isBigVideoView()
                    && meetingInfo.layoutType == MeetingModel.LayoutType.VIDEO_LAYOUT) {
                if (!variableLayout()) {
                    videoFragment.setBigVideoScreenView(videoScreenView);
                }
            } else {
                if (scrollVideoLayout != null) {
                    scrollVideoLayout.addVideoAtLastPosition(videoScreenView);
                }
            }
        }

        @Override
        public void onVideoScreenRemove(VideoScreenView videoScreenView) {
            // The view is detached from its parent first. If it was the only content of the
            // full-screen fragment, the activity then leaves full screen and returns to
            // lastFragment.
            if (scrollVideoLayout == null || videoScreenView == null) {
                return;
            }
            UiHelper.removeViewFromParent(videoScreenView);
            if (currentFragment == videoFullScreenFragment && videoFullScreenFragment.isFullVideoLayoutEmpty()) {
                // While the whiteboard-switch panel is open, the strip was hidden when that panel
                // opened, so its hidden layout parameters are kept until the panel closes.
                if (!isCurHideScrollVideosFragment()) {
                    scrollVideoLayout.setVideoParamsWithHiddenState(false);
                }
                videoModel.clearVideoFullScreenMark();
                videoController.pauseOrPlayVideosExcludeFullVideo(false);
                scrollVideoLayout.setScrollViewVisibility(View.VISIBLE);
                videoFragment.hideOrShowVideoView(false);
                turnToFragment(lastFragment);
            }
        }

        private boolean isCurHideScrollVideosFragment() {
            return currentSharePopFragment == switchWhiteBoardFragment;
        }

    };

    /**
     * First setup step, run from onCreate before initViews. It registers for EventBus and camera
     * events, caches the model singletons and meetingInfo, and creates the notifier objects. Every
     * later step depends on the models cached here.
     */
    public void init() {
        CameraDeviceController.getInstance().setCameraStateListener(stateListener);
        screenSwitchHelper = new ScreenSwitchHelper();
        orientationListener = new ScreenOrientationListener();
        screenSwitchHelper.startScreenSwitchListener(orientationListener);
        EventBus.getDefault().register(this);
        userModel = UserModel.getInstance();
        meetingModel = MeetingModel.getInstance();
        meetingInfo = meetingModel.getMeetingInfo();
        meetingModel.setInitMeetingListener(this);
        videoModel = VideoModel.getInstance();
        WaterMarkModel.getInstance().setOnListener(this);
        meetingManager = new MeetingRoomNotify(new WeakReference<>(this));
        robotPenNotify = new RobotPenNotify(this);
        watermarkView = new WatermarkView(this);
        // Room information is requested from the server only when the current server passes
        // isCurFMServer and a non-empty access token is stored.
        if (ServerManager.getInstance().isCurFMServer()) {
            String token = GlobalData.getAccessToken();
            if (!TextUtils.isEmpty(token)) {
                HttpRequest.getRoomInfoFromBoss(meetingModel.getMeetingId(), this);
            }
        }
        // This runs on every entry, so the saved video config is always checked against the room
        // being joined.
        saveRoomIDToSharePreference();
    }

    /**
     * Builds the UI after init. Fragments must exist before the VideoController is handed to
     * videoFragment and variableVideoFragment. An audio meeting opens on the whiteboard with the
     * video strip hidden, while any other meeting opens on videoFragment.
     */
    @Override
    public void initViews() {

        toolbarController = new ToolbarController(topToolbar, bottomToolBar);
        connectStateView = new ConnectStateView(this);
        new ConnectStatePresenterImpl(connectStateView, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        rollCallDialog = new RollCallDialog(this);
        // This must come before the VideoController is created, because the next lines dereference
        // videoFragment and variableVideoFragment.
        initAndAddFragments();
        videoController = new VideoController(this);
        videoFragment.setVideoController(videoController);
        variableVideoFragment.setVideoController(videoController);
        scrollVideoLayout.setVideoController(videoController);
        if (meetingModel.isAudioMeeting()) {
            initMeetingAsAudioOnly();
        } else {
            initMeetingLayoutAsVideo();
        }
        initLocalVideoView();

    }

    /**
     * Per-meeting defaults. The meeting_record flag is reset to false on each entry, and the
     * stored beauty level, 0 if unset, is reapplied to the camera.
     */
    @Override
    public void initValues() {
        callReconnectModel = new CallReconnectModel();
        audioController = new AudioController(this);
        audioController.detectEcho();
        bluetoothHeadsetConnectionManager = new BluetoothHeadsetConnectionManager(this);
        ShareUtil.setShare(this, "meeting_record", false);
        int level = ShareUtil.getInt(this, "BEAUTY_LEVEL", 0);
        CameraDeviceController.getInstance().setBeautyLevel(level);
    }

    @Override
    public void initListeners() {
        meetingModel.addObserver(this);
        meetingModel.setMeetingCationCallBack(meetingCationCallBack);

        // 上次是最后一个字符时执行
        captionTextView.setOnMarqueeFinishListener(() -> captionTextView.setVisibility(View.GONE));

        userStateListener = new MainAndVideoListener();
        userModel.addUserStateUpdateListener(userStateListener);

        videoController.setVideoScreenChangeListener(videoScreenChangeListener);
        linkOrThirdEnterRoomReceiver = new LinkOrThirdEnterRoomReceiver();
        // Listens for the enter-meeting broadcast, which quits this meeting when another one is
        // launched. The receiver is unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("BROADCAST_INTENT_ENTER_MEETING");
        registerReceiver(linkOrThirdEnterRoomReceiver, filter);
    }

    /**
     * Creates every fragment together with its presenter. Each presenter is built around its
     * fragment and is not kept here. All fragments are added hidden in one transaction, so later
     * switching only shows or hides them, and each fragment keeps its state for the life of the
     * activity.
     */
    private void initAndAddFragments() {
        // 初始化fragment对象
        phoneMeetingFragment = new PhoneMeetingFragment();
        chatFragment = new ChatFragment();
        fileListFragment = new FileListFragment();
        boardFragment = new WhiteBoardFragment();
        shareFragment = new ShareScreenFragment();
        shareVncSendFragment = new ShareVncSendFragment();
        videoFragment = new VideoFragment();
        variableVideoFragment = new VariableVideoFragment();
        videoFullScreenFragment = new VideoFullScreenFragment();
        switchWhiteBoardFragment = new SwitchWhiteBoardFragment();
        markWhiteBoardFragment = new MarkWhiteBoardFragment();
        moreFragment = new MoreFragment();
        attenderFragment = new UserFragment();
        mediaShareFragment = new MediaShareFragment();
        voteFragment = new VoteFragment();

        // Presenter
        new VotePresenterImpl(voteFragment);
        new ChatPresenterImpl(chatFragment);
        new FileListPresenterImpl(fileListFragment);
        new WhiteBoardPresenterImpl(boardFragment);
        new ShareVncSendPresenterImpl(shareVncSendFragment);
        new ShareScreenPresenterImpl(shareFragment);
        new SwitchWhiteBoardPresenterImpl(switchWhiteBoardFragment);
        new MarkWhiteBoardPresenter(markWhiteBoardFragment);
        new MorePresenterImpl(moreFragment);
        new UserPresenterImpl(attenderFragment);
        new MediaSharePresenterImpl(mediaShareFragment);
        new PhoneMeetingPresenterImpl(phoneMeetingFragment);

        // Container assignment: meeting_child_layout holds the main data and video fragments,
        // meeting_fragment_layout the chat, user, more and phone panels, share_pop_fragment_layout
        // the file list and whiteboard panels, and full_video_fragment_layout the full-screen
        // video.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.meeting_fragment_layout, chatFragment).hide(chatFragment)
                .add(R.id.share_pop_fragment_layout, fileListFragment).hide(fileListFragment)
                .add(R.id.meeting_child_layout, boardFragment).hide(boardFragment)
                .add(R.id.meeting_child_layout, shareFragment).hide(shareFragment)
                .add(R.id.meeting_child_layout, shareVncSendFragment).hide(shareVncSendFragment)
                .add(R.id.meeting_child_layout, videoFragment).hide(videoFragment)
                .add(R.id.meeting_child_layout, variableVideoFragment).hide(variableVideoFragment)
                .add(R.id.meeting_child_layout, mediaShareFragment).hide(mediaShareFragment)
                .add(R.id.meeting_child_layout, voteFragment).hide(voteFragment)
                .add(R.id.full_video_fragment_layout, videoFullScreenFragment).hide(videoFullScreenFragment)
                .add(R.id.share_pop_fragment_layout, switchWhiteBoardFragment).hide(switchWhiteBoardFragment)
                .add(R.id.share_pop_fragment_layout, markWhiteBoardFragment).hide(markWhiteBoardFragment)
                .add(R.id.meeting_fragment_layout, attenderFragment).hide(attenderFragment)
                .add(R.id.meeting_fragment_layout, moreFragment).hide(moreFragment)
                .add(R.id.meeting_fragment_layout, phoneMeetingFragment).hide(phoneMeetingFragment)
                .commit();
    }

    private void initMeetingLayoutAsVideo() {
        turnToFragment(videoFragment);
    }

    /**
     * An audio-only meeting has no video area, so the whiteboard becomes the starting main
     * fragment and the scroll strip is hidden.
     */
    private void initMeetingAsAudioOnly() {
        turnToFragment(boardFragment);
        scrollVideoLayout.setAllStuffInvisible();
    }

    private void initLocalVideoView() {
        localVideoLayout.addView(videoController.getLocalVideoScreenView());
    }

    /**
     * Called when the meeting model finishes joining. setup() normally runs at once. In a
     * multi-language room, a user who is not a translator runs it only after choosing a listening
     * language in the dialog.
     */
    @Override
    public void initMeetingCompleted(MeetingModel.ProductType productType) {
        // A translator hears their own source language, taken from TranslateEngine, so no dialog
        // is shown for them.
        if (ConfDataContainer.getInstance().getCurrentRoomInfo().enableMultiLanguage == 1) {
            BaseUser baseUser = UserModel.getInstance().getLocalUser();
            boolean isTransUser = TranslateEngine.isTranslateUser(baseUser.getUserID());
            if (!isTransUser) {
                showVenueLanguageSelectDialog();
            } else {
                TranslateInfo translateInfo = TranslateEngine.getTranslateInfo(baseUser.getUserID());
                TranslateEngine.setReceiveLanguage(baseUser.getUserID(), translateInfo.srcLanguage.languageCode);
                setup();
            }
        } else {
            setup();
        }
    }

    /**
     * Completes entry once the listening language is settled. It starts the room notifier, fills
     * the toolbars, stores login parameters, uploads device info if needed, sets playback volume
     * to 50, and starts custom audio and video broadcasts when they are enabled.
     */
    private void setup() {
        meetingManager.setup();
        toolbarController.initViews();
        // 存储登录时本地保存的语音视频配置等参数
        saveLoginParam();
        AnalysisRequest.uploadDeviceInfoIfNeed();
        resetAudioParam();
        parseJoinRoomParam();
    }

    private void parseJoinRoomParam() {
        if (AppCache.isCustomAudioEnable()) {
            AudioModel.getInstance().startLocalUserAudioBroadcast();
        }
        if (AppCache.isCustomVideoEnable()) {
            BaseUser localUser = UserModel.getInstance().getLocalUser();
            VideoModel.getInstance().broadcastVideoByUser(localUser, true);
        }
    }

    /**
     * The dialog's callback receives the chosen TranslateLanguage in msg.obj, applies it as the
     * receive language and then calls setup(). Closing the dialog any other way leaves setup()
     * unrun. The local user's current language code is passed in as the preselected entry.
     */
    private void showVenueLanguageSelectDialog() {
        VenueLanguageSelectDialog dialog = new VenueLanguageSelectDialog(this);
        dialog.setCallback(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                TranslateLanguage receiveLanguage = (TranslateLanguage) msg.obj;
                TranslateEngine.setReceiveLanguage(UserModel.getInstance().getLocalUser().getUserID(), receiveLanguage.languageCode);
                setup();
                return false;
            }
        });
        String receiveLanguage = UserModel.getInstance().getLocalUser().getLanguageCode();
        dialog.setData(TranslateEngine.getTranslateLanguageList(), receiveLanguage);
        dialog.show();
    }

    private void saveRoomIDToSharePreference() {
        ConfigEntity config = ConfigService.loadConfig("android_video_config", this);
        // The saved video config stays valid only when it was stored for the same room. For
        // example, stored room 42 with joined room 42 keeps it valid. Joining room 43 overwrites
        // the room ID and marks the config invalid.
        if (config.roomID == meetingModel.getMeetingId()) {
            config.isConfigValid = true;
        } else {
            config.roomID = meetingModel.getMeetingId();
            config.isConfigValid = false;
        }
        ConfigService.saveConfig("android_video_config", this);
    }

    private void saveLoginParam() {
        WriteLoginParamUtils.saveMeetingAndLocalUserInfo(userModel.getLocalUser(),
                meetingModel.getMeetingId(), meetingModel.getMeetingName());
        int roomLoginType = getIntent().getIntExtra("roomLoginType", 0);
        Logger.info(TAG, "roomLoginType = " + roomLoginType);
        // roomLoginType comes from the launching intent and defaults to 0. A value of 0 records
        // the exit as not normal and any other value records it as normal. quitRoomNormal later
        // sets it to normal.
        if (roomLoginType == 0) {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(false);
        } else {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        }
    }

    /**
     * When no panel is open, full screen is not showing, and the toolbar controller says the touch
     * should hide the bars, the event is consumed. Only ACTION_DOWN posts the hide request, and
     * the views beneath never see that touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (currentPopFragment == null && currentSharePopFragment == null && currentFragment != videoFullScreenFragment &&
                toolbarController.shouldHideTopAndBottomToolbar(ev)) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_TOOLBAR));
            }
            return true;
        }
        // An exception thrown during child dispatch is logged, and the event is reported as
        // unhandled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    /**
     * Orientation tracking starts in onResume and stops in onPause, so rotation is only followed
     * while the screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        connectStateView.onResume();
        if (screenSwitchHelper != null)
            screenSwitchHelper.startScreenSwitchListener(orientationListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (screenSwitchHelper != null)
            screenSwitchHelper.stopScreenSwitchListener();
    }

    /**
     * Undoes onStop. A disabled local user leaves the room instead. Otherwise the app is marked as
     * in the foreground, the camera closed in onStop is reopened, video reception is re-enabled if
     * allowed, landscape gets the full-screen window, and any pending roll call is shown again.
     */
    @Override
    public void onRestart() {
        boolean localUserDisable = UserModel.getInstance().isLocalUserDisable();
        if (localUserDisable) {
            Logger.error(TAG, "onStart localUser state is disable, quit room");
            quitRoomNormal();
        } else {
            ReceiveDataRules.setAppForeground(true);
            // 打开摄像头
            if (MeetingUtils.isNeedOpenCamera()) {
                MeetingCoreMessage.getInstance().post(()-> {
                    CameraDeviceController.getInstance().openLastCamera(MeetingActivity.this);
                });
            }
            if (ReceiveDataRules.isReceiveVideoEnable()) {
                ReceiveDataRules.notifyReceiveVideoTypeChanged(true);
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                UiHelper.setWindowFullScreen(getWindow());
            }
            if (rollCallDialog != null) {
                rollCallDialog.reStartToShow();
            }
        }
        // The scroll strip is adjusted only after the superclass restart, and only when the user
        // was not removed and the strip exists.
        super.onRestart();
        if (!localUserDisable && scrollVideoLayout!=null) {
            scrollVideoLayout.updateScrollVideosLayoutParamsOnRestart();
        }
    }

    /**
     * Releases the camera while the screen is hidden, so another app can use it. When the activity
     * is not finishing, video reception is switched off until onRestart turns it back on.
     */
    @Override
    public void onStop() {
        super.onStop();
        // 关闭摄像头
        if (MeetingUtils.isNeedOpenCamera()) {
            MeetingCoreMessage.getInstance().post(()-> CameraDeviceController.getInstance().closeCamera());
        }
        if (!isFinishing()) {
            ReceiveDataRules.setAppForeground(false);
            ReceiveDataRules.notifyReceiveVideoTypeChanged(false);
        }
    }

    /**
     * Portrait restores the normal window unless full-screen video is showing. Landscape, or
     * full-screen video in either orientation, uses the full-screen window. The whiteboard ball
     * and toolbars are then realigned for the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !isCurFullScreenFragment()) {
            UiHelper.setWindowNormal(getWindow());
        } else {
            UiHelper.setWindowFullScreen(getWindow());
        }
        whiteBoardToolBall.setVerticalCenter();
        if (toolbarController != null) {
            toolbarController.updateViewsWithOrientation(newConfig.orientation);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        if (savedInstanceState != null) {
            savedInstanceState.clear();
            Logger.debug(TAG, "onCreate savedInstanceState != null");
        }

        // The window format and content view must be set before isContentViewReady, because that
        // check and init both use the bound views.
        super.onCreate(savedInstanceState);
        ReceiveDataRules.setAppForeground(true);
        setWindowAttrAndContentView();
        // Each bound view must be non-null before the four setup steps run, because they
        // dereference them. If the check fails, the room is quit right away.
        if(savedInstanceState==null && isContentViewReady()) {
            init();
            initViews();
            initValues();
            initListeners();
            firstEnterRefreshView();
        } else {
            Logger.error(TAG, "onCreate localUser state is disable, quit room");
            quitRoomNormal();
        }
        // The room ID is stored under crashRoomId on every create.
        ShareUtil.setShare(this, "crashRoomId", "" + MeetingModel.getInstance().getMeetingInfo().roomID);
        // requestMeetingPermission returns the permissions still missing. If the camera is among
        // them, a dialog points the user to the system permission page.
        List<String> permission = PermissionUtils.requestMeetingPermission(this);
        if (permission != null && permission.contains(Manifest.permission.CAMERA)) {
            showSinglePermissionDialog(Manifest.permission.CAMERA);
        }
    }

    private boolean isContentViewReady() {
        return meetingRelativeLayout!=null && bottomToolBar!=null && scrollVideoLayout!=null
                && topToolbar!=null && localVideoLayout!=null && whiteBoardToolBall!=null;
    }

    private void setWindowAttrAndContentView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        if (!ScreenUtils.isPhone()) {
            UiHelper.setWindowFullScreen(getWindow());
        }
        setContentView(R.layout.activity_meeting);
    }

    /**
     * Asks the model to reset its layout info 700 ms after entry, giving the fragments added in
     * initViews time to attach. The Handler uses the calling thread's looper, which is the main
     * thread in onCreate.
     */
    private void firstEnterRefreshView() {
        new Handler().postDelayed(()-> meetingModel.resetLayoutInfo(), 700);
    }

    /**
     * Shows a tip for one missing permission. Its button opens the system permission page; it does
     * not request the permission again. A null type shows nothing.
     */
    private void showSinglePermissionDialog(String permissionType) {
        if (permissionType == null) {
            return;
        }
        PermissionTipsDialog singleDialog = new PermissionTipsDialog(this,
                PermissionTipsDialog.DialogType.NO_PMS_CHECK);
        singleDialog.setSinglePermission(permissionType);
        singleDialog.setDialogClickListener(()->{
            PermissionsPageUtils permissionsPageUtils = new PermissionsPageUtils(this);
            permissionsPageUtils.jumpPermissionPage();
        });
        singleDialog.show();
    }

    /**
     * Handles results for the request codes started here and elsewhere. Code 1 is the camera
     * capture from takePhotoForShare, 2 is the picker from shareLocalPhoto, 123 is forwarded to
     * shareVncSendFragment, 11 clears the record check box when denied, and 6 is rebroadcast as a
     * Bluetooth response.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // takePhotoForShare closed the meeting camera before launching the capture app, so
                // it is reopened whatever the result was. A return value of -1 shows a failure
                // toast.
                int result = CameraDeviceController.getInstance().openLastCamera(this);
                if(result == -1){
                    ToastUtils.longToast(getString(R.string.hst_open_camera_failed));
                }

                if (resultCode != RESULT_OK) {
                    break;
                }
                openPhotoFromUri();
                break;
            case 2:
                // A cancelled picker returns no data, so nothing is shared.
                if (data == null) {
                    break;
                }
                String filePath = MediaUtils.getImagePath(this, data.getData());
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Decoding with inJustDecodeBounds reads only the image size into outWidth and
                // outHeight, without loading pixels. Those sizes travel with the path in the
                // LOCAL_FILE_PATH event.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, opts);

                EventBus.getDefault().post(new LocalFileDto(BaseDto.LOCAL_FILE_PATH,
                        filePath, opts.outWidth, opts.outHeight));
                break;
            case 123:
                shareVncSendFragment.onActivityResult(requestCode, resultCode, data);
                break;
            case 11:
                if (resultCode != RESULT_OK) {
                    moreFragment.setRecordCheckBox(false);
                    ToastUtils.shortToast(AppUtils.getAppName() + getString(R.string.hst_has_no_share_permission));
                }
                break;
            case 6:
                EventBus.getDefault().post(new BaseDto(BaseDto.OPEN_BLUETOOTH_RESPONSE, resultCode));
                break;
        }
    }

    /**
     * Shares the captured photo. A path that cannot be resolved shows a toast. A missing file, for
     * example when capture was aborted, returns without a message. Otherwise the path and
     * bounds-only dimensions are posted, the same way as for picked images.
     */
    private void openPhotoFromUri() {
        String filePath = MediaUtils.getImagePath(this, outputFileUri);
        if (filePath == null) {
            ToastUtils.shortToast(R.string.hst_faile_pictured);
            return;
        }
        // The existence check uses the URI's own path, while decoding uses the path resolved by
        // MediaUtils.
        File file = new File(outputFileUri.getPath());
        if (!file.exists()) {
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        EventBus.getDefault().post(new LocalFileDto(BaseDto.LOCAL_FILE_PATH,
                filePath, opts.outWidth, opts.outHeight));
    }

    /**
     * Central EventBus handler for UI requests from the fragments, toolbars and dialogs. With the
     * default posting thread mode, it runs on the thread that posted. Switch requests call
     * turnToFragment directly. Layout requests only call meetingModel's broadcast methods, and
     * update() then switches the fragment.
     */
    @Subscribe
    public void onEventMainThread(BaseDto dto) {
        switch (dto.getType()) {
            case BaseDto.SCREEN_ROTATE_OPENED:
                // Reapplies the orientation saved by the helper once the user turns rotation back
                // on.
                orientationListener.onOrientationChanged(screenSwitchHelper.getSavedOrientation());
                break;
            // Layout changes lock to portrait and turn auto-rotation off; the next case restores
            // the user's previous rotation setting.
            case BaseDto.SCREEN_ROTATE_ORIENTATION_PORTRAIT://布局变化的时候，对于布局不需要响应屏幕旋转
                // onOrientationChanged runs before screenRotateIsOpen is cleared, because the
                // listener ignores requests while rotation is off. In the reverse order, the
                // portrait lock would never be applied.
                orientationListener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                SettingLayout.screenRotateIsOpen = false;
                break;
            case BaseDto.SCREEN_ROTATE_ORIENTATION_PORTRAIT_CLOSE:
                orientationListener.onOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                SettingLayout.screenRotateIsOpen = SettingLayout.lastScreenRotateIsOpen;
                break;
            // Bluetooth SCO audio is restarted 1.5 s after a phone call ends, and only if the
            // manager exists.
            case BaseDto.PHONE_STATE_FINISH:
                HandlerUtils.postDelayedToMain(() -> {
                    if (bluetoothHeadsetConnectionManager != null) {
                        bluetoothHeadsetConnectionManager.startBluetoothSco();
                    }
                }, 1500L);
                break;
            case BaseDto.MEETINGACTIVITY_QUICK_ABANDON:
                dismissMeetingRecvDialog();
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_CHAT_FRAGMENT:
                turnToFragment(chatFragment);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_USER_FRAGMENT:
                turnToFragment(attenderFragment);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_MORE_FRAGMENT:
                turnToFragment(moreFragment);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_LAST_FRAGMENT:
                turnToFragment(lastFragment);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_MARK_WHITE_BOARD_FRAGMENT:
                turnToFragment(markWhiteBoardFragment);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_FILE_LIST_FRAGMENT:
                turnToFragment(fileListFragment);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_SWITCH_FRAGMENT:
                videoController.hideOrShowScrollVideos(true);
                scrollVideoLayout.setVideoParamsWithHiddenState(true);
                turnToFragment(switchWhiteBoardFragment);
                break;
            case BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT:
                if (currentSharePopFragment == switchWhiteBoardFragment) {
                    scrollVideoLayout.setVideoParamsWithHiddenState(false);
                    videoController.hideOrShowScrollVideos(false);
                }
                hideSharePopFragment();
                break;
            case BaseDto.MEETINGACTIVITY_HIDE_POP_FRAGMENT:
                hidePopFragment();
                // Closing a panel can restore the normal window, so full-screen video gets the
                // full-screen window again. The chat emoji keyboard is also dismissed.
                if (videoModel.hasVideoFullScreen()) {
                    UiHelper.setWindowFullScreen(getWindow());
                }
                if (chatFragment != null){
                    chatFragment.dismissEmotionKeyboard();
                }
                break;
            case BaseDto.MEETINGACTICITY_TURN_TO_DEFAULT_LAYOUT:
                // The default four-way video layout is broadcast only when the product type
                // ordinal is 0. Other product types ignore this request.
                if (meetingModel.getProductType().ordinal() != 0) {
                    break;
                }
                meetingModel.broadcastVideoLayout(RoomWndState.SplitStyle.SPLIT_STYLE_4);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_SHARE_SCREEN_FRAGMENT:
            case BaseDto.MEETINGACTIVITY_TURN_TO_SEND_VNC_FRAGMENT:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_SHARE_SCREEN);
                break;
            case BaseDto.MEETINGACTIVITY_SHARE_LOCAL_PHOTO:
                shareLocalPhoto();
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_MEDIA_SHARE_FRAGMENT:
                meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_MEDIA_SHARE);
                break;
            case BaseDto.MEETINGACTIVITY_SWITCH_VOTE:
                meetingModel.broadcastVoteLayout();
                break;
            case BaseDto.MEETINGACTIVITY_TAKE_PHOTO:
                // Without the camera permission no capture is attempted; the dialog only points
                // the user to settings.
                if (!PermissionUtils.checkPermissions(MeetingActivity.this, Manifest.permission.CAMERA)) {
                    showSinglePermissionDialog(Manifest.permission.CAMERA);
                    break;
                }
                takePhotoForShare();
                break;
            case BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL:
                quitRoomNormal();
                break;
            case BaseDto.MEETINGACTIVITY_SHOW_EXIT_ROOM_DIALOG:
                Logger.info(TAG, "ready to show exit dialog");
                getExitDialog().initShow();
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_PHONE_MEETING_FRAGMENT:
                turnToFragment(phoneMeetingFragment);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_LAST_POP_FRAGMENT:
                turnToFragment(moreFragment);
                break;
        }
    }

    /**
     * Teardown undoes init and initListeners: it removes observers, listeners, timers, the
     * receiver and dialogs. Video and room are released before the notifier objects and audio.
     * Every step is null-guarded, because a failed onCreate skips init and leaves those fields
     * null.
     */
    @Override
    public void onDestroy() {
        Logger.info(TAG, "mainActivity is onDestroy!!!");
        if(meetingModel != null) {
            meetingModel.deleteObserver(this);
        }
        CameraDeviceController.getInstance().setCameraStateListener(null);
        dismissAllDialogs();
        // EventBus is unregistered here, so events posted by later steps or by other components no
        // longer reach onEventMainThread.
        clearMeetingData();
        if (screenSwitchHelper != null) {
            screenSwitchHelper.stopScreenSwitchListener();
        }
        if(connectStateView != null) {
            connectStateView.onDestroy();
        }
        if(callReconnectModel != null) {
            callReconnectModel.onDestroy();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (cycleTimeInterval != null) {
            cycleTimeInterval.cancel();
        }
        // The receiver field is set only by initListeners, so the null check skips unregistering
        // when onCreate never reached it.
        if (linkOrThirdEnterRoomReceiver != null) {
            unregisterReceiver(linkOrThirdEnterRoomReceiver);
        }
        if(userModel != null && userStateListener != null) {
            userModel.removeUserStateUpdateListener(userStateListener);
        }
        if(toolbarController != null) {
            toolbarController.onDestroy();
        }
        if (meetingModel != null) {
            meetingModel.setInitMeetingListener(null);
        }
        // This is where the room is actually left. quitRoomNormal only finishes the activity, and
        // leaving the room happens here in onDestroy.
        releaseVideoAndQuitRoom();
        if(meetingManager != null) {
            meetingManager.releaseObj();
        }
        if (robotPenNotify != null) {
            robotPenNotify.releaseObj();
            robotPenNotify = null;
        }
        if (bluetoothHeadsetConnectionManager != null) {
            bluetoothHeadsetConnectionManager.unregisterReceiver();
        }
        if (audioController != null) {
            audioController.releaseObject();
        }
        try {
            super.onDestroy();
        } catch (Exception e) {
            Logger.info(TAG, e.getMessage());
        }
    }

    /**
     * All video views are removed and the controller is released before meetingModel.quitRoom
     * runs.
     */
    private void releaseVideoAndQuitRoom() {
        // 释放视频
        if (videoController != null) {
            videoController.removeAllVideos();
            videoController.releaseObj();
        }
        // 退出房间
        if(meetingModel != null) {
            meetingModel.quitRoom();
        }
    }

    private void dismissAllDialogs() {
        if(exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if(rollCallDialog != null && rollCallDialog.isShowing()) {
            rollCallDialog.dismissAndRemoveMsg();
        }
    }

    /**
     * Resets process-wide meeting state: the instant-meeting busy flag, the entered flag and both
     * stored room infos. This lets a later entry start clean.
     */
    private void clearMeetingData() {
        InstantMeetingModel.getInstance().reportUserState(1);
        InstantMeetingModel.getInstance().setBusy(false);
        GlobalData.setIsMeetingEnter(false);
        EventBus.getDefault().unregister(this);
        GlobalData.setRoomInfo(null);
        GlobalData.setPreRoomInfo(null);
    }

    /**
     * Sets the current audio parameters' play volume to 50 on each entry, leaving the other fields
     * as stored.
     */
    private void resetAudioParam() {
        AudioParam audioParam = AudioModel.getInstance().getCurAudioParam();
        audioParam.playVolume = 50;
        AudioModel.getInstance().setCurAudioParam(audioParam);
    }

    /**
     * Back closes the topmost layer first: the phone panel, then a pop panel, then a share panel,
     * then full-screen video. Otherwise it returns to lastFragment when the current fragment fails
     * isMeetingFragment, or offers the exit dialog.
     */
    @Override
    public void onBackPressed() {
        // The posted event returns to the more panel. EventBus delivers it synchronously, so
        // turnToFragment hides the phone panel and clears secondFragment before the assignment
        // below runs.
        if (secondFragment != null) {
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_LAST_POP_FRAGMENT));
            secondFragment = null;
        } else if (currentPopFragment != null) {
            Logger.info(TAG, "return, currentPopFragment = " + currentPopFragment);
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_POP_FRAGMENT));
        } else if (currentSharePopFragment != null) {
            Logger.info(TAG, "return, hide currentSharePopFragment = " + currentSharePopFragment);
            // 隐藏了白板切换，在隐藏，要显示所以视频窗口
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT));
        } else if (isCurFullScreenFragment()) {
            // Full screen is left by broadcasting a full-screen off state for the current video.
            // The UI then changes through onVideoFullScreen, not here.
            Logger.info(TAG, "return, quit full screen");
            VideoInfo fullScreenVideo = VideoModel.getInstance().getFullScreenVideoInfo();
            VideoModel.getInstance().broadcastVideoFullScreen(fullScreenVideo, false);
        } else if (!isMeetingFragment()) {
            Logger.info(TAG, "return, turn to lastFragment = " + lastFragment
                    + ", curFragment = " + currentFragment);
            turnToFragment(lastFragment);
        } else {
            Logger.info(TAG, "on BackPressed ready to show ExitMeetingDialog");
            getExitDialog().initShow();
        }
    }

    private boolean isCurFullScreenFragment() {
        return currentFragment == videoFullScreenFragment;
    }

    /**
     * Launches the system camera to capture a photo for sharing, with result code 1.
     */
    private void takePhotoForShare() {
        // The meeting camera is closed first so the capture app can open the device.
        // onActivityResult case 1 reopens it.
        MeetingCoreMessage.getInstance().post(()-> CameraDeviceController.getInstance().closeCamera());
        // Every capture writes to the same temp_photo.jpg in the pictures directory, replacing the
        // previous one.
        outputFileUri = Uri.fromFile(new File(SDUtils.getPicturesDir(), "temp_photo.jpg"));
        try {
            Intent intentTakePhoto = new Intent();
            intentTakePhoto.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intentTakePhoto.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(intentTakePhoto, 1);
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(this, R.string.hst_uknowError);
        }
    }

    /**
     * Opens the system document picker for any openable image, with result code 2. The chosen URI
     * is resolved to a file path in onActivityResult.
     */
    private void shareLocalPhoto() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 2);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    /**
     * Observer callback from MeetingModel with the new MeetingInfo. It picks the fragment for the
     * layout, rearranges videos for it, and hands the choice to
     * handleFragmentAndBallWhenLayoutChanged. A dataActive value it does not handle returns early
     * and changes nothing.
     */
    @Override
    public void update(Observable observable, Object o) {
        BaseFragment baseFragment = null;
        meetingInfo = (MeetingInfo) o;
        // Ordinals 0 and 1 select a data fragment from dataActive, and ordinal 2 selects a video
        // fragment. Any other ordinal leaves baseFragment null, so no switch happens, but the
        // layout snapshot is still updated.
        switch (meetingInfo.layoutType.ordinal()) {
            case 0:
            case 1:
                if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_SHARE_SCREEN) {
                    List<BaseShareBean> beans = ShareBeanManager.getBeans();
                    // Uses the VNC-send fragment only when the active index is inside the
                    // share-bean list and that bean's id is 2. For example, with 3 beans and
                    // active index 1 holding id 2, VNC send is chosen. An empty list, or an index
                    // of 3 or more, falls back to shareFragment.
                    if (beans.size() > ShareBeanManager.getActiveIndex()) {
                        if (beans.get(ShareBeanManager.getActiveIndex()).getId() == 2) {
                            baseFragment = shareVncSendFragment;
                        } else {
                            baseFragment = shareFragment;
                        }
                    } else {
                        baseFragment = shareFragment;
                    }
                    resetVideoWhenToShare();
                } else if (isWhiteBoardDataActive()) {
                    baseFragment = boardFragment;
                    if (!meetingModel.isAudioMeeting() && currentFragment != boardFragment
                            && currentFragment != videoFullScreenFragment) {
                        handleVideoWhenWhiteBoardDataActive();
                    }
                } else if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_MEDIA_SHARE) {
                    baseFragment = mediaShareFragment;
                    resetVideoWhenToShare();
                } else if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_VOTE) {
                    // 视频全屏时，不允许出现布局改变
                    if (currentFragment != videoFullScreenFragment) {
                        baseFragment = voteFragment;
                        handleVideoWhenVoteDataActive();
                    }
                } else {
                    // Returning here skips handleFragmentAndBallWhenLayoutChanged, so
                    // currentLayoutType and currentVideoType keep their old values.
                    return;
                }
                break;
            // In the video layout, the strip and big video are rebuilt only for non-audio
            // meetings. An audio meeting still switches fragments below.
            case 2:
                if (variableLayout()) {
                    baseFragment = variableVideoFragment;
                    variableVideoFragment.setVideoLayout(meetingInfo.videoNumber);
                } else {
                    baseFragment = videoFragment;
                }
                if (!meetingModel.isAudioMeeting()) {
                    handleVideoIfCurNotVideoLayout(baseFragment);
                }
                break;
            default:
                break;
        }
        handleFragmentAndBallWhenLayoutChanged(baseFragment);
    }

    private boolean variableLayout() {
        if (meetingInfo == null) {
        }
        return false;
    }

    /**
     * An audio-only product has no video to rearrange, so it only posts a hide of the scroll view.
     * Other products move the big video into the strip and reset the strip for sharing.
     */
    private void resetVideoWhenToShare() {
        if (meetingModel.getMeetingInfo().productType != MeetingModel.ProductType.PRODUCT_TYPE_AUDIO_ONLY) {
            handleVideoWhenShareDataActive();
            scrollVideoLayout.resetLayoutStateOnShare();
        } else {
            scrollVideoLayout.postHideVideoScrollViewState(true);
        }
    }

    /**
     * Before the vote fragment appears, the big video is moved to the head of the scroll strip and
     * the strip is reset for the new layout. Both call sites reach it with dataActive already
     * DATA_VOTE, so the block runs on every call.
     */
    private void handleVideoWhenVoteDataActive() {
        if (meetingInfo.dataActive == MeetingModel.DataActive.DATA_VOTE ||
                (currentLayoutType != MeetingModel.LayoutType.STANDARD_LAYOUT &&
                currentLayoutType != MeetingModel.LayoutType.CULTIVATE_LAYOUT)) {
            VideoScreenView videoScreenView = videoController.getBigVideoScreenView();
            if (videoScreenView != null) {
                scrollVideoLayout.addVideoAtFirstPosition(videoScreenView);
            }
            scrollVideoLayout.resetLayoutStateOnLayoutChange();
        }
    }

    /**
     * Only when leaving a layout other than standard or cultivate is the big video moved to the
     * first position of the strip before sharing starts. In those two layouts, the strip already
     * holds it.
     */
    private void handleVideoWhenShareDataActive() {
        if (currentLayoutType != MeetingModel.LayoutType.STANDARD_LAYOUT &&
                currentLayoutType != MeetingModel.LayoutType.CULTIVATE_LAYOUT) {
            VideoScreenView videoScreenView = videoController.getBigVideoScreenView();
            if (videoScreenView != null) {
                scrollVideoLayout.addVideoAtFirstPosition(videoScreenView);
            }
            scrollVideoLayout.resetLayoutStateOnShare();
        }
    }

    /**
     * Before the whiteboard appears, the big video moves to the front of the strip and the strip
     * is reset for the layout change. update() calls this only when whiteboard data is active, so
     * the block always runs from there.
     */
    private void handleVideoWhenWhiteBoardDataActive() {
        if (isWhiteBoardDataActive() || (currentLayoutType != MeetingModel.LayoutType.STANDARD_LAYOUT &&
                currentLayoutType != MeetingModel.LayoutType.CULTIVATE_LAYOUT)) {
            VideoScreenView videoScreenView = videoController.getBigVideoScreenView();
            if (videoScreenView != null) {
                scrollVideoLayout.addVideoAtFirstPosition(videoScreenView);
            }
            scrollVideoLayout.resetLayoutStateOnLayoutChange();
        }
    }

    /**
     * DATA_DEFAULT counts as whiteboard, so a room with no explicit data selection opens the
     * whiteboard fragment.
     */
    private boolean isWhiteBoardDataActive() {
        return meetingInfo.dataActive == MeetingModel.DataActive.DATA_WHITEBOARD ||
                meetingInfo.dataActive == MeetingModel.DataActive.DATA_DEFAULT;
    }

    /**
     * Rebuilds the four-screen video grid when the previous layout was not the video layout, or
     * when the previous or new video number is 0, 3, 1001 or 1002. For videoFragment it also
     * refills the big-video slot and resumes playback, unless a video is full screen.
     */
    private void handleVideoIfCurNotVideoLayout(Fragment baseFragment) {
        if (currentLayoutType != MeetingModel.LayoutType.VIDEO_LAYOUT
                || currentVideoType == 3 || currentVideoType == 0
                || currentVideoType == 1001 || currentVideoType == 1002
                || meetingInfo.videoNumber == 0
                || meetingInfo.videoNumber == 1001
                || meetingInfo.videoNumber == 1002
                || meetingInfo.videoNumber == 3) {
            videoController.adjustVideoLayoutFourScreens();
            if (baseFragment instanceof VideoFragment) {
                scrollVideoLayout.expendScrollVideoOnVideoLayoutAndNotify();
                if (!videoModel.hasVideoFullScreen()) {
                    videoController.pauseOrPlayVideosExcludeFullVideo(false);
                    videoFragment.hideOrShowVideoView(false);
                    VideoScreenView videoScreenView = videoController.getBigVideoScreenView();
                    if (videoScreenView != null) {
                        videoFragment.setBigVideoScreenView(videoScreenView);
                    }
                }
            } else {
                variableVideoFragment.updateVideoScreens(videoController.getVideoScreenViews());
            }
        }
    }

    /**
     * Applies the fragment chosen by update(), records the layout as current, sets the whiteboard
     * ball marks and strip state for share, variable or video fragments, and closes any share
     * panel.
     */
    private void handleFragmentAndBallWhenLayoutChanged(BaseFragment baseFragment) {
        videoFragment.hideOrShowVideoView(false);
        scrollVideoLayout.setVideoParamsWithHiddenState(false);
        // These snapshot fields are written only after the handleVideo* helpers have compared
        // against them, so they describe the layout being left during update().
        currentLayoutType = meetingInfo.layoutType;
        currentVideoType = meetingInfo.videoNumber;
        // A switch happens only when the main area shows a layout fragment. While full screen is
        // showing, the choice is stored in lastFragment so that leaving full screen opens it. A
        // null baseFragment makes turnToFragment return at once.
        if (isNeedTurnToFragment() && currentFragment != baseFragment) {
            turnToFragment(baseFragment);
        } else {
            lastFragment = baseFragment;
        }

        if (baseFragment == shareFragment || baseFragment == shareVncSendFragment) {
            whiteBoardToolBall.setShareScreenIsMark(false);
            switchWhiteBoardFragment.setIsShareScreenFragment(true);
            scrollVideoLayout.expandedScrollVideoLayoutAndNotify();
        } else if (baseFragment == variableVideoFragment) {
            whiteBoardToolBall.setShareScreenIsMark(false);
            switchWhiteBoardFragment.setIsShareScreenFragment(false);
            scrollVideoLayout.hindScrollLayout();
        } else if (baseFragment == videoFragment) {
            whiteBoardToolBall.setShareScreenIsMark(true);
            switchWhiteBoardFragment.setIsShareScreenFragment(false);
            scrollVideoLayout.expendScrollVideoOnVideoLayoutAndNotify();
        }
        // A layout change always closes the share panel. Posting the event also restores the strip
        // when the whiteboard-switch panel was the one open.
        EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_HIDE_SHARE_POP_FRAGMENT));
    }

    /**
     * Matches the main-area data and video fragments but not the full-screen fragment. That
     * difference is what lets layout changes wait until full screen ends.
     */
    private boolean isNeedTurnToFragment() {
        return currentFragment instanceof WhiteBoardFragment || currentFragment instanceof VideoFragment
                || currentFragment instanceof VariableVideoFragment || currentFragment instanceof ShareScreenFragment
                || currentFragment instanceof MediaShareFragment || currentFragment instanceof ShareVncSendFragment
                || currentFragment instanceof VoteFragment;
    }

    /**
     * Watermark switch from WaterMarkModel. time is the interval in minutes between 30-second
     * bursts, and false stops both timers and clears the overlay.
     */
    @Override
    public void openWaterMark(boolean openWaterMark, int time) {
        Logger.info("MeetingRoomNotify", "isOpenWaterMark" + openWaterMark + ";time" + time);
        if (openWaterMark) {
            // Repeats every `time` minutes over a two-hour window and restarts itself on finish,
            // so the cycle never ends until stopWaterMarkCountDownTimer or onDestroy. Each tick starts a 30 s
            // burst.
            cycleTimeInterval = new CountDownTimer(7200_000, time * 60 * 1000) {
                @Override
                public void onTick(long l) {
                    startWaterMarkCountDownTimer();
                }

                @Override
                public void onFinish() {
                    cycleTimeInterval.start();
                }
            };
            // With time 5, the cycle timer ticks at start and then about every 5 minutes. Each
            // tick starts a fresh 30-second burst, giving about 24 bursts in each two-hour period
            // before onFinish restarts it.
            cycleTimeInterval.start();
        } else {
            stopWaterMarkCountDownTimer();
        }
    }

    /**
     * Cancels the burst and the cycle timer, then clears the overlay on the main thread. This way,
     * a burst in progress does not leave a watermark on screen.
     */
    private void stopWaterMarkCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (cycleTimeInterval != null) {
            cycleTimeInterval.cancel();
        }
        HandlerUtils.postToMain(() -> watermarkView.clearWatermark());
    }

    private void startWaterMarkCountDownTimer() {
        // A burst lasts 30 s with a tick every 4 s, so showWatermark runs about eight times, from
        // the start through about 28 s. onFinish then clears it. The field is replaced by each new
        // burst.
        countDownTimer = new CountDownTimer(30_000, 4_000) {
            @Override
            public void onTick(long l) {
                HandlerUtils.postToMain(() -> watermarkView.showWatermark());
            }

            @Override
            public void onFinish() {
                HandlerUtils.postToMain(() -> watermarkView.clearWatermark());
            }
        };
        countDownTimer.start();
    }

    /**
     * True for all seven main-area fragment types and for the full-screen fragment.
     */
    private boolean isMeetingFragment() {
        return currentFragment instanceof WhiteBoardFragment || currentFragment instanceof VideoFragment
                || currentFragment instanceof VariableVideoFragment || currentFragment instanceof ShareScreenFragment ||
                currentFragment instanceof VideoFullScreenFragment || currentFragment instanceof MediaShareFragment
                || currentFragment instanceof ShareVncSendFragment || currentFragment instanceof VoteFragment;
    }

    /**
     * Single entry point for showing a fragment. Each fragment falls into one of four classes: the
     * phone panel, pop panels (chat, user, more), share panels (switch, mark, file list), or
     * main-area fragments. A main switch hides the current fragment and records it in
     * lastFragment. A null fragment does nothing.
     */
    private void turnToFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Logger.info(TAG, "turn to the fragment = " + fragment.getClass().getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The phone panel opens only when none is already open, and it closes any pop panel first.
        // It is tracked in secondFragment, not in currentFragment.
        if (fragment instanceof PhoneMeetingFragment) {
            if (secondFragment != null) {
                return;
            }
            hidePopFragment();
            transaction.show(fragment).commitAllowingStateLoss();
            secondFragment = fragment;
        } else if (isPopFragment(fragment)) {
            // Only one pop panel at a time: a request while another is showing is dropped rather
            // than swapped, so the caller must first hide the current one with
            // MEETINGACTIVITY_HIDE_POP_FRAGMENT.
            if (currentPopFragment != null) {
                return;
            }
            if (secondFragment != null) {
                transaction.hide(secondFragment);
                secondFragment = null;
            }
            transaction.show(fragment).commitAllowingStateLoss();
            currentPopFragment = fragment;
        } else if (isSharePopFragment(fragment)) {
            // A share panel is shown over the main area without hiding it, and currentFragment and
            // lastFragment stay unchanged.
            transaction.show(fragment).commitAllowingStateLoss();
            currentSharePopFragment = fragment;
        } else {
            // Example: switching from videoFragment to boardFragment hides video, shows board and
            // sets lastFragment to videoFragment. That is why back and the leave-full-screen path
            // can return to it.
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment).commitAllowingStateLoss();
            lastFragment = currentFragment;
            currentFragment = fragment;
        }
        // The whiteboard ball marks are refreshed after every call, including panel switches,
        // where currentFragment has not changed.
        handleLogicAfterSwitchFragment();
    }

    /**
     * Each share, media or vote mark is false only while its own fragment is the main one. The
     * floating ball is visible only over the whiteboard, share, VNC-send, media-share and vote
     * fragments, and is recentered each time it is shown.
     */
    private void handleLogicAfterSwitchFragment() {
        if (currentFragment == shareFragment || currentFragment == shareVncSendFragment) {
            whiteBoardToolBall.setShareScreenIsMark(false);
        } else {
            whiteBoardToolBall.setShareScreenIsMark(true);
        }
        // 多媒体共享模块
        if (currentFragment == mediaShareFragment) {
            whiteBoardToolBall.setMediaShareIsMark(false);
        } else {
            whiteBoardToolBall.setMediaShareIsMark(true);
        }
        // 投票相关
        if (currentFragment == voteFragment) {
            whiteBoardToolBall.setVoteIsMark(false);
        }else {
            whiteBoardToolBall.setVoteIsMark(true);
        }
        // 控制白板交互小球出现or消失
        if (currentFragment == shareFragment || currentFragment == boardFragment || currentFragment == mediaShareFragment
                || currentFragment == shareVncSendFragment || currentFragment == voteFragment) {
            whiteBoardToolBall.setVisibility(View.VISIBLE);
            whiteBoardToolBall.setVerticalCenter();
        } else {
            whiteBoardToolBall.setVisibility(View.GONE);
        }
    }

    private boolean isPopFragment(Fragment fragment) {
        return fragment instanceof ChatFragment || fragment instanceof UserFragment || fragment instanceof MoreFragment;
    }

    private boolean isSharePopFragment(Fragment fragment) {
        return fragment instanceof SwitchWhiteBoardFragment || fragment instanceof MarkWhiteBoardFragment ||
                fragment instanceof FileListFragment;
    }

    /**
     * Lists the missing permissions in a tip dialog, and its button requests them again. A null or
     * empty list shows nothing.
     */
    private void showPermissionDialog(List<String> permissions) {
        if (permissions != null && !permissions.isEmpty()) {
            PermissionTipsDialog dialog = new PermissionTipsDialog(this,
                    PermissionTipsDialog.DialogType.NEED_PMS_TIP);
            dialog.addTextViewByList(permissions);
            dialog.setDialogClickListener(() -> PermissionUtils.requestPermission(MeetingActivity.this, permissions));
            dialog.show();
        }
    }

    /**
     * Hides the open pop panel in its own transaction and clears the field, which lets
     * turnToFragment accept a new pop panel.
     */
    private void hidePopFragment() {
        if (currentPopFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentPopFragment);
            transaction.commit();
            currentPopFragment = null;
        }
    }

    /**
     * Hides the open share panel and clears the field. It commits allowing state loss, so it can
     * run after the state has been saved.
     */
    private void hideSharePopFragment() {
        if (currentSharePopFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(currentSharePopFragment);
            transaction.commitAllowingStateLoss();
            currentSharePopFragment = null;
        }
    }

    /**
     * Applies orientation changes from ScreenSwitchHelper. A change is applied only when it
     * differs from the requested orientation and the settings allow rotation. The camera is told
     * about it only when the camera should be open.
     */
    public class ScreenOrientationListener implements ScreenSwitchHelper.OrientationListener {

        private ScreenOrientationListener() {
        }

        @Override
        public void onOrientationChanged(int orientation) {
            if (orientation != getRequestedOrientation() && SettingLayout.screenRotateIsOpen) {
                try {
                    setRequestedOrientation(orientation);
                } catch (Exception e) {
                    Logger.error(TAG, "setRequestedOrientation fail, Orientation = " + orientation);
                }
                if (MeetingUtils.isNeedOpenCamera()) {
                    CameraDeviceController.getInstance().onOrientationChanged(orientation);
                }
            }
        }
    }

    /**
     * Builds the exit confirmation once and reuses it. Cancel only dismisses it, and OK posts
     * QUIT_ROOM_NORMAL, which leads to quitRoomNormal and finishing the activity.
     */
    private DoubleButtonDialog getExitDialog() {
        if (exitDialog == null) {
            exitDialog = DoubleButtonDialog.initInstance(this)
                    .setTitle(getResources().getString(R.string.hst_login_tip))
                    .setContentData(getResources().getString(R.string.hst_exitMeetingTip))
                    .setLeftButtonText(getResources().getString(R.string.hst_cancel))
                    .setLeftButtonColor(getResources().getColor(R.color.textcolor_28282d))
                    .setRightButtonText(getResources().getString(R.string.hst_ok))
                    .setRightButtonColor(getResources().getColor(R.color.textcolor_f05b5b))
                    .setListener(new DoubleButtonDialog.IOnClickListener() {
                        @Override
                        public void leftButtonClick(Dialog dialog) {
                            exitDialog.dismiss();
                        }

                        @Override
                        public void rightButtonClick(Dialog dialog) {
                            exitDialog.dismiss();
                            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_QUIT_ROOM_NORMAL));
                        }
                    });
        }
        return exitDialog;
    }

    /**
     * Receives the enter-meeting broadcast that initListeners registers, and leaves the current
     * room so that the new meeting can start.
     */
    public class LinkOrThirdEnterRoomReceiver extends BroadcastReceiver {

        private LinkOrThirdEnterRoomReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("BROADCAST_INTENT_ENTER_MEETING")) {
                Logger.info(TAG, "receive the link start meeting, so quit out the old meeting");
                quitRoomNormal();
            }
        }
    }

    /**
     * Leaves in an orderly way. It stops VNC sending, closes the user's own whiteboard tabs,
     * records a normal exit, clears the room node ID, and finishes the activity. The room is
     * actually left in onDestroy.
     */
    private void quitRoomNormal() {
        Logger.info(TAG, "quitRoomNormal() 正常退出");
        if (shareVncSendFragment != null) {
            shareVncSendFragment.quitRoom();
        }
        WhiteBoardModel.getInstance().closeAllOwnWBTab();
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        if (meetingModel != null) {
            MeetingUtils.clearRoomNodeId(meetingModel.getMeetingId());
        }
        finishWithAnimation();
    }

    /**
     * overridePendingTransition is called after finish so that the exit uses the given slide
     * animations.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    public class MainAndVideoListener extends UserHelper.UserStateUpdateListener {


        /**
         * MAIN_SPEAKER is handled as a main-speaker change and
         * anything else as a video change, delivered on the main thread.
         */
        private MainAndVideoListener() {
            super(UserUpdateType.VIDEO_STATE | UserUpdateType.MAIN_SPEAKER,
                    UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int mask, BaseUser user, BaseUser[] self) {
            // Only a mask exactly equal to MAIN_SPEAKER is treated as a speaker change. A mask
            // with both bits set goes to the video branch.
            if (mask == UserUpdateType.MAIN_SPEAKER) {
                // The toast appears when the local user already holds the speaker role and the
                // updated user is now waiting for it.
                if (userModel.getLocalUser().isMainSpeakerDone() && user.isMainSpeakerWait()) {
                    ToastUtils.shortToast(String.format(getString(R.string.hst_listener_mainspeck_appling),
                            user.getNickName()));
                }
                onUserMainSpeakerChanged(user);
            } else {
                onUserVideoChanged();
            }
        }

        /**
         * 主讲人发生改变时，更新主讲人或互动布局状态
         * 当前主讲布局如果正在进行视频全屏，要先退出视频全屏，保证主讲与主讲视频界面一致
         */
        private void onUserMainSpeakerChanged(BaseUser user) {
            if (meetingModel.isAudioMeeting()) {
                return;
            }
            VideoInfo info = videoModel.getFullScreenVideoInfo();
            if (info != null && user.isMainSpeakerDone()) {
                VideoModel.getInstance().broadcastVideoFullScreen(info, false);
            }
            // When the local user becomes main speaker, the layout is broadcast again. Ordinals 0
            // and 1 get the whiteboard data layout, and ordinal 2 gets the four-way video split.
            if (meetingInfo != null && user.isLocalUser() && user.isMainSpeakerDone()) {
                switch (meetingInfo.layoutType.ordinal()) {
                    case 0:
                    case 1:
                        meetingModel.broadcastWbLayout(MeetingModel.DataActive.DATA_WHITEBOARD);
                        break;
                    case 2:
                        meetingModel.broadcastVideoLayout(RoomWndState.SplitStyle.SPLIT_STYLE_4);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * 更新因一屏变多屏产生的UI切换
         */
        private void onUserVideoChanged() {
            scrollVideoLayout.setVideoParamsWithHiddenState(VideoModel.getInstance().hasVideoFullScreen());
        }


    }

}
