// Stand-in for RongCloud RTC's RongRTCRoomConfig: the kind of room to join.
package cn.rongcloud.rtc.room;

public class RongRTCRoomConfig {

    public enum RoomType {
        NORMAL, LIVE
    }

    public enum LiveType {
        AUDIO, AUDIO_VIDEO
    }

    private final RoomType roomType;
    private final LiveType liveType;

    private RongRTCRoomConfig(RoomType roomType, LiveType liveType) {
        this.roomType = roomType;
        this.liveType = liveType;
    }

    public static class Builder {
        private RoomType roomType = RoomType.NORMAL;
        private LiveType liveType = LiveType.AUDIO_VIDEO;

        public Builder setRoomType(RoomType roomType) {
            this.roomType = roomType;
            return this;
        }

        public Builder setLiveType(LiveType liveType) {
            this.liveType = liveType;
            return this;
        }

        public RongRTCRoomConfig build() {
            return new RongRTCRoomConfig(roomType, liveType);
        }
    }
}
