/*
 * Carries the state of one shared media stream on top of BaseShareBean: whether audio and video
 * are open, the byte ids of each stream, a user id and a render id. Only getters are defined here;
 * the public fields have no setters.
 */
package com.drabefen.manager.share;

/**
 * <br> ClassName   : MediaShareBean
 * <br> Description : 共享媒体Bean
 */
public class MediaShareBean extends BaseShareBean{

    /**
     * 是否开启了音频
     */
    public boolean isOpeningAudio = false;

    /**
     * 是否开启了视频
     */
    public boolean isOpeningVideo = false;

    /**
     * 视频ID
     */
    public byte videoId;

    /**
     * 音频ID
     */
    public byte audioId;

    /**
     * 用户ID
     */
    public long userId;

    public byte getVideoId() {
        return videoId;
    }


    /**
     * 视频渲染ID
     */
    public long renderId;


    public boolean isOpeningAudio() {
        return isOpeningAudio;
    }


    public boolean isOpeningVideo() {
        return isOpeningVideo;
    }


    public byte getAudioId() {
        return audioId;
    }

    @Override
    public long getUserId() {
        return userId;
    }

}
