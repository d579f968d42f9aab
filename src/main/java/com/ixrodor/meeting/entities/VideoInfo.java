/*
 * Describes one video tile: the user and media channel it shows, its position, its full-screen and
 * receive-video flags, and its polling state. Identity is the pair of media id and user id, used
 * by equals and hashCode. So two tiles for the same user channel are equal whatever their position
 * or flags. copyTo makes a shallow copy that shares the BaseUser and the polling state objects.
 */
package com.ixrodor.meeting.entities;

import com.drabefen.nativeapi.adaptor.VideoPollingState;

public class VideoInfo {

    public BaseUser videoUser;

    public byte mediaId;

    /**
     * 视频所在的位置。
     */
    public int position;

    /**
     * 在视频全屏模式中判断是否正处于视频全屏状态，默认为 false
     */
    public boolean isFullScreen;

    /**
     * 本地用户的台标是否被选择了接收视频，默认为 false
     */
    public boolean isReceiveVideo;

    /**
     * 视频轮询时所处的状态
     */
    public VideoPollingState pollingState;

    /**
     * Delegates to videoUser, so a user must be set before this, equals or hashCode is called.
     */
    public long getUserId() {
        return videoUser.getUserId();
    }

    public byte getMediaId() {
        return mediaId;
    }

    public BaseUser getVideoUser() {
        return videoUser;
    }

    public int getPosition() {
        return position;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public boolean isLocalUser() {
        return videoUser.isLocalUser();
    }

    public boolean isReceiveVideo() {
        return isReceiveVideo;
    }

    public VideoPollingState getPollingState() {
        return pollingState;
    }

    /**
     * Same effect as setVideoUser.
     */
    public void setUser(BaseUser user) {
        videoUser = user;
    }

    public void setMediaId(byte mediaId) {
        this.mediaId = mediaId;
    }

    public void setVideoUser(BaseUser videoUser) {
        this.videoUser = videoUser;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setReceiveVideo(boolean receiveVideo) {
        isReceiveVideo = receiveVideo;
    }

    public void setPollingState(VideoPollingState state) {
        this.pollingState = state;
    }

    public VideoInfo copyTo() {
        return copyTo(null);
    }

    /**
     * Fills the given instance, or a new one when result is null, and returns it, so callers can
     * reuse a target object instead of allocating.
     */
    public VideoInfo copyTo(VideoInfo result) {
        if (result == null) {
            result = new VideoInfo();
        }
        result.mediaId = mediaId;
        result.position = position;
        result.isFullScreen = isFullScreen;
        result.isReceiveVideo = isReceiveVideo;
        result.videoUser = videoUser;
        result.pollingState = pollingState;
        return result;
    }

    @Override
    public boolean equals(Object object) {
        boolean result = false;
        if (object instanceof VideoInfo) {
            result = ((mediaId == ((VideoInfo) object).mediaId)
                    && (getUserId() == ((VideoInfo) object).getUserId()));
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Adds user id and media id, then truncates to int. Example: user 100 with media 2 gives
        // 102. Equal objects share both ids, so they always hash alike.
        return (int) (getUserId() + mediaId);
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "videoUser=" + (videoUser != null ? videoUser.getNickName() : "null") +
                ", userId=" + getUserId() +
                ", mediaId=" + mediaId +
                ", position=" + position +
                ", isLocalUser=" + isLocalUser() +
                ", isFullScreen=" + isFullScreen +
                ", isReceiveVideo=" + isReceiveVideo +
                '}';
    }
}
