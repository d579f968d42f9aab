/*
 * Shows a remote participant's shared screen during a meeting. VncRecvModel reports stream state
 * through vncStateChange, which starts or stops receiving and keeps the sharing user in baseUser.
 * Two Observers follow meeting layout and video full-screen changes to keep isShareScreenLayout
 * and isFullVideo current. EventBus events update the pop-up, switch-fragment and video-enable
 * state. A loading dialog is shown while the share is visible and vncViewMPNotify has not yet been
 * called since receiving started; that call hides it. start and onStop attach and detach the
 * observers, the EventBus subscription and the view callback, so they are meant to be called in
 * pairs.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.VideoScrollViewEvent;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IShareScreenContract;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.view.ShareScreenView;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.model.VideoModel;
import com.drabefen.manager.share.BaseShareBean;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.VncViewMP;

import app.util2.TextUtils2;
import analytics.agent.UmsAgent;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShareScreenPresenterImpl implements IShareScreenContract.IShareScreenPresenter, VncRecvModel.VNCStateChangeListener, ShareScreenView.EventCallBack {

    public UserLeaveListener userLeaveListener = new UserLeaveListener();
    public VncRecvModel shareScreenModel;
    public ShareScreenView shareScreenView;
    public IShareScreenContract.IShareScreenView shareScreenContractView;
    /**
     * 是否需要切换Fragment
     */
    public boolean isSwitchFragment = false;
    /**
     * 是否是共享屏布局
     */
    public boolean isShareScreenLayout = false;
    /**
     * 是否是视频全屏状态
     */
    public boolean isFullVideo = false;
    /**
     * 是否有弹框fragment
     */
    public boolean isPopFragment = false;
    /**
     * 当前接收的VNC流的BaseUser
     */
    public BaseUser baseUser = null;
    /**
     * 标记是否点击了关闭所有白板
     */
    public boolean isMainCloseAllWb = false;
    /**
     * True when no loading is pending: cleared when receiving starts and set again by
     * vncViewMPNotify or when receiving stops, so the loading dialog can only appear between those
     * points.
     */
    public boolean isNotify = true;
    private final LayoutObserver layoutObserver = new LayoutObserver();
    private final VideoFullScreenObserver videoFullScreenObserver = new VideoFullScreenObserver();

    /**
     * 布局变化时：显示或者隐藏loading
     *
     */
    public class LayoutObserver implements Observer{
        @Override
        public void update(Observable observable, Object arg) {
            // The observable's argument is cast to MeetingInfo. Entering a share layout marks the
            // share as showing and may show the loading dialog; leaving a share layout always
            // dismisses the dialog.
            MeetingInfo meetingInfo = (MeetingInfo) arg;
            if (isShareScreenLayout(meetingInfo.layoutType,meetingInfo.dataActive)) {
                isShareScreenLayout = true;
                shareScreenModel.setShareScreenIsShowing();
                if (isNeedShowLoadingDialog() ) {
                    shareScreenContractView.showLoadingDialog();
                }
            } else {
                isShareScreenLayout = false;
                shareScreenContractView.dismissLoadingDialog();
            }
        }
    }

    public class VideoFullScreenObserver implements Observer {
        @Override
        public void update(Observable observable, Object arg) {
            VideoModel.VideoObserverMessage videoObserverMessage = (VideoModel.VideoObserverMessage) arg;
            // Only VIDEO_FULL_SCREEN messages change state; other message types are ignored.
            if (videoObserverMessage.getMessageType() == VideoModel.VideoNotifyType.VIDEO_FULL_SCREEN && videoObserverMessage.getChangedVideoInfo().isFullScreen()) {
                isFullVideo = true;
            } else if (videoObserverMessage.getMessageType() == VideoModel.VideoNotifyType.VIDEO_FULL_SCREEN) {
                isFullVideo = false;
                // 从视频全屏退出时，重新计算是否为共享屏布局
                MeetingModel meetingModel = MeetingModel.getInstance();
                // Recomputed because isShareScreenLayout returns false while isFullVideo is true,
                // so a layout update received during full screen left the flag false.
                isShareScreenLayout = isShareScreenLayout(meetingModel.getLayoutType(),meetingModel.getMeetingDataActive());
            }
        }
    }

    public ShareScreenPresenterImpl(IShareScreenContract.IShareScreenView shareScreenContractView) {
        this.shareScreenContractView = shareScreenContractView;
        shareScreenContractView.setPresenter(this);
        shareScreenModel = VncRecvModel.getInstance();
        Context context = ApplicationInstance.getInstance().getApplicationContext();

        shareScreenView = new ShareScreenView(context);
        shareScreenModel.setVncStateChangeListener(this);
        shareScreenModel.setVideoEnable(ReceiveDataRules.isReceiveVideoEnable());

        // The observers are removed in onStop and added again in start.
        MeetingModel.getInstance().addObserver(layoutObserver);
        // java.util.Observable ignores an observer that is already added, so the second add in
        // start after construction does not cause duplicate updates.
        VideoModel.getInstance().addObserver(videoFullScreenObserver);
    }

    /**
     * 根据是否接收视频的配置，开启或关闭共享屏的接收
     */
    private void startOrStopShareScreenByVideoEnableState() {
        // With video enabled and no sharing user, nothing happens. If not yet receiving, receiving
        // starts. If already receiving in a share layout, the share is marked showing, and the
        // loading dialog reappears when no frame notice has come and no pop-up is open. With video
        // disabled, an active receive is stopped, the default background is set 200 ms later on
        // this thread's looper, and isNotify is reset.
        boolean videoEnable = ReceiveDataRules.isReceiveVideoEnable();
        shareScreenModel.setVideoEnable(videoEnable);
        if (videoEnable) {
            if (baseUser == null) {
                return;
            }
            if (!shareScreenModel.isStartShareScreen()) {
                startShareScreen();

            } else {
                if (isShareScreenLayout) {
                    shareScreenModel.setShareScreenIsShowing();
                    if (!isNotify && !isPopFragment) {
                        shareScreenContractView.showLoadingDialog();
                    }
                }

            }

        } else {
            if (shareScreenModel.isStartShareScreen()) {
                shareScreenModel.stopRecvShareScreen();
                new Handler().postDelayed(
                        () -> shareScreenView.setDefaultBackgroundIfVideoDisable(),
                        200
                );
                isNotify = true;
            }
        }
    }

    @Override
    public void start() {
        shareScreenModel.setSurfaceView(shareScreenView);
        shareScreenView.setEventCallBack(this);
        MeetingModel.getInstance().addObserver(layoutObserver);
        VideoModel.getInstance().addObserver(videoFullScreenObserver);
        // EventBus.register needs at least one @Subscribe method, which onEventMainThread
        // provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Releases the view and detaches everything attached in start; the VNC state listener set
        // in the constructor is not removed here.
        shareScreenView.release();
        MeetingModel.getInstance().deleteObserver(layoutObserver);
        VideoModel.getInstance().deleteObserver(videoFullScreenObserver);
        EventBus.getDefault().unregister(this);
    }

    /** 处理EventBus分发的BaseDto事件 */
    @Subscribe
    public void onEventMainThread(BaseDto event) {
        switch (event.getType()) {
            case BaseDto.MEETINGACTIVITY_HIDE_POP_FRAGMENT:

                // Closing a pop-up may reveal the share again, so the loading dialog is shown if a
                // frame is still pending.
                isPopFragment = false;

                if (isNeedShowLoadingDialog() ) {
                    shareScreenContractView.showLoadingDialog();
                }

                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_SWITCH_FRAGMENT:
                // The switch fragment hides the share surface; SWITCH_FRAGMENT_HIDDEN restores it
                // only if the layout is still a share layout.
                isSwitchFragment = true;
                shareScreenContractView.setSurfaceViewVisibility(View.GONE);
                break;
            case BaseDto.MEETINGACTIVITY_TURN_TO_MORE_FRAGMENT:
            case BaseDto.MEETINGACTIVITY_TURN_TO_CHAT_FRAGMENT:
            case BaseDto.MEETINGACTIVITY_TURN_TO_USER_FRAGMENT:
                isPopFragment = true;
                break;
            case BaseDto.NETWORK_CHANGED:

                // After a network change the view is handed to VncViewMP again, but only while the
                // share is visible and receiving.
                if (isShareScreenShowing() && shareScreenModel.isStartShareScreen() && shareScreenView != null) {
                    VncViewMP.getInstance().setView(shareScreenView);
                }
                break;
            case BaseDto.SWITCH_FRAGMENT_HIDDEN:
                isSwitchFragment = false;
                if (isShareScreenLayout) {
                    shareScreenContractView.setSurfaceViewVisibility(View.VISIBLE);
                }
                break;

            case BaseDto.VIDEO_SCROLLVIEW_STATUS:
                // A value of 0 hides the obstacle; any other value shows it.
                if (((VideoScrollViewEvent) event).getIntValue().intValue() == 0) {
                    shareScreenContractView.setObstacleNeedShow(false);
                } else {
                    shareScreenContractView.setObstacleNeedShow(true);
                }
                break;

            case BaseDto.VIDEO_ENABLE_CHANGED:

                startOrStopShareScreenByVideoEnableState();

                break;

            case BaseDto.MAIN_CLOSE_ALL_WB:

                // Read on the next VNC stop to skip the whiteboard switch once, then cleared
                // there.
                isMainCloseAllWb = true;

                break;
            default:
                break;
        }
    }

    private void startShareScreen() {
        String ShareScreeStr = ApplicationInstance.getInstance()
                .getApplication().getApplicationContext().getString(R.string.hst_screen_sharing);
        // baseUser is non-null here: startOrStopShareScreenByVideoEnableState returns early on
        // null, and vncStateChange sets it just before calling.
        shareScreenModel.startRecvShareScreen(baseUser.getUserID(), ShareScreeStr);
        if (isShareScreenLayout) {
            shareScreenModel.setShareScreenIsShowing();
        }

        // Clearing isNotify opens the loading window; the dialog itself is shown only for an
        // app-share active type while the share is visible.
        isNotify = false;

        if (ShareBeanManager.getActiveType() == RoomWndState.DataType.DATA_TYPE_APPSHARE && isNeedShowLoadingDialog()) {
            shareScreenContractView.showLoadingDialog();
        }
    }

    @Override
    public void vncViewMPNotify() {
        shareScreenContractView.dismissLoadingDialog();
        isNotify = true;

    }

    @Override
    public void vncStateChange(BaseUser baseUser) {
        // isVncDone and isVncNone are checked separately, so a user matching neither changes
        // nothing. A finished VNC setup stores the user, attaches the surface, starts receiving
        // and registers the leave listener. The analytics event recorded depends on whether the
        // VNC virtual user is also done.
        if (baseUser.isVncDone()) {
            this.baseUser = baseUser;
            shareScreenContractView.setSurfaceView(shareScreenModel.getSurfaceView());
            startShareScreen();

            UserModel.getInstance().addUserStateUpdateListener(userLeaveListener);

            BaseUser mvncVirtualUser = UserModel.getInstance().getVncVirtualUser();

            ApplicationInstance.getInstance().getApplicationContext();

            if (mvncVirtualUser != null && mvncVirtualUser.isVncDone()) {
                UmsAgent.onEvent("Receive_casting_screen");

            } else {
                UmsAgent.onEvent("Receive_sharing_screen");
            }
        }

        if (baseUser.isVncNone()) {
            this.baseUser = null;

            shareScreenContractView.dismissLoadingDialog();

            if (shareScreenModel.isStartShareScreen()) {
                shareScreenModel.stopRecvShareScreen();

                // Switch to the whiteboard only if the share layout was in use or no share items
                // remain, close-all-whiteboards was not pressed, and VncSendModel reports no
                // active send.
                if ((isShareScreenLayout || ShareBeanManager.isEmpty()) && !isMainCloseAllWb && !VncSendModel.getInstance().isVnc()) {
                    TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT,EventBus.getDefault());
                }

                //恢复默认流程
                isMainCloseAllWb = false;
            }

            // Reset, with the leave listener removed, on every stop report, whether or not
            // receiving had started.
            isNotify = true;

            UserModel.getInstance().removeUserStateUpdateListener(userLeaveListener);
        }
    }

    @Override
    public void onClick() {
        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR,EventBus.getDefault());
    }

    @Override
    public void onScreenClick() {

        TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR,EventBus.getDefault());

    }

    @Override
    public void onPause() {
        shareScreenContractView.dismissLoadingDialog();
    }

    @Override
    public void onResume() {
    }

    /**
     * 是否是共享屏显示的布局
     */
    private boolean isShareScreenLayout(MeetingModel.LayoutType layoutType, MeetingModel.DataActive dataActive) {
        // For example, a standard layout with DATA_SHARE_SCREEN active gives true only when no VNC
        // send is active and no video is full screen; any other layout type gives false.
        return (layoutType == MeetingModel.LayoutType.CULTIVATE_LAYOUT ||
                layoutType == MeetingModel.LayoutType.STANDARD_LAYOUT) &&
                dataActive == MeetingModel.DataActive.DATA_SHARE_SCREEN &&
                !VncSendModel.getInstance().isVnc() && !isFullVideo;
    }

    private boolean isNeedShowLoadingDialog() {
        // True only while the share is visible and vncViewMPNotify has not arrived since receiving
        // started.
        return isShareScreenShowing() && !isNotify;
    }

    /**
     * 共享屏是否显示
     */
    private boolean isShareScreenShowing() {
        // All five conditions must hold; any pop-up, the switch fragment, a missing sharer or
        // disabled video receiving makes it false.
        return isShareScreenLayout && !isPopFragment && baseUser != null && ReceiveDataRules.isReceiveVideoEnable() && !isSwitchFragment;
    }

    public class UserLeaveListener extends UserHelper.UserStateUpdateListener {
        private UserLeaveListener() {
            // Listens to user removal, with callbacks on the posting thread, which is why
            // onUserStateUpdate checks for the main looper itself.
            super(UserUpdateType.REMOVE_USER, UserHelper.UserStateUpdateListener.ThreadMode.POSTING);
        }

        @Override
        public void onUserStateUpdate(int stateType, BaseUser newUser, BaseUser[] users) {
            // Acts only when the removed user is the current sharer and the callback runs on the
            // main thread; callbacks on other threads are dropped.
            if (baseUser != null && newUser != null && baseUser.getUserID() == newUser.getUserID() && Looper.myLooper() == Looper.getMainLooper()) {
                BaseShareBean vncBean = ShareBeanManager.getVncRecvBean();

                // Skipped when no receive bean exists or a VNC send is active, leaving receiving
                // and the listener in place.
                if (vncBean != null && !VncSendModel.getInstance().isVnc()) {

                    ShareBeanManager.removeVncRecvBean();

                    baseUser = null;

                    shareScreenContractView.dismissLoadingDialog();

                    shareScreenModel.stopRecvShareScreen();

                    isNotify = true;

                    // The whiteboard switch is sent only when other share items remain and the
                    // removed share item was the one shown.
                    if (!ShareBeanManager.isEmpty()) {

                        if (vncBean.isShow()) {
                            /* 共享屏的用户离开时通知切换 */
                            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_TURN_TO_WHITE_BOARD_FRAGMENT, EventBus.getDefault());
                        }
                    }

                    // The listener removes itself, in the same way vncStateChange removes it when
                    // the stream ends.
                    UserModel.getInstance().removeUserStateUpdateListener(userLeaveListener);
                }
            }
        }
    }

}
