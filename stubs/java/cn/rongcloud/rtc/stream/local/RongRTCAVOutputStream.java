// Stand-in for RongCloud RTC's RongRTCAVOutputStream: a local stream that frames are written to;
// with no encoder or server here it keeps its settings and counts what was written.
package cn.rongcloud.rtc.stream.local;

import cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig;
import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RongRTCAVOutputStream {
    private final RCRTCMediaType mediaType;
    private final String tag;
    private RCRTCVideoStreamConfig.VideoFps videoFps;
    private RCRTCVideoStreamConfig.VideoResolution videoResolution;
    private int minBitrate;
    private int maxBitrate;
    private long framesWritten;
    private long bytesWritten;

    public RongRTCAVOutputStream(RCRTCMediaType mediaType, String tag) {
        this.mediaType = mediaType;
        this.tag = tag;
    }

    public void setVideoFps(RCRTCVideoStreamConfig.VideoFps videoFps) {
        this.videoFps = videoFps;
    }

    public void setVideoResolution(RCRTCVideoStreamConfig.VideoResolution videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setBitrate(int minBitrate, int maxBitrate) {
        this.minBitrate = minBitrate;
        this.maxBitrate = maxBitrate;
    }

    public synchronized void writeByteBuffer(byte[] buffer, int offset, int count, int flags) {
        framesWritten++;
        bytesWritten += count;
    }
}
