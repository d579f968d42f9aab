/*
 * Holds a room's settings: its name, a room id kept as text, the maximum user count, the login
 * type, the meeting and chair passwords, and a flag that turns each password on.
 */
package com.drabefen.fastmeetingcloud.domain;

public class RoomParameter {
    public String roomName;
    /**
     * 房间的会议号
     */
    public String roomId;
    public int maxUserCount;
    public int loginType;
    public String roomPassword;
    public String chairPassword;
    /**
     * Each password takes effect only through its own flag. The password strings are stored
     * whether or not their flag is set.
     */
    public boolean isEnableMeetingPassword;
    public boolean isEnableChairPassword;

    public String getChairPassword() {
        return chairPassword;
    }

    public int getLoginType() {
        return loginType;
    }

    public int getMaxUserCount() {
        return maxUserCount;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getRoomPassword() {
        return roomPassword;
    }

    public boolean isEnableChairPassword() {
        return isEnableChairPassword;
    }

    public boolean isEnableMeetingPassword() {
        return isEnableMeetingPassword;
    }

    public void setChairPassword(String chairPassword) {
        this.chairPassword = chairPassword;
    }

    /**
     * The accessors are named isEnableChairPassword and setEnableChairPassword, so by bean naming
     * the property is enableChairPassword even though the field keeps the is prefix.
     */
    public void setEnableChairPassword(boolean enableChairPassword) {
        isEnableChairPassword = enableChairPassword;
    }

    public void setEnableMeetingPassword(boolean enableMeetingPassword) {
        isEnableMeetingPassword = enableMeetingPassword;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setMaxUserCount(int maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomPassword(String roomPassword) {
        this.roomPassword = roomPassword;
    }
}
