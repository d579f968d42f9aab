/*
 * Holds a room-list reply: a result code and message, the server's total room count, and one batch
 * of MeetingRoomInfo entries.
 */
package com.drabefen.fastmeetingcloud.domain;

import java.util.List;

public class RoomListJson {
    public int resCode;
    /**
     * The total is an int, which autoboxes to the Integer that LoadingPage.setTotalCount takes.
     */
    public int totalCount;
    public String resMessage;
    /**
     * Stays null unless it is set. The addAll methods of both room-list managers return early on
     * null.
     */
    public List<MeetingRoomInfo>  roomList ;

    public int getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public List<MeetingRoomInfo> getRoomList() {
        return roomList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public void setRoomList(List<MeetingRoomInfo> roomList) {
        this.roomList = roomList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


}
