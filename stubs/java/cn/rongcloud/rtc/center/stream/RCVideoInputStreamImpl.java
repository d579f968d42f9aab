// Stand-in for RongCloud RTC's RCVideoInputStreamImpl: an input stream handle over a received live stream.
package cn.rongcloud.rtc.center.stream;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;
import cn.rongcloud.rtc.stream.remote.RongRTCLiveAVInputStream;

public class RCVideoInputStreamImpl implements RCRTCInputStream {
    private final RongRTCLiveAVInputStream stream;

    public RCVideoInputStreamImpl(RongRTCLiveAVInputStream stream) {
        this.stream = stream;
    }

    @Override
    public String getStreamId() {
        return stream.getLiveUrl() + "_" + stream.getMediaType();
    }
}
