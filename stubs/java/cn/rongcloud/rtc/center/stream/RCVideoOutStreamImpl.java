// Stand-in for RongCloud RTC's RCVideoOutStreamImpl: a video stream handle over a local output
// stream, with its video settings.
package cn.rongcloud.rtc.center.stream;

import cn.rongcloud.rtc.api.stream.RCRTCVideoOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;

public class RCVideoOutStreamImpl extends RCOutputStreamImpl implements RCRTCVideoOutputStream {
    private final RongRTCAVOutputStream outputStream;
    private RCRTCVideoStreamConfig videoConfig;

    public RCVideoOutStreamImpl(String tag, RCRTCMediaType mediaType, RongRTCAVOutputStream outputStream) {
        super(tag, mediaType);
        this.outputStream = outputStream;
    }

    public void setVideoConfig(RCRTCVideoStreamConfig videoConfig) {
        this.videoConfig = videoConfig;
    }
}
