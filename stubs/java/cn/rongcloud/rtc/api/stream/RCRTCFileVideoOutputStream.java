// Stand-in for RongCloud RTC's RCRTCFileVideoOutputStream: a video output stream handle the engine hands out.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCFileVideoOutputStream extends RCRTCVideoOutputStream {
}
