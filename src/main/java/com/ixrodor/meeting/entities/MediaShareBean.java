/*
 * Share bean for media sharing. The constructor fixes the id to MEDIA_ID and the type to
 * DATA_TYPE_MEDIASHARE, and records whether the local side is the receiver. On top of the base
 * fields it holds audio and video ids, a render window id, a share status and an active flag for
 * each track, all as public mutable fields with getters and setters.
 */
package com.ixrodor.meeting.entities;

import com.drabefen.nativeapi.adaptor.RoomWndState;

public class MediaShareBean extends BaseShareBean {

    public byte audioId;

    public byte videoId;

    /**
     * 视频的渲染窗口ID
     */
    public long renderId;

    /**
     * 分享状态
     */
    public int shareStatus;

    public boolean audioActive;

    public boolean videoActive;

    public boolean receive;

    /**
     * Every instance gets id MEDIA_ID (1), so two media share beans cannot be told apart by id.
     */
    public MediaShareBean(boolean isReceiver) {
        setId(MEDIA_ID);
        setType(RoomWndState.DataType.DATA_TYPE_MEDIASHARE);
        this.receive = isReceiver;
    }

    public byte getAudioId() {
        return audioId;
    }

    public byte getVideoId() {
        return videoId;
    }

    /**
     * A video id of 0 means there is no video track, so this stays false until setVideoId stores a
     * non-zero id.
     */
    public boolean hasVideo() {
        return videoId != 0;
    }

    public long getRenderId() {
        return renderId;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public boolean isAudioActive() {
        return audioActive;
    }

    public boolean isVideoActive() {
        return videoActive;
    }

    public void setAudioId(byte audioId) {
        this.audioId = audioId;
    }

    public void setVideoId(byte videoId) {
        this.videoId = videoId;
    }

    public void setRenderId(long renderId) {
        this.renderId = renderId;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public void setAudioActive(boolean audioActive) {
        this.audioActive = audioActive;
    }

    public void setVideoActive(boolean videoActive) {
        this.videoActive = videoActive;
    }


    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    /**
     * Lists only the media-specific fields. Inherited fields such as id, state and title are left
     * out.
     */
    @Override
    public String toString() {
        return "MediaShareBean{" +
                "audioId=" + audioId +
                ", videoId=" + videoId +
                ", renderId=" + renderId +
                ", shareStatus=" + shareStatus +
                ", audioActive=" + audioActive +
                ", videoActive=" + videoActive +
                ", receive=" + receive +
                '}';
    }
}
