/*
 * Holds one row of the meeting schedule list: its kind, name, display text for the time, invite
 * code and room id, all set in the constructor and read through getters.
 */
package com.drabefen.fastmeetingcloud.widget.meetingschedule;

import androidx.annotation.IntDef;

/**
 * 日程实体
 */
public class MeetingEntity {

    @ItemType
    public int meetingType;

    public String meetingName;

    public String displayTime;

    public String inviteCode;

    public int roomId;

    public MeetingEntity(@ItemType int meetingType, String meetingName, String displayTime
            , String inviteCode, int roomId) {
        this.meetingType = meetingType;
        this.meetingName = meetingName;
        this.displayTime = displayTime;
        this.inviteCode = inviteCode;
        this.roomId = roomId;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * The adapter uses these values both as entity kinds and as RecyclerView view types. It treats
     * any type above TYPE_INSTANT_MEETING as the end of the leading run of instant meetings, so
     * their numeric order matters.
     */
    @IntDef(value = {
            ItemType.TYPE_MORE_MEETING,
            ItemType.TYPE_INSTANT_MEETING,
            ItemType.TYPE_UPCOMING_MEETING,
            ItemType.TYPE_EMPTY_SCHEDULE
    })
    public @interface ItemType {
        /* 查看更多 */
        int TYPE_MORE_MEETING = 0x03;
        /* 即时会议 */
        int TYPE_INSTANT_MEETING = 0x01;
        /* 预定会议 */
        int TYPE_UPCOMING_MEETING = 0x02;
        /* 空日程 */
        int TYPE_EMPTY_SCHEDULE = 0x04;
    }
}
