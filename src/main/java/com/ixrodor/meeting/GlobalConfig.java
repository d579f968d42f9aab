/*
 * Process-wide holder for meeting options such as limits, feature switches and the video receive
 * policy, reached through getInstance. isReceiveVideo combines the receiveVideo setting with the
 * current network type, read through the context held by MeetingModule.
 */
package com.ixrodor.meeting;

import android.content.Context;

import com.ixrodor.meeting.annotation.ReceiveVideo;

public class GlobalConfig {

    public int maxVideoCount;

    public String serverAddress;

    public String serverPort;

    public boolean enableVideo;

    public boolean enableAudio;

    public boolean enableChat;

    public boolean enableShare;

    public boolean enableRecord;

    public int maxUserCount;

    /**
     * 接收视频的设置（ReceiveVideo），默认 Wi-Fi 和移动网络都接收
     */
    @ReceiveVideo
    public int receiveVideo = ReceiveVideo.VIDEO_RECEIVE_WIFI_DATA;

    public boolean customVideoState;

    public boolean customAudioState;

    public boolean callSetting;

    public boolean captureFlip;

    public boolean howlCheck;

    /**
     * 固定的屏幕方向，-1 为跟随传感器
     */
    public int orientation = -1;

    public int beautyLevel;

    public String mediaShareTitle;

    public String vncShareTitle;

    /**
     * Lazy and thread-safe through the holder class: INSTANCE is created when SingletonHolder is
     * first initialized, which happens on the first call here.
     */
    public static GlobalConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getMaxVideoCount() {
        return maxVideoCount;
    }

    /**
     * With no context yet, the network counts as allowed. Otherwise the current network type is
     * checked against receiveVideo.
     */
    public boolean isReceiveVideo() {
        Context context = MeetingModule.getInstance().context;
        if (context == null) {
            return true;
        }
        // The policy check is delegated to NetworkUtils, which compares the detected network type
        // with the receiveVideo flag value.
        return NetworkUtils.isNetworkTypeAllowed(NetworkUtils.getNetworkType(context), receiveVideo);
    }

    public static class SingletonHolder {
        public static final GlobalConfig INSTANCE = new GlobalConfig();
    }
}
