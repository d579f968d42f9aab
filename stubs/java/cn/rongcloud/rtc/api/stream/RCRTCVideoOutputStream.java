// Stand-in for RongCloud RTC's RCRTCVideoOutputStream: a stream handle the engine hands out.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCVideoOutputStream {
    String getStreamId();
}
