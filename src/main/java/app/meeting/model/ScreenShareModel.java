/*
 * Runs local screen sharing through a bound VncSendService. ShareBindObserver binds the service
 * once APP_SHARE is granted. The connection callback then sizes and starts capture, starts the VNC
 * host, reports the share to the room, and adds a share tab. Captured frames and size changes
 * arrive through the FrameListener callbacks and are forwarded to VncViewMP. stopShare undoes
 * those steps, releases the right, re-enables the camera and unbinds. context, serviceIntent and
 * startFlags must be set before the service connects.
 */
package app.meeting.model;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Size;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.annotation.ScreenShareResultCode;
import com.ixrodor.meeting.entities.ScreenShareOptions;
import com.ixrodor.meeting.entities.VncShareBean;
import com.ixrodor.meeting.interfaces.ICameraModel;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.listeners.ScreenSharingCreateListener;
import com.ixrodor.meeting.modules.VncSendService;
import com.ixrodor.meeting.utils.ScreenUtils;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.VncViewMP;

import java.util.ArrayList;

public class ScreenShareModel extends ModelBase implements VncSendService.FrameListener {

    /**
     * Every start attempt's outcome is reported to these through notifyShareResult.
     */
    public final ArrayList<ScreenSharingCreateListener> listeners = new ArrayList<>();

    public IUserModel userModel;
    public ICameraModel cameraModel;
    public ShareModel shareModel;
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (VncSendService.LocalBinder) service;

            // The same capture size feeds both the frame listener and the VNC host, so their
            // dimensions agree.
            Size captureSize = ScreenUtils.captureSize(context, options.sharpness);
            // The frame listener is opened before capture starts, so frames have a receiver from
            // the start.
            binder.openFrameListener(
                    captureSize, options.sharpness, ScreenShareModel.this, notification,
                    notificationId);
            // START_SCREEN_CAPTURE_FAILED means the capture did not start;
            // START_CAPTURE_SERVICE_FAILED (bind refused) and PERMISSION_DENIED come from
            // ShareBindObserver.
            boolean result = binder.startScreenCapture(context, serviceIntent, startFlags);

            if (result) {
                VncViewMP.getInstance().startVncHost(captureSize.getWidth(),
                        captureSize.getHeight());
                // 0x02 marks the local user as sharing; stopShare later writes 0 for the same
                // user.
                getRoomConfState().userVNCState(userModel.getLocalUser().getUserId(), (byte) 0x02);
                // The bean records the local user as owner, and stopShare reads that id back.
                shareBean = new VncShareBean(false);
                shareBean.setUserId(userModel.getLocalUser().getUserId());
                shareBean.setTitle(options.title);
                shareModel.addShareBean(shareBean);
                shareModel.switchShareTab(shareBean);
                // sharing turns true only after every start step has succeeded.
                sharing = true;
                notifyShareResult(ScreenShareModel.this, ScreenShareResultCode.SUCCESS);
            } else {
                // On failure, the listener is closed and the service unbound, and sharing stays
                // false.
                binder.closeFrameListener();
                context.unbindService(connection);
                notifyShareResult(ScreenShareModel.this, ScreenShareResultCode.START_SCREEN_CAPTURE_FAILED);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The frame listener is closed only during an active share; binder is cleared either
            // way.
            if (sharing) {
                binder.closeFrameListener();
            }
            binder = null;
        }
    };

    /**
     * onServiceConnected and ShareBindObserver read this, so it must be set before the bind.
     */
    public Context context;
    public Intent serviceIntent;
    public int startFlags;
    public ScreenShareOptions options;
    public VncShareBean shareBean;
    public Notification notification;
    public int notificationId;
    public VncSendService.LocalBinder binder;
    /**
     * True from a successful start until stopShare.
     */
    public boolean sharing;

    /**
     * Any result but SUCCESS goes to listeners as a failure code together with extras.
     */
    public static void notifyShareResult(final ScreenShareModel model, final int result,
                                         final Object... extras) {
        // Each listener is called in list order, on the caller's thread.
        for (ScreenSharingCreateListener listener : model.listeners) {
            if (result == ScreenShareResultCode.SUCCESS) {
                listener.onShareScreenSuccessfully();
            } else {
                listener.onShareScreenFailed(result, extras);
            }
        }
    }

    @Override
    public void onPreInit() {
        // Defaults of a fixed title and sharpness 1 exist before onInit.
        options = new ScreenShareOptions();
        options.title = "Shared desktop";
        options.sharpness = 1;
    }

    @Override
    public void onInit() {
        // Peer models are fetched here, so the connection callback and stopShare need onInit to
        // have run.
        userModel = (IUserModel) MeetingModule.getInstance().getModel("USER_MODEL");
        shareModel = (ShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        cameraModel = (ICameraModel) MeetingModule.getInstance().getModel("CAMERA_MODEL");
    }

    @Override
    public void onDestroy() {
        // Only an active share is stopped, and only when a context is stored.
        if (!sharing) {
            return;
        }

        if (context != null) {
            stopShare(context);
        }
        listeners.clear();
    }

    @Override
    public void onFrame(byte[] frame) {
        VncViewMP.getInstance().setData(frame);
    }

    @Override
    public void onCaptureChanged(Size size) {
        VncViewMP.getInstance().setVncConfig(size.getWidth(), size.getHeight());
    }

    public int stopShare(Context context) {
        // A repeat call returns 0 early, and every path returns 0.
        if (!sharing) {
            return 0;
        }

        // The flag is cleared first so a second call stops at the check above.
        sharing = false;
        if (binder != null) {
            binder.closeFrameListener();
        }
        getRoomConfState().userVNCState(shareBean.getUserId(), (byte) 0);
        VncViewMP.getInstance().stopVncHost();
        // Tells the permission engine the share right (APP_SHARE, index 0) has been released;
        // the reply is ignored.
        RolePermissionEngine.ObserverWrapper observer = new ShareStopObserver(this);
        observer.setOperate(RolePermissionEngine.FREE_RIGHTS);
        observer.setRequestType(RolePermissionEngine.APP_SHARE);
        observer.setRightIndex(0);
        observer.setUserId(((IUserModel) MeetingModule.getInstance().getModel("USER_MODEL")).
                getLocalUser().getUserId());
        RolePermissionEngine.getInstance().sendCmd(observer);
        // The camera is switched back on once sharing ends.
        cameraModel.enableCamera(true);
        // The context passed in must be the one used to bind, or the unbind will not match.
        context.unbindService(connection);
        return 0;
    }
}
