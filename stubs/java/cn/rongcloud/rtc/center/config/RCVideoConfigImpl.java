// Stand-in for RongCloud RTC's RCVideoConfigImpl: a video stream's frame rate, size and bitrate
// range (kbps); a new one is 15 fps, 480x640, 200-900 kbps.
package cn.rongcloud.rtc.center.config;

import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;

public class RCVideoConfigImpl implements RCRTCVideoStreamConfig {
    private VideoFps videoFps = VideoFps.FPS_15;
    private VideoResolution videoResolution = VideoResolution.RESOLUTION_480_640;
    private int minRate = 200;
    private int maxRate = 900;

    @Override
    public VideoFps getVideoFps() {
        return videoFps;
    }

    @Override
    public VideoResolution getVideoResolution() {
        return videoResolution;
    }

    public int getMinRate() {
        return minRate;
    }

    public int getMaxRate() {
        return maxRate;
    }
}
