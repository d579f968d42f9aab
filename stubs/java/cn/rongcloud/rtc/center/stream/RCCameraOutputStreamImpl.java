// Stand-in for RongCloud RTC's RCCameraOutputStreamImpl: the default camera stream handle.
package cn.rongcloud.rtc.center.stream;

import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.stream.local.RongRTCCapture;

public class RCCameraOutputStreamImpl extends RCOutputStreamImpl implements RCRTCCameraOutputStream {
    private final RongRTCCapture capture;

    public RCCameraOutputStreamImpl(String tag, RCRTCMediaType mediaType, RongRTCCapture capture) {
        super(tag, mediaType);
        this.capture = capture;
    }
}
