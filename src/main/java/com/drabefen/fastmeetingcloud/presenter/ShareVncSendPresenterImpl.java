/*
 * Drives the local user's screen sharing in a meeting, on behalf of a Fragment view. A
 * REQUEST_SEND_VNC event binds VncSendService. The connection callback stores the binder and calls
 * its requestVnc. onActivityResult with code 123 then starts sending, posts state events,
 * broadcasts the data layout and moves to the home screen after a delay. Sharing is stopped by the
 * stop button, events, onStop, losing main speaker status, a permission change or a virtual user
 * starting to share. All of these paths funnel into stopSendVnc, which shares the myBinder and
 * isConnected state with the bind and unbind code. start must be called before events arrive, and
 * onStop unregisters.
 */
package com.drabefen.fastmeetingcloud.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IShareVncSendContract;
import com.drabefen.fastmeetingcloud.model.ReceiveDataRules;
import com.drabefen.fastmeetingcloud.util.MeetingUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.CameraDeviceController;
import com.drabefen.manager.model.MeetingInfo;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.model.OperateRightModel;
import com.drabefen.manager.model.UserHelper;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.VncSendService;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.manager.util.ServiceNotificationUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.nativeapi.adaptor.RoomWndState;

import analytics.agent.UmsAgent;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Also implements VncRecvModel's state listener, so virtual-user sharing changes reach
 * vncStateChange; every method casts the view to Fragment, so the view must be one.
 */
public class ShareVncSendPresenterImpl implements IShareVncSendContract.IShareVncSendPresenter, VncRecvModel.VNCStateChangeListener {

    public IShareVncSendContract.IShareVncSendView shareVncSendView;
    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected; while it is null,
     * startSendVnc does nothing and stopSendVnc skips the service calls.
     */
    public VncSendService.MyBinder myBinder;
    /**
     * Event name reported to UmsAgent by toHome; requestSendVnc overwrites it with the name
     * carried by each request event.
     */
    public String successfulShareEvent = "share_menu_screen_success";
    public MainSpeakListener listener = new MainSpeakListener();
    public VncPermissionChangeListener vncPermissionListener = new VncPermissionChangeListener();
    /**
     * Holds the bindService result so that unbindService runs at most once per successful bind.
     */
    public boolean isConnected = false;

    /**
     * Created with the no-argument constructor, so both one-second delayed actions run on the
     * Looper of the thread that built the presenter.
     */
    public Handler handler = new Handler();

    public ShareVncSendPresenterImpl(IShareVncSendContract.IShareVncSendView shareVncSendView) {
        this.shareVncSendView = shareVncSendView;
        this.shareVncSendView.setPresenter(this);
        // Registers this presenter as the receiver of vncStateChange callbacks from VncRecvModel.
        VncRecvModel.getInstance().setVncStateChangeListener(this);
    }

    @Override
    public void start() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 123 with RESULT_OK and non-null data starts sharing; any other
        // combination, including a user cancel, goes to cancelSendVnc, which unbinds and shows the
        // no-permission toast.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK
                && data != null) {
            //if virtual user is doing MOSS, stop it when this local user is sending vnc
            VncRecvModel.getInstance().stopRecvVirtualUserVnc();
            // startSendVnc runs before the delayed broadcast, so isVnc can already be true when
            // the check fires one second later.
            startSendVnc(resultCode, data);
            broadcastFullScreenModeDelayed();
        } else {
            cancelSendVnc();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vnc_stop_button:
                stopSendVnc();
                break;
            case R.id.container_ll:
                // A tap on the container only asks the meeting activity to show its toolbar.
                EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_SHOW_TOOLBAR));
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the stop paths and toasts below touch views safely from
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDto b) {
        // VIDEO_ENABLE_CHANGED also reports an activity switch.
        if (b.getType() == BaseDto.REQUEST_SEND_VNC) {
            // recording is not allowed to share screen
            if (ShareUtil.getBoolean(ApplicationInstance.getInstance().getApplicationContext(), "meeting_record", false)) {
                // While the shared "meeting_record" flag is true, share requests are refused with
                // a toast and nothing is bound.
                ToastUtils.shortToast(R.string.hst_has_record);
                return;
            }

            String actionName = b.getStringValue();
            requestSendVnc(actionName);
        } else if (b.getType() == BaseDto.REQUEST_STOP_VNC) {
            stopSendVnc();
        } else if (b.getType() == BaseDto.VIDEO_ENABLE_CHANGED) {
            // A false value with the app still in the foreground stops any current share.
            boolean isSwitchToMeetingActivity = b.getBoolValue();
            // return to the host interface, if you are sharing the screen at this time, cancel sharing
            if (!isSwitchToMeetingActivity && ReceiveDataRules.isAppForeground()) {
                stopSendVnc();
            }
        }
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        // Unregisters first, then stops; stopSendVnc also detaches both UserModel listeners even
        // when nothing is being shared.
        stopSendVnc();
    }

    /**
     * Request to start sharing
     *
     * @param successfulShareEvent :Indicates which entry provides the success of Share screen, e.g. "share_menu_screen_success".
     **/
    private void requestSendVnc(String successfulShareEvent) {
        this.successfulShareEvent = successfulShareEvent;
        // Binds when no binder exists yet or no share is active; if a share is already running, it
        // only logs the event and returns to the home screen.
        if (myBinder == null || !VncSendModel.getInstance().isVnc()) {
            Intent intent = new Intent(((Fragment) shareVncSendView).getActivity(), VncSendService.class);
            isConnected = ((Fragment) shareVncSendView).getActivity().bindService(intent, connection,
                    Context.BIND_AUTO_CREATE);
        } else {
            toHome();
        }
        // Listeners are attached on every request and removed in stopSendVnc.
        UserModel.getInstance().addUserStateUpdateListener(listener);
        UserModel.getInstance().addPermissionListener(vncPermissionListener);
    }


    private void startSendVnc(int resultCode, Intent data) {
        // Without a connected binder the capture result is dropped and nothing starts.
        if (myBinder != null) {
            Context applicationContext = ApplicationInstance.getInstance().getApplicationContext();

            // set the sharpness of the shared screen
            myBinder.setVncSharpness(MeetingUtils.getVncShareResolution(1));

            String tickerText = applicationContext.getString(R.string.hst_screen_sharing);
            // Notification text is the app name joined with localized strings, shown while the
            // service captures.
            String content = AppUtils.getAppName() + applicationContext.getString(R.string.hst_share_screen_notification);
            String contentTitle = applicationContext.getString(R.string.hst_sharing_screen_if_stop) + AppUtils.getAppName();
            Notification notification = ServiceNotificationUtils.buildNotify(((Fragment) shareVncSendView).getActivity(), R.mipmap.icon_launcher,
                    R.mipmap.launcher_notification, content, contentTitle);
            // The service starts first, then VncSendModel is told, so isVnc checks elsewhere see
            // the share only after it has begun.
            myBinder.startVnc(resultCode, data, tickerText, notification);
            VncSendModel.getInstance().notifyStartSendVnc();

            // The camera is disabled for the duration of the share; stopSendVnc re-enables it only
            // if receiving video is enabled.
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(true);
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_SEND_VNC_STATE_OPEN));

            // query the operate rights for app sharing
            OperateRightModel.getInstance().queryOrRequestOperateRights(OperateRightModel.Operate.QUERY_RIGHTS, OperateRightModel.RequestType.APP_SHARE);
            toHome();
        }
    }

    private void stopSendVnc() {
        // Service work runs only for an active share; the listener removal below runs on every
        // call.
        if (myBinder != null && VncSendModel.getInstance().isVnc()) {
            myBinder.stopVnc();
            EventBus.getDefault().post(new BaseDto(BaseDto.MEETINGACTIVITY_SEND_VNC_STATE_CLOSE));
            // Passes the negation, so the camera stays disabled when receiving video is not
            // enabled.
            CameraDeviceController.getInstance().disableCameraAffectedByVnc(!ReceiveDataRules.isReceiveVideoEnable());

            // getActivity is null once the fragment is detached, so unbinding is skipped in that
            // case.
            if (((Fragment) shareVncSendView).getActivity() != null) {
                unbindService();
            }
            broadcastLayoutAfterStopVnc();
            WhiteBoardModel.getInstance().assertZeroAndRelease();
        }
        UserModel.getInstance().removeUserStateUpdateListener(listener);
        // remove the permission listening
        UserModel.getInstance().removePermissionListener();
    }

    private void toHome() {
        ApplicationInstance.getInstance().getApplicationContext();
        // record successful sharing of screen
        UmsAgent.onEvent(successfulShareEvent);

        // Return to home screen
        handler.postDelayed(() -> {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                shareVncSendView.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }, 1000);
    }

    private void cancelSendVnc() {
        // With the fragment detached, a cancelled capture neither unbinds nor shows the toast.
        if (((Fragment) shareVncSendView).getActivity() != null) {
            unbindService();
            // delete the whiteboard data
            WhiteBoardModel.getInstance().assertZeroAndRelease();

            // no permission to share the screen
            Context context = ApplicationInstance.getInstance().getApplicationContext();
            ToastUtils.shortToast(AppUtils.getAppName() + context.getString(R.string.hst_has_no_share_permission));
        }
    }

    /**
     * Unbind from the share service
     */
    private void unbindService() {
        // Guards against unbinding a connection that was never bound or was already unbound.
        if (!isConnected) return;
        ((Fragment) shareVncSendView).getActivity().unbindService(connection);
        isConnected = false;
    }

    /**
     * Switch to the data layout, then after a delay broadcast data full screen if still sharing as main speaker
     */
    private void broadcastFullScreenModeDelayed() {
        // The data layout is broadcast at once; full screen follows one second later only if the
        // local user is still main speaker and still sharing.
        MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_DATA);

        handler.postDelayed(() -> {
            if (UserModel.getInstance().getLocalUser().isMainSpeakerDone() && VncSendModel.getInstance().isVnc()) {
                MeetingModel.getInstance().broadcastFullScreenMode(RoomWndState.LayoutMode.LAYOUT_MODE_DATA, MeetingModel.FullType.DATA_FULL_SCREEN);
            }
        }, 1000);
    }

    private void broadcastLayoutAfterStopVnc() {
        RoomWndState roomWndState = MeetingModel.getInstance().getCurrentRoomWndState();
        // Empties the full-area id set of the current room window state and writes it back before
        // choosing the layout to broadcast.
        roomWndState.fullArea.idSet = new byte[]{};
        MeetingModel.getInstance().updateRoomWndState(roomWndState);

        // VIDEO_LAYOUT restores the video layout mode; every other layout type falls back to the
        // normal mode.
        if (MeetingModel.getInstance().getLayoutType() == MeetingModel.LayoutType.VIDEO_LAYOUT) {
            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_VIDEO);
        } else {
            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_NORMAL);
        }
    }

    @Override
    public void vncStateChange(BaseUser virtualUser) {
        // The argument is not read; the virtual VNC user is fetched from UserModel instead.
        BaseUser virtualVncUser = UserModel.getInstance().getVncVirtualUser();
        if (virtualVncUser != null && virtualVncUser.isVncDone()) {
            // the primary speaker can only have one side of the screen, this interface has been applied by the primary speaker, at this time when the virtual user starts to do MOSS,to stop the branch screen
            if (UserModel.getInstance().getLocalUser().isMainSpeakerDone() && VncSendModel.getInstance().isVnc()) {
                stopSendVnc();
                // If the user had been sent to the desktop, the app brings the meeting activity
                // back to the front.
                if (ScreenDeskUtil.isBackDesk && ((Fragment) shareVncSendView).getActivity() != null) {
                    ScreenDeskUtil.returnApp(((Fragment) shareVncSendView).getActivity(), "com.drabefen.fastmeetingcloud.activity.MeetingActivity");
                }
                ToastUtils.shortToast(R.string.hst_virtual_user_vnc_started);
            }
        }
    }

    @Override
    public void vncViewMPNotify() {

    }

    /*============================ Inner Class============================================*/
    public class MainSpeakListener extends UserHelper.UserStateUpdateListener {

        /**
         * Listens only for main speaker updates, delivered in main-thread mode.
         */
        private MainSpeakListener() {
            super(UserUpdateType.MAIN_SPEAKER, UserHelper.UserStateUpdateListener.ThreadMode.MAIN);
        }

        @Override
        public void onUserStateUpdate(int mask, BaseUser sourceUser, BaseUser[] workUsers) {
            // stop sharing when the local user is no longer the main speaker
            boolean isMainSpeakDone = UserModel.getInstance().getLocalUser().isMainSpeakerDone();
            // The mask and user arguments are ignored; the check reads the local user's current
            // state, so any main speaker change that leaves the local user without the role ends
            // the share.
            if (!isMainSpeakDone && VncSendModel.getInstance().isVnc()) {
                stopSendVnc();
                if (ScreenDeskUtil.isBackDesk && ((Fragment) shareVncSendView).getActivity() != null) {
                    ScreenDeskUtil.returnApp(((Fragment) shareVncSendView).getActivity(), "com.drabefen.fastmeetingcloud.activity.MeetingActivity");
                }
            }
        }
    }

    public class VncPermissionChangeListener extends UserHelper.UserPermissionChangeListener {
        private VncPermissionChangeListener() {
        }

        @Override
        public void onUserPermissionChange() {
            // Any permission change ends an active share, without checking which permission
            // changed.
            if (VncSendModel.getInstance().isVnc()) {
                stopSendVnc();
                // If it is in the return state, return to the meeting interface
                if (ScreenDeskUtil.isBackDesk && ((Fragment) shareVncSendView).getActivity() != null) {
                    ScreenDeskUtil.returnApp(((Fragment) shareVncSendView).getActivity(), "com.drabefen.fastmeetingcloud.activity.MeetingActivity");
                }
            }
        }
    }

    /**
     * Stops sharing when the meeting layout no longer allows screen sharing
     */
    public class MeetingModelObserver implements Observer {

        @Override
        public void update(Observable o, Object arg) {
            // Updates arriving while not sharing are ignored before the cast, so only an active
            // share needs a MeetingInfo argument; any other type throws ClassCastException.
            if (!VncSendModel.getInstance().isVnc()) {
                return;
            }

            MeetingInfo meetingInfo = (MeetingInfo) arg;
            // A switch to the video layout stops sharing with its own toast message.
            if (meetingInfo.layoutType == MeetingModel.LayoutType.VIDEO_LAYOUT) {
                ToastUtils.shortToast(R.string.hst_share_screen_has_stopped);
                stopSendVnc();
            } else {
                // DV conference, you can not do the screen sharing
                if (meetingInfo.dataActive != MeetingModel.DataActive.DATA_SHARE_SCREEN) {
                    ToastUtils.shortToast(R.string.hst_share_screen_has_stopped_dv);
                    stopSendVnc();
                }
            }
        }
    }

    /**
     * Connecting only prepares sharing; capture itself starts later in startSendVnc, reached from
     * onActivityResult.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Application application = ApplicationInstance.getInstance().getApplication();
            Context applicationContext = application.getApplicationContext();
            myBinder = (VncSendService.MyBinder) service;

            // Set the desired resolution when sharing the screen
            myBinder.setVncSharpness(MeetingUtils.getVncShareResolution(1));

            // A false result from requestVnc means sharing is not supported, which is shown as a
            // toast; the binding stays in place.
            boolean request = myBinder.requestVnc(((Fragment) shareVncSendView).getActivity());
            if (!request) {
                ToastUtils.shortToast(((Fragment) shareVncSendView).getActivity(), applicationContext.getString(R.string.hst_not_support_share));
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Stops capture before dropping the binder; afterwards startSendVnc and stopSendVnc
            // skip the service until the next connection.
            myBinder.stopVnc();
            myBinder = null;
        }
    };

}
