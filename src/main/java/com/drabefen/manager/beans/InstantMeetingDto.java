/*
 * Models an instant-meeting response: a status code and message plus one InstantMeetingInfo with
 * the meeting's details. Gson writes the public fields directly, mapping resCode and resMessage
 * through annotations and the other fields by matching names. The nested info keeps its times as
 * raw strings and its participants as Contact2 entries, so any date parsing or user lookup happens
 * in the caller.
 */
package com.drabefen.manager.beans;

import com.google.gson.annotations.SerializedName;

import app.model.Contact2;

import java.util.ArrayList;

public class InstantMeetingDto {
    /**
     * JSON key resCode lands here. Together with message it reports the outcome, and result stays
     * null if the body has no result key.
     */
    @SerializedName("resCode")
    public int code;

    @SerializedName("resMessage")
    public String message;

    public InstantMeetingInfo result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public InstantMeetingInfo getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(InstantMeetingInfo result) {
        this.result = result;
    }

    /**
     * Meeting details carried in result. The open, close and create times are kept exactly as the
     * server's strings and are never parsed here.
     */
    public class InstantMeetingInfo{

        public String closeTime;

        public String createTime;

        public int creatorId;

        public String inviteCode;

        public int maxUserCount;

        public String meetingName;

        public int meetingTemplate;

        public String openTime;

        /**
         * The room id is a long, unlike the int creatorId. Narrowing it to int would lose any
         * value above 2147483647.
         */
        public long roomId;

        /**
         * Declared as ArrayList rather than List, so Gson builds an ArrayList for it. It stays
         * null when the JSON omits the key.
         */
        public ArrayList<Contact2> userInfos;

        public int verifyMode;

        public String getCloseTime() {
            return closeTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreatorId() {
            return creatorId;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public int getMaxUserCount() {
            return maxUserCount;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public int getMeetingTemplate() {
            return meetingTemplate;
        }

        public String getOpenTime() {
            return openTime;
        }

        public long getRoomId() {
            return roomId;
        }

        public ArrayList<Contact2> getUserInfos() {
            return userInfos;
        }

        public int getVerifyMode() {
            return verifyMode;
        }

        public void setCloseTime(String closeTime) {
            this.closeTime = closeTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreatorId(int creatorId) {
            this.creatorId = creatorId;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public void setMaxUserCount(int maxUserCount) {
            this.maxUserCount = maxUserCount;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public void setMeetingTemplate(int meetingTemplate) {
            this.meetingTemplate = meetingTemplate;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public void setUserInfos(ArrayList<Contact2> userInfos) {
            this.userInfos = userInfos;
        }

        public void setVerifyMode(int verifyMode) {
            this.verifyMode = verifyMode;
        }


        @Override
        public String toString() {
            // Builds a one-line debug string. String fields are wrapped in single quotes and
            // numbers are not, and a null string still gets quotes: a null closeTime prints as
            // closeTime='null'. userInfos uses the list's own toString, which prints each Contact2
            // through its toString inside brackets.
            return "InstantMeetingInfo{" +
                    "closeTime='" + closeTime + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", creatorId=" + creatorId +
                    ", inviteCode='" + inviteCode + '\'' +
                    ", maxUserCount=" + maxUserCount +
                    ", meetingName='" + meetingName + '\'' +
                    ", meetingTemplate=" + meetingTemplate +
                    ", openTime='" + openTime + '\'' +
                    ", roomId=" + roomId +
                    ", userInfos=" + userInfos +
                    ", verifyMode=" + verifyMode +
                    '}';
        }
    }
}
