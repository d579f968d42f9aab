package com.drabefen.fastmeetingcloud.domain;

/**
 * 会议室接口的通用返回体：结果码、结果信息和会议室信息（可能为空）
 */
public class GsonCommon {

    public int resCode;
    public String resMessage;
    public MeetingRoomInfo roomInfo;

    public int getResCode() {
        return resCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public MeetingRoomInfo getRoomInfo() {
        return roomInfo;
    }
}
