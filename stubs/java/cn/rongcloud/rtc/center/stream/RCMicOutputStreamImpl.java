// Stand-in for RongCloud RTC's RCMicOutputStreamImpl: the default microphone stream handle.
package cn.rongcloud.rtc.center.stream;

import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.stream.local.RongRTCAVOutputStream;

public class RCMicOutputStreamImpl extends RCOutputStreamImpl implements RCRTCMicOutputStream {
    private final RongRTCAVOutputStream outputStream;

    public RCMicOutputStreamImpl(String tag, RCRTCMediaType mediaType, RongRTCAVOutputStream outputStream) {
        super(tag, mediaType);
        this.outputStream = outputStream;
    }
}
