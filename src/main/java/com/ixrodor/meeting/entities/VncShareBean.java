/*
 * Holds the state of one VNC screen share: its audio id, share status, whether it is local or
 * received, and whether its audio and video are active. The constructor fixes the id and the
 * app-share data type, and the remaining fields are plain values with get/set pairs that do no
 * checking. Because the fields are public, callers can also write them directly, bypassing the
 * setters.
 */
package com.ixrodor.meeting.entities;

import com.drabefen.nativeapi.adaptor.RoomWndState;

/**
 * Description : VNC共享的数据实体
 */

public class VncShareBean extends BaseShareBean {

    /**
     * 音频id
     */
    public byte audioId;

    /**
     * 屏幕共享状态
     */
    public int shareStatus;

    /**
     * 标识该数据为本地的还是远端的
     */
    public boolean receive;

    /**
     * 音频激活状态
     */
    public boolean audioActive;

    /**
     * 视频激活状态
     */
    public boolean videoActive;

    /**
     * Every instance takes the fixed id VNC_ID and the app-share data type, so local and received
     * shares carry the same id; only the receive flag tells them apart.
     */
    public VncShareBean(boolean receive) {
        setId(VNC_ID);
        setType(RoomWndState.DataType.DATA_TYPE_APPSHARE);
        this.receive = receive;
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public byte getAudioId() {
        return audioId;
    }

    public void setAudioId(byte audioId) {
        this.audioId = audioId;
    }

    public boolean isAudioActive() {
        return audioActive;
    }

    public void setAudioActive(boolean audioActive) {
        this.audioActive = audioActive;
    }

    public boolean isVideoActive() {
        return videoActive;
    }

    public void setVideoActive(boolean videoActive) {
        this.videoActive = videoActive;
    }

    @Override
    public String toString() {
        // Only the five fields declared in this class appear in the text; the inherited id and
        // type are left out.
        return "VncShareBean{" +
                "audioId=" + audioId +
                ", shareStatus=" + shareStatus +
                ", receive=" + receive +
                ", audioActive=" + audioActive +
                ", videoActive=" + videoActive +
                '}';
    }
}
