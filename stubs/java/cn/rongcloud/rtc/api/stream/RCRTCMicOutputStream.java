// Stand-in for RongCloud RTC's RCRTCMicOutputStream: a stream handle the engine hands out.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCMicOutputStream {
    String getStreamId();
}
