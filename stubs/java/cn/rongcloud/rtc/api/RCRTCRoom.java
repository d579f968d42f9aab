// Stand-in for RongCloud RTC's RCRTCRoom: a joined room.
package cn.rongcloud.rtc.api;

public abstract class RCRTCRoom {
    public abstract String getRoomId();
}
