// Stand-in for RongCloud RTC's RongRTCLiveAVInputStream: a stream received from a live URL.
package cn.rongcloud.rtc.stream.remote;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RongRTCLiveAVInputStream {
    private final String liveUrl;
    private final RCRTCMediaType mediaType;

    public RongRTCLiveAVInputStream(String liveUrl, RCRTCMediaType mediaType) {
        this.liveUrl = liveUrl;
        this.mediaType = mediaType;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }
}
