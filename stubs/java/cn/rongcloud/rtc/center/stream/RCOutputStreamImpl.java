// Stand-in for RongCloud RTC's RCOutputStreamImpl: a local stream handle with its tag, media
// type and id ("<userId>_<tag>").
package cn.rongcloud.rtc.center.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCOutputStreamImpl {
    private final String tag;
    private final RCRTCMediaType mediaType;
    private String streamId;
    private boolean disposed;

    public RCOutputStreamImpl(String tag, RCRTCMediaType mediaType) {
        this.tag = tag;
        this.mediaType = mediaType;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public void dispose() {
        disposed = true;
    }
}
