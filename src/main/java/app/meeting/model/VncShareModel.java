package app.meeting.model;

import android.view.SurfaceView;

import com.ixrodor.meeting.GlobalConfig;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.VncShareBean;
import com.ixrodor.meeting.interfaces.IMediaManager;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.VncViewMP;
import com.drabefen.nativeapi.interfaces.VncViewMPNotify;

public class VncShareModel extends ModelBase implements VncViewMPNotify {
    public IUserModelInner userModel;
    public ShareModel shareModel;
    public IMediaManager mediaManager;
    public SurfaceView surfaceView;

    @Override
    public void onInit() {

    }

    @Override
    public void onPreInit() {
        userModel = (IUserModelInner) MeetingModule.getInstance().getModel("USER_MODEL");
        shareModel = (ShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        mediaManager =  MeetingModule.getInstance().mediaManager;

    }

    @Override
    public void onDestroy() {
        // Releasing stops whatever share is registered under VNC_ID; stopShare returns early on
        // null, so no share present is harmless.
        stopShare((VncShareBean) shareModel.getShareBean(BaseShareBean.VNC_ID));
    }

    /**
     * Restarts reception from scratch: audio and video are torn down and state reset to
     * STATE_IDLE before startReceive runs, so a stale active flag cannot suppress the restart.
     */
    public void handleShareReceived(VncShareBean vncShareBean) {
        if (vncShareBean == null) {
            return;
        }
        if (vncShareBean.isReceive()) {
            stopAudio(vncShareBean);
            stopVideo(vncShareBean);
            vncShareBean.setState(BaseShareBean.STATE_IDLE);
            startReceive(vncShareBean);
        }
    }

    public void startAudio(VncShareBean vncShareBean) {
        // Audio ids 0 and -1 both mean no audio stream; such shares skip audio and do not reach
        // STATE_AUDIO_START.
        if (vncShareBean.getAudioId() == -1 || vncShareBean.getAudioId() == 0) {
            return;
        }
        // The active flag keeps a repeated call from starting the same audio stream twice.
        if (!vncShareBean.isAudioActive()) {
            mediaManager.startReceiveAudio(vncShareBean.getUserId(),
                    vncShareBean.getAudioId());
            vncShareBean.setAudioActive(true);
        }
        vncShareBean.setState(BaseShareBean.STATE_AUDIO_START);
        shareModel.notifyVncReceiving(vncShareBean, BaseShareBean.STATE_AUDIO_START);
    }

    public void startVideo(VncShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // Without the right, only STATE_STOP_RECEIVE is notified; the bean's own state is left
        // unchanged.
        boolean hasRight = GlobalConfig.getInstance().isReceiveVideo();
        if(!hasRight) {
            shareModel.notifyVncReceiving(shareBean, BaseShareBean.STATE_STOP_RECEIVE);
            return;
        }
        // An already running video is only reported as STATE_VIDEO_LOADED, without restarting the
        // native view.
        if (shareBean.isVideoActive()) {
            shareBean.setState(BaseShareBean.STATE_VIDEO_LOADED);
            shareModel.notifyVncReceiving(shareBean, BaseShareBean.STATE_VIDEO_LOADED);
        } else {
            // 没有可用的 SurfaceView 时无法开始接收画面
            if (surfaceView == null) {
                shareBean.setState(BaseShareBean.STATE_WAITING_VIDEO_SURFACE);
                shareModel.notifyVncReceiving(shareBean,
                        BaseShareBean.STATE_WAITING_VIDEO_SURFACE);
                return;
            }

            // This model is passed as the notify target, so native events arrive in
            // onVncViewMPNotify.
            VncViewMP.getInstance().startVncMP(shareBean.getUserId(), surfaceView,
                    this);
            shareBean.setVideoActive(true);

            shareBean.setState(BaseShareBean.STATE_VIDEO_LOADING);
            shareModel.notifyVncReceiving(shareBean, BaseShareBean.STATE_VIDEO_LOADING);
        }
    }

    /**
     * Synchronized so concurrent restarts cannot interleave the audio and video start steps.
     */
    public synchronized void startReceive(VncShareBean shareBean) {
        // Without the local user's APPSHARE permission nothing is started and no state is
        // notified.
        boolean hasAppsharePermission = RolePermissionEngine.getInstance().hasPermissions(userModel.getLocalUser().getUserId(), new RolePermission[]{RolePermission.APPSHARE});
        if(!hasAppsharePermission){
            return;
        }
        shareBean.toString();
        startAudio(shareBean);

        startVideo(shareBean);
    }

    public void stopAudio(VncShareBean vncShareBean) {
        // Mirrors startAudio: ids 0 and -1 have no audio stream to stop.
        if (vncShareBean.getAudioId() != 0 && vncShareBean.getAudioId() != -1) {
            if (vncShareBean.isAudioActive()) {
                mediaManager.stopReceiveAudio(vncShareBean.getUserId(),
                        vncShareBean.getAudioId());
                vncShareBean.setAudioActive(false);
            }
        }
    }

    public void stopVideo(VncShareBean vncShareBean) {
        if (vncShareBean == null) {
            return;
        }
        if (!vncShareBean.isVideoActive()) {
            return;
        }
        // The view is detached before the native player stops.
        VncViewMP.getInstance().setView(null);
        VncViewMP.getInstance().stopVncMP();
        vncShareBean.setVideoActive(false);
    }

    /**
     * Returns -5 for a null bean and 0 otherwise; shares that are not received are left untouched.
     */
    public int stopShare(VncShareBean shareBean) {
        if (shareBean == null) {
            return -5;
        }
        if (shareBean.isReceive()) {
            stopAudio(shareBean);
            stopVideo(shareBean);
            shareBean.setState(BaseShareBean.STATE_IDLE);
        }
        return 0;
    }

    @Override
    public void onVncViewMPNotify(int type, long userId, long param) {
        // 类型 2、3、6：重新处理共享接收
        boolean isCloseNotify = (type == 6);
        // Types 2, 3 and 6 all count as close events.
        isCloseNotify = isCloseNotify || (type == 3);
        isCloseNotify = isCloseNotify || (type == 2);

        // 类型 1、5：画面暂停
        if (type == 1 || type == 5) {
            VncShareBean shareRecv = (VncShareBean) shareModel.getShareBean(BaseShareBean.VNC_ID);
            if (shareRecv == null) {
                return;
            }

            shareRecv.setState(BaseShareBean.STATE_VIDEO_LOADED);
            shareModel.notifyVncReceiving(shareRecv, BaseShareBean.STATE_VIDEO_LOADED);
        } else if (isCloseNotify) {
            // The restart is posted to the module's queue instead of running on the notifying
            // thread, and it re-reads the bean under VNC_ID when it runs.
            MeetingModule.getInstance().post(() -> handleShareReceived((VncShareBean) shareModel.getShareBean(BaseShareBean.VNC_ID)));
        }
    }
}
