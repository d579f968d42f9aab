/*
 * Wraps a reply: a result code and message, plus one PreRoomInfo payload that stays null unless it
 * is set.
 */
package com.drabefen.fastmeetingcloud.domain;

public class PreRoomInfoResultDto {

    public long resCode;
    public String resMessage;
    public PreRoomInfo roomInfo;

    public long getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public PreRoomInfo getRoomInfo() {
        return roomInfo;
    }

    public void setResCode(long resCode) {
        this.resCode = resCode;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public void setRoomInfo(PreRoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }
}
