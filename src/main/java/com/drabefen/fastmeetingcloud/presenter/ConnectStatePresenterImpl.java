/*
 * Turns network-type changes and meeting-session callbacks into prompts on a meeting screen. The
 * constructor binds itself to the view, registers with EventBus, and installs one
 * ConnectStateListener on both the meeting model and the instant meeting model; onDestroy undoes
 * all three registrations, so the two calls must pair. NETWORK_CHANGED events reach
 * onNetworkChanged, which compares the new type with lastNetType and chooses between the
 * mobile-data tip and Wi-Fi video-reception handling. The listener reports room closure,
 * reconnection and kicks, and shares isMeetingCanJoin: once closure, a kick or a failed reconnect
 * clears it, later failures no longer show the network-disabled prompt.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.contract.ConnectStateContract;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.manager.util.UiHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ConnectStatePresenterImpl implements ConnectStateContract.IConnectStatePresenter {

    public Activity              activity;
    public ConnectStateContract.IConnectStateView       view;
    public ConnectStateListener  connectStateListener;

    /**
     * Cleared through setMobileNetTipsShowFlag; while false, the mobile-data tip is suppressed
     * both in start and in onNetworkChanged.
     */
    public boolean               showMobileNetTips  = true;
    public boolean               isMeetingCanJoin   = true;
    /**
     * Guards start so the initial tip check runs only once per presenter.
     */
    public boolean               isStarted          = false;
    /**
     * Starts at -9999, distinct from the -1 that onNetworkChanged treats as a disconnected
     * previous state, so the first NETWORK_CHANGED event is handled unless its type is also -9999.
     */
    public int                   lastNetType        = -9999;

    public ConnectStatePresenterImpl(ConnectStateContract.IConnectStateView view, Activity activity) {
        this.view = view;
        this.activity = activity;

        view.setPresenter(this);

        EventBus.getDefault().register(this);

        connectStateListener = new ConnectStateListener();
        MeetingModel.getInstance().addConnectStateListener(connectStateListener);
        InstantMeetingModel.getInstance().setSessionStateListener(connectStateListener);
    }

    /**
     * True only on a mobile network with tips enabled and a receive rule of Wi-Fi-only or
     * Wi-Fi-and-data; any other rule shows no tip.
     */
    private boolean shouldShowMobileNetTips(int netWorkState) {
        return netWorkState == ConnectivityManager.TYPE_MOBILE && showMobileNetTips
                && (ReceiveDataRules.receiveVideoWifiOnly() || ReceiveDataRules.receiveVideoWifiAndData());
    }

    private void onNetworkChanged(int netWorkState) {
        // The old value is kept before lastNetType is overwritten because the Wi-Fi branch needs
        // to know whether the network was previously -1.
        int previousNetType = lastNetType;
        // 网络类型变化才做处理
        if (previousNetType == netWorkState) {
            return;
        }
        // Updated even while the app is in the background, so a change seen there is not replayed
        // when the app returns to the foreground.
        lastNetType = netWorkState;

        // 应用在后台不做处理
        if (!ReceiveDataRules.isAppForeground()) {
            return;
        }

        if (shouldShowMobileNetTips(netWorkState)) {
            view.showMobileNetTips();

        } else if (netWorkState == ConnectivityManager.TYPE_WIFI) {
            // 关闭数据网络提示
            boolean preShowingMobileTip = view.hideMobileNetTips();

            // 如果设置为仅在WiFi下接收视频
            if (ReceiveDataRules.receiveVideoWifiOnly()) {
                // Under the Wi-Fi-only rule every switch to Wi-Fi shows the toast and re-enables
                // video reception.
                view.showConnectedWifiReceiveVideoToast();
                ReceiveDataRules.notifyReceiveVideoTypeChanged(true);
                // 如果WiFi下始终接收，当从断网或者切换到数据网络状态重新连接WiFi时需要重新发数据接收类型
            }
            else if (preShowingMobileTip || previousNetType == -1) {
                // Under Wi-Fi-and-data, reception is re-sent only when the mobile tip was showing
                // or the previous type was -1; for example -1 to TYPE_WIFI notifies true, while
                // TYPE_MOBILE to TYPE_WIFI with no tip showing does nothing.
                if (ReceiveDataRules.receiveVideoWifiAndData()) {
                    ReceiveDataRules.notifyReceiveVideoTypeChanged(true);
                }
            }
        }
    }

    /**
     * Brings MeetingActivity forward only while VNC sending is active and the desk is shown; used
     * before the closed, kicked and reconnecting prompts.
     */
    private void returnApp() {
        if (VncSendModel.getInstance().isVnc()) {
            if (ScreenDeskUtil.isBackDesk) {
                // 返回app
                ScreenDeskUtil.returnApp(activity, "com.drabefen.fastmeetingcloud.activity.MeetingActivity");
            }
        }
    }

    @Override
    public void start() {
        if (isStarted) {
            return;
        }

        isStarted = true;
        int netWorkState = NetUtils.getNetType();

        // The mobile-data tip takes precedence; the never-receive tip appears only when that tip
        // is not shown and video reception is disabled.
        if (shouldShowMobileNetTips(netWorkState)) {
            view.showMobileNetTips();
        }
        else if (!ReceiveDataRules.isReceiveVideoEnable()) {
            view.showChangeNeverReceiveTip();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        // Must run to drop the singletons' references to this presenter and its activity; the
        // instant meeting listener is replaced with null rather than removed.
        MeetingModel.getInstance().removeConnectStateListener(connectStateListener);
        InstantMeetingModel.getInstance().setSessionStateListener(null);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a threadMode EventBus delivers on the posting thread, so this runs on whichever
     * thread posts the event.
     */
    @Subscribe
    public void onEventMainThread(BaseDto dto) {
        switch (dto.getType()) {

            // The event carries the new network type in its int value.
            case BaseDto.NETWORK_CHANGED:
                // 网络连接变化
                onNetworkChanged(dto.getIntValue());
                break;

            default:
                break;

        }
    }

    @Override
    public void setMobileNetTipsShowFlag(boolean isHide) {
        // isHide true turns the mobile-data tip off; false turns it back on.
        this.showMobileNetTips = !isHide;
    }

    public class ConnectStateListener implements MeetingModel.IConnectStateListener {

        private ConnectStateListener() {
        }

        @Override
        public void onRoomClosed(final int roomId) {
            // Every listener callback is ignored once the activity is no longer active, so the
            // view is never touched after it goes away.
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }

            // 会议已结束
            isMeetingCanJoin = false;
            returnApp();

            view.showRoomClosed();
        }

        @Override
        public void onSessionStateChanged(MeetingModel.SessionState state, long reconnectCount) {
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }

            // RECONNECTING and RECONNECTED only show progress; any other state counts as a failed
            // reconnect.
            if (state == MeetingModel.SessionState.RECONNECTING) {
                returnApp();

                // 会话重连中
                view.showSessionReconnecting();

            } else if (state == MeetingModel.SessionState.RECONNECTED) {
                view.showSessionReconnectedToast();

            } else if (isMeetingCanJoin) {
                // 重连失败
                isMeetingCanJoin = false;
                // Shown once: the flag is cleared, so later failure states, or those after a
                // closure or kick, skip this prompt.
                view.showNetworkDisable();
            }
        }

        @Override
        public void onUserKicked(long reason) {
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }

            // 被踢出
            isMeetingCanJoin = false;
            // The flag is cleared before the prompt so a later session failure does not add the
            // network-disabled prompt on top.
            returnApp();

            view.showKicked();
        }
    }
}
