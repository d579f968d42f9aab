// Stand-in for RongCloud RTC's RongRTCRoom: a room this device has joined.
package cn.rongcloud.rtc.room;

public class RongRTCRoom {
    private final String roomId;

    public RongRTCRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
