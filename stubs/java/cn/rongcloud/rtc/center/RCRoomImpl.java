// Stand-in for RongCloud RTC's RCRoomImpl: the joined room as the engine API hands it out.
package cn.rongcloud.rtc.center;

import cn.rongcloud.rtc.api.RCRTCRoom;
import cn.rongcloud.rtc.room.RongRTCRoom;

public class RCRoomImpl extends RCRTCRoom {
    private RongRTCRoom room;
    private final String roomId;

    public RCRoomImpl(RongRTCRoom room) {
        this.room = room;
        this.roomId = room.getRoomId();
    }

    @Override
    public String getRoomId() {
        return roomId;
    }

    /** Lets go of the room once it has been left. */
    public void clearRoom() {
        room = null;
    }
}
