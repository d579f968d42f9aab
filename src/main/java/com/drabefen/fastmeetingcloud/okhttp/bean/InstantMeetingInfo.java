/*
 * Plain data holder for an instant meeting, filled through its public fields or setters and
 * rendered as text by toString. It does no parsing or checking: times stay as raw strings and
 * userInfos holds whatever Contact2 list was stored.
 */
package com.drabefen.fastmeetingcloud.okhttp.bean;

import app.model.Contact2;

import java.util.ArrayList;

public class InstantMeetingInfo {

    /**
     * Times are kept as raw strings; unlike ScheduleMeetingInfo, this class never turns them into
     * Date values, so their format is whatever the source supplied.
     */
    public String closeTime;
    public String createTime;
    public int creatorId;
    public String inviteCode;
    public int maxUserCount;
    public String meetingName;
    public int meetingTemplate;
    public String openTime;
    /**
     * roomId is a long here, while ScheduleMeetingInfo holds its roomId as an int.
     */
    public long roomId;
    /**
     * May be null; getUserInfos returns this same list object and setUserInfos stores the caller's
     * list, so changes made through either one show up in this instance.
     */
    public ArrayList<Contact2> userInfos;
    public int verifyMode;

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public int getMeetingTemplate() {
        return meetingTemplate;
    }

    public void setMeetingTemplate(int meetingTemplate) {
        this.meetingTemplate = meetingTemplate;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public ArrayList<Contact2> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(ArrayList<Contact2> userInfos) {
        this.userInfos = userInfos;
    }

    public int getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(int verifyMode) {
        this.verifyMode = verifyMode;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are left bare; a null string
        // field appears as null because StringBuilder.append writes null as that text.
        final StringBuilder sb = new StringBuilder("InstantMeetingInfo{");
        sb.append("closeTime='").append(closeTime).append('\'');
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", creatorId=").append(creatorId);
        sb.append(", inviteCode='").append(inviteCode).append('\'');
        sb.append(", maxUserCount=").append(maxUserCount);
        sb.append(", meetingName='").append(meetingName).append('\'');
        sb.append(", meetingTemplate=").append(meetingTemplate);
        sb.append(", openTime='").append(openTime).append('\'');
        sb.append(", roomId=").append(roomId);
        // The list is appended through its own toString, so each Contact2 prints however that
        // class renders itself, and a null list prints null.
        sb.append(", userInfos=").append(userInfos);
        sb.append(", verifyMode=").append(verifyMode);
        sb.append('}');
        return sb.toString();
    }
}
