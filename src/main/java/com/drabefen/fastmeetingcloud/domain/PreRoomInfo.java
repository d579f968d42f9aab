/*
 * Holds the company id, description, meeting type, name and room id of one room, with plain
 * accessors.
 */
package com.drabefen.fastmeetingcloud.domain;

public class PreRoomInfo {

    public int companyId;
    public String roomDesc;
    public int meetingType;
    public String roomName;
    /**
     * The room id is an int here, while MeetingRoomInfo uses a long and RoomParameter a String.
     */
    public int roomId;

    public int getCompanyId() {
        return companyId;
    }

    public int getMeetingType() {
        return meetingType;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public int getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
