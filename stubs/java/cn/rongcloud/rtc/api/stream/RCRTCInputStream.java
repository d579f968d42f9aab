// Stand-in for RongCloud RTC's RCRTCInputStream: a stream handle the engine hands out.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCInputStream {
    String getStreamId();
}
