/*
 * Starts and stops receiving a media share's audio and video lines and reports each step to
 * ShareModel through the bean's state and notifyMediaReceiving. onPreInit must run first, since it
 * looks up the user model, share model and media manager that the other methods use. receiveShare
 * checks the MEDIASHARE permission, opens audio, then hands off to startVideoReceive, which binds
 * remoteView to a remote render whose callback later moves the state to loaded or paused.
 * stopReceive and onDestroy undo this, releasing audio, video and the render.
 */
package app.meeting.model;

import android.view.SurfaceView;

import com.ixrodor.meeting.GlobalConfig;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseShareBean;
import com.ixrodor.meeting.entities.MediaShareBean;
import com.ixrodor.meeting.interfaces.IMediaManager;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

public class MediaShareModel2 extends ModelBase {
    public IMediaManager mediaManager;
    public ShareModel shareModel;
    public IUserModelInner userModel;
    /**
     * Assigned from outside; it is read only when a render is added, and this class never
     * re-points an existing render to a new view.
     */
    public SurfaceView remoteView;

    /**
     * Called by the renderer; turns share status 1 into STATE_PAUSE and status 2 into
     * STATE_VIDEO_LOADED, leaving other statuses unchanged.
     */
    public final VideoRenderNotify renderNotify = new VideoRenderNotify() {
        @Override
        public void onVideoRenderNotify(int nNotifyType, long videoDeviceId, long cameraId) {
            // 处理播放的开关状态
            MediaShareBean shareBean = (MediaShareBean)shareModel.getShareBean(BaseShareBean.MEDIA_ID);
            // Callbacks arriving when no media share bean exists are dropped.
            if(shareBean == null)           return;
            if (shareBean.getShareStatus() == 1) {
                shareBean.setState(BaseShareBean.STATE_PAUSE);
                shareModel.notifyMediaReceiving(shareBean, BaseShareBean.STATE_PAUSE);
            } else if (shareBean.getShareStatus() == 2) {
                shareBean.setState(BaseShareBean.STATE_VIDEO_LOADED);
                shareModel.notifyMediaReceiving(shareBean, BaseShareBean.STATE_VIDEO_LOADED);
            }
        }
    };

    @Override
    public void onPreInit() {
        userModel = (IUserModelInner) MeetingModule.getInstance().getModel("USER_MODEL");
        shareModel = (ShareModel) MeetingModule.getInstance().getModel("SHARE_MODEL");
        mediaManager = MeetingModule.getInstance().mediaManager;
    }

    @Override
    public void onDestroy() {
        MediaShareBean bean = (MediaShareBean)shareModel.getShareBean(BaseShareBean.MEDIA_ID);
        // Uses the same bean lookup as renderNotify; a missing bean makes stopReceive return -5,
        // which is ignored here.
        stopReceive(bean);
    }

    @Override
    public void onInit() {

    }

    /**
     * 收到媒体共享通知后执行的代码
     * @param bean 媒体共享数据
     */
    public synchronized void receiveShare(MediaShareBean bean) {
        // 检查是否有媒体共享权限
        RolePermissionEngine engine = RolePermissionEngine.getInstance();
        // Without the permission nothing is started and no state is reported.
        if (!engine.hasPermissions(userModel.getLocalUser().getUserId(),
                RolePermission.MEDIASHARE)) {
            return;
        }

        // 接收音频、视频线路
        if (bean.getAudioId() != 0) {
            // The audio-active flag stops a repeated receiveShare from opening the audio line
            // twice, while STATE_AUDIO_START is still re-sent each time.
            if (!bean.isAudioActive()) {
                mediaManager.startReceiveAudio(bean.getUserId(), bean.getAudioId());
                bean.setAudioActive(true);
            }
            bean.setState(BaseShareBean.STATE_AUDIO_START);
            shareModel.notifyMediaReceiving(bean, BaseShareBean.STATE_AUDIO_START);
        }
        // Video is attempted whether or not the bean has audio; a zero audio id only skips the
        // audio part.
        startVideoReceive(bean);
    }

    public void startVideoReceive(MediaShareBean bean) {
        if (!GlobalConfig.getInstance().isReceiveVideo()) {   // 媒体共享的回放配置项
            bean.setState(BaseShareBean.STATE_STOP_RECEIVE);
            shareModel.notifyMediaReceiving(bean, BaseShareBean.STATE_STOP_RECEIVE);
            return;
        }
        if(bean == null || bean.getVideoId() == 0)          return;

        // Already playing: only STATE_VIDEO_LOADED is re-sent.
        if(bean.isVideoActive()) {
            bean.setState(BaseShareBean.STATE_VIDEO_LOADED);
            shareModel.notifyMediaReceiving(bean, BaseShareBean.STATE_VIDEO_LOADED);
            return;
        }
        // With no view yet, STATE_WAITING_VIDEO_SURFACE is reported and nothing is started; the
        // call has to be repeated once remoteView is set.
        if(remoteView == null) {
            bean.setState(BaseShareBean.STATE_WAITING_VIDEO_SURFACE);
            shareModel.notifyMediaReceiving(bean, BaseShareBean.STATE_WAITING_VIDEO_SURFACE);
            return;
        }
        // The render is created first because its id is needed to start the video line and later
        // to remove the render.
        long renderId = mediaManager.addRemoteRender(bean.getUserId(), bean.getVideoId(),
                remoteView, renderNotify);
        bean.setRenderId(renderId);
        mediaManager.setRemoteRenderDisplayMode(renderId, 3);

        mediaManager.startReceiveVideo(bean.getUserId(), bean.getVideoId(), renderId);
        bean.setVideoActive(true);

        // Loading is only the initial state; renderNotify moves it to loaded or paused once the
        // renderer reports.
        bean.setState(BaseShareBean.STATE_VIDEO_LOADING);
        shareModel.notifyMediaReceiving(bean, BaseShareBean.STATE_VIDEO_LOADING);
    }

    public int stopReceive(MediaShareBean bean) {
        // A null bean gives -5; every other path returns 0, including a bean that is not
        // receiving.
        if(bean == null)        return -5;

        // Beans not marked as receiving are left untouched, state included.
        if (bean.isReceive()) {
            synchronized (this) {
                if (bean.getAudioId() != 0) {
                    if (bean.isAudioActive()) {
                        mediaManager.stopReceiveAudio(bean.getUserId(), bean.getAudioId());
                        bean.setAudioActive(false);
                    }
                }

                // stopVideoReceive takes this same lock again, which works because Java monitors
                // are reentrant.
                stopVideoReceive(bean);
                bean.setState(BaseShareBean.STATE_IDLE);
            }
        }
        return 0;
    }

    public synchronized void stopVideoReceive(MediaShareBean bean) {
        if(bean == null)        return;
        // Returns early when no video line is active, so a second stop issues no second
        // stopReceiveVideo.
        if(bean.getVideoId() == 0 || !bean.isVideoActive())         return;

        // 关闭线路
        mediaManager.stopReceiveVideo(bean.getUserId(), bean.getVideoId());

        // 移除渲染
        if (bean.getRenderId() != 0) {
            mediaManager.removeRemoteRender(bean.getRenderId());
            // Resetting the id to 0 keeps a later stop from removing the same render again.
            bean.setRenderId(0);
        }
        bean.setVideoActive(false);
    }



}
