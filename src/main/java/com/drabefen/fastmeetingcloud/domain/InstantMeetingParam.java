package com.drabefen.fastmeetingcloud.domain;

import java.util.ArrayList;
import java.util.List;

import app.model.Contact2;

/**
 * 创建即时会议的请求参数
 */
public class InstantMeetingParam {

    public String roomName;

    /**
     * 会议类型，由调用方设置
     */
    public int meetingType;

    /**
     * 受邀用户的 id
     */
    public List<Long> userIds = new ArrayList<>();

    public static InstantMeetingParam getDefault(String roomName, List<Contact2> users) {
        InstantMeetingParam param = new InstantMeetingParam();
        param.roomName = roomName;
        if (users != null) {
            for (Contact2 user : users) {
                param.userIds.add(user.userId);
            }
        }
        return param;
    }
}
