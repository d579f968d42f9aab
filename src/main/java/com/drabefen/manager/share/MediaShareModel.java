package com.drabefen.manager.share;

import android.view.SurfaceView;

import com.drabefen.manager.model.BaseUser;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.interfaces.AudioDevice;
import com.drabefen.nativeapi.interfaces.MultiAvmp;
import com.drabefen.nativeapi.interfaces.VideoRenderManager;
import com.drabefen.nativeapi.interfaces.VideoRenderNotify;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 接收远端用户的媒体共享（原会议界面）：维护共享项，接收共享的音频和视频，并把共享状态变化通知给监听者
 */
public class MediaShareModel {

    /**
     * 媒体共享项的 id
     */
    public static final long MEDIA_SHARE_ID = 1L;

    /**
     * 底层接收的媒体类型：音频 1，视频 2
     */
    public static final byte MEDIA_TYPE_AUDIO = 1;
    public static final byte MEDIA_TYPE_VIDEO = 2;

    public static MediaShareModel instance = new MediaShareModel();

    public final List<MediaStateChangeListener> listeners = new CopyOnWriteArrayList<>();

    public boolean videoEnable = true;

    public long videoRenderId;

    public static MediaShareModel getInstance() {
        return instance;
    }

    /**
     * 共享者的媒体共享状态变化
     */
    public interface MediaStateChangeListener {
        void mediaShareStateChange(BaseUser actor, byte audioSessionId, byte videoSessionId);
    }

    public void addMediaStateChangeListener(MediaStateChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMediaStateChangeListener(MediaStateChangeListener listener) {
        listeners.remove(listener);
    }

    public void setVideoEnable(boolean enable) {
        videoEnable = enable;
    }

    public MediaShareBean getMediaShareBean() {
        BaseShareBean bean = ShareBeanManager.getById(MEDIA_SHARE_ID);
        return bean instanceof MediaShareBean ? (MediaShareBean) bean : null;
    }

    /**
     * 显示媒体共享项
     */
    public void setMediaShareShowing() {
        if (getMediaShareBean() != null) {
            ShareBeanManager.setShowById(MEDIA_SHARE_ID);
        }
    }

    /**
     * 共享者开始、暂停或停止共享：状态为未共享时移除共享项，否则建立或更新共享项；然后通知监听者
     */
    public void updateMediaShareState(BaseUser user, byte audioSessionId, byte videoSessionId) {
        if (user == null) {
            return;
        }
        MediaShareBean bean = getMediaShareBean();
        if (user.isMediaShareNone()) {
            if (bean != null && bean.getUserId() == user.getUserID()) {
                stopMediaAudio();
                stopMediaVideo();
                ShareBeanManager.remove(MEDIA_SHARE_ID);
            }
        } else {
            if (bean == null || bean.getUserId() != user.getUserID()) {
                if (bean != null) {
                    stopMediaAudio();
                    stopMediaVideo();
                }
                bean = new MediaShareBean();
                bean.setId(MEDIA_SHARE_ID);
                bean.setType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
                bean.setTitle(user.getNickName());
                bean.userId = user.getUserID();
                ShareBeanManager.add(bean);
            }
            if (bean.audioId != audioSessionId) {
                stopMediaAudio();
            }
            if (bean.videoId != videoSessionId) {
                stopMediaVideo();
            }
            bean.audioId = audioSessionId;
            bean.videoId = videoSessionId;
        }
        for (MediaStateChangeListener listener : listeners) {
            listener.mediaShareStateChange(user, audioSessionId, videoSessionId);
        }
    }

    /**
     * 接收共享音频；id 为 0 或已在接收时不做处理
     */
    public void startMediaAudio(long userId, byte audioId) {
        MediaShareBean bean = getMediaShareBean();
        if (bean == null || audioId == 0 || bean.isOpeningAudio) {
            return;
        }
        long sourceId = AudioDevice.getInstance().addSource();
        MultiAvmp.getInstance().startRecvMedia(userId, MEDIA_TYPE_AUDIO, audioId, sourceId);
        bean.audioId = audioId;
        bean.isOpeningAudio = true;
    }

    public void stopMediaAudio() {
        MediaShareBean bean = getMediaShareBean();
        if (bean == null || !bean.isOpeningAudio) {
            return;
        }
        MultiAvmp.getInstance().stopRecvMedia(bean.getUserId(), MEDIA_TYPE_AUDIO, bean.audioId);
        bean.isOpeningAudio = false;
    }

    /**
     * 在 surfaceView 上接收共享视频；不接收视频、id 为 0 或已在接收时不做处理
     */
    public void startMediaVideo(long userId, byte videoId, SurfaceView surfaceView, VideoRenderNotify renderNotify) {
        MediaShareBean bean = getMediaShareBean();
        if (bean == null || !videoEnable || videoId == 0 || bean.isOpeningVideo) {
            return;
        }
        VideoRenderManager renderManager = VideoRenderManager.getInstance();
        videoRenderId = renderManager.addRemoteRender(userId, videoId, surfaceView, renderNotify);
        renderManager.setRemoteRenderWnd(videoRenderId, surfaceView, renderNotify);
        MultiAvmp.getInstance().startRecvMedia(userId, MEDIA_TYPE_VIDEO, videoId, videoRenderId);
        bean.videoId = videoId;
        bean.renderId = videoRenderId;
        bean.isOpeningVideo = true;
    }

    public void stopMediaVideo() {
        MediaShareBean bean = getMediaShareBean();
        if (bean == null || !bean.isOpeningVideo) {
            return;
        }
        MultiAvmp.getInstance().stopRecvMedia(bean.getUserId(), MEDIA_TYPE_VIDEO, bean.videoId);
        VideoRenderManager.getInstance().removeRemoteRender(videoRenderId);
        videoRenderId = 0;
        bean.isOpeningVideo = false;
    }
}
