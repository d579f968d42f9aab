package com.ixrodor.meeting;

import android.content.Context;

/**
 * Process-wide meeting settings, shared through one instance.
 */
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

    public int networkType;

    public static GlobalConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public int getMaxVideoCount() {
        return maxVideoCount;
    }

    /**
     * With no context yet, the network counts as allowed. Otherwise the current network type is
     * checked against networkType.
     */
    public boolean isNetworkAllowed() {
        Context context = MeetingModule.getInstance().context;
        if (context == null) {
            return true;
        }
        return NetworkUtils.isNetworkTypeAllowed(NetworkUtils.getNetworkType(context), networkType);
    }

    /**
     * INSTANCE is created on the first getInstance call, and class initialization makes that
     * thread-safe.
     */
    public static class SingletonHolder {
        public static final GlobalConfig INSTANCE = new GlobalConfig();
    }
}
