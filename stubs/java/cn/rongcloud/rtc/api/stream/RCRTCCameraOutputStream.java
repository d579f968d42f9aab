// Stand-in for RongCloud RTC's RCRTCCameraOutputStream: a video output stream handle the engine hands out.
package cn.rongcloud.rtc.api.stream;

public interface RCRTCCameraOutputStream extends RCRTCVideoOutputStream {
}
