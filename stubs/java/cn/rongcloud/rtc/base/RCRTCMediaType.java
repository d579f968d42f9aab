// Stand-in for RongCloud RTC's RCRTCMediaType: what a stream carries.
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO, VIDEO
}
