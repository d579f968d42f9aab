// Stand-in for RongCloud RTC's RCRTCRoomType: a meeting room or a live room (audio only, or audio
// and video), named as the older room config's RoomType and LiveType name them.
package cn.rongcloud.rtc.base;

public enum RCRTCRoomType {
    MEETING("NORMAL", "AUDIO_VIDEO"),
    LIVE_AUDIO("LIVE", "AUDIO"),
    LIVE_AUDIO_VIDEO("LIVE", "AUDIO_VIDEO");

    private final String roomType;
    private final String mediaType;

    RCRTCRoomType(String roomType, String mediaType) {
        this.roomType = roomType;
        this.mediaType = mediaType;
    }

    public String roomTypeValue() {
        return roomType;
    }

    public String getMediaType() {
        return mediaType;
    }
}
