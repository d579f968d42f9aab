// Stand-in for RongCloud RTC's CenterManager: the RTC center's state on this device: its client
// id, the signed-in IM user, the local user of the joined room, the audio settings and the
// status-report listener. No media engine or server is started.
package cn.rongcloud.rtc;

import android.content.Context;

import cn.rongcloud.rtc.events.RongRTCStatusReportListener;
import cn.rongcloud.rtc.user.RongRTCLocalUser;

import io.rong.imlib.RongIMClient;

import java.util.UUID;

public class CenterManager {
    private static final CenterManager INSTANCE = new CenterManager();

    /** Audio settings streams are sent with. */
    public static class CenterConfig {
        private final int audioSampleRate;
        private final boolean stereo;

        CenterConfig(int audioSampleRate, boolean stereo) {
            this.audioSampleRate = audioSampleRate;
            this.stereo = stereo;
        }

        public int getAudioSampleRate() {
            return audioSampleRate;
        }

        public boolean isStereo() {
            return stereo;
        }
    }

    private CenterConfig centerConfig;
    private String clientId;
    private RongRTCLocalUser localUser;
    private RongRTCStatusReportListener statusReportListener;

    public static CenterManager getInstance() {
        return INSTANCE;
    }

    /** Sets the default audio settings: 48 kHz mono. */
    public void initConfig(Context context) {
        centerConfig = new CenterConfig(48000, false);
    }

    public void initRTC() {
        clientId = UUID.randomUUID().toString();
    }

    public void unInit() {
        clientId = null;
        localUser = null;
        statusReportListener = null;
    }

    public CenterConfig getCenterConfig() {
        return centerConfig;
    }

    public String getClientId() {
        return clientId;
    }

    /** The RTC user is the user signed in to IM. */
    public String getUserId() {
        return RongIMClient.getInstance().getCurrentUserId();
    }

    /** The local user of the joined room, null outside a room. */
    public RongRTCLocalUser getLocalUser() {
        return localUser;
    }

    void setLocalUser(RongRTCLocalUser localUser) {
        this.localUser = localUser;
    }

    public void registerStatusReportListener(RongRTCStatusReportListener listener) {
        statusReportListener = listener;
    }

    /** Drops the registered listener (whichever is passed, the center keeps only one). */
    public void unRegisterStatusReportListener(RongRTCStatusReportListener listener) {
        statusReportListener = null;
    }
}
