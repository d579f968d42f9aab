// Stand-in for RongCloud RTC's RongRTCCapture: the camera/microphone capture settings (bitrate
// range, speakerphone); the capture devices themselves are not driven here.
package cn.rongcloud.rtc.stream.local;

public class RongRTCCapture {
    private static final RongRTCCapture INSTANCE = new RongRTCCapture();
    private int minBitrate;
    private int maxBitrate;
    private boolean speakerphone;

    public static RongRTCCapture getInstance() {
        return INSTANCE;
    }

    public void setBitrate(int minBitrate, int maxBitrate) {
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
    }

    public void setEnableSpeakerphone(boolean enable) {
        speakerphone = enable;
    }
}
