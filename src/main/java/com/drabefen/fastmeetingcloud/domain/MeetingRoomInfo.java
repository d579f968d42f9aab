/*
 * Describes one meeting room as kept in the room lists. It is built empty and filled field by
 * field, or converted from a native RoomInfo by the second constructor. The byte and int constants
 * name the values compared against userRight and verifyMode. toString writes all eleven fields on
 * one line.
 */
package com.drabefen.fastmeetingcloud.domain;

import com.drabefen.nativeapi.adaptor.RoomInfo;

public class MeetingRoomInfo {

    /**
     * 会议号
     */
    public long roomId;

    /**
     * 房间最大支持的人数
     */
    public long maxUserCount;

    /**
     * 当前房间内的人数
     */
    public long curUserCount;

    public String roomName;

    /**
     * Chair password flag
     */
    public String ifChairPwd;

    /**
     * Room password flag
     */
    public String ifRoomPwd;

    /**
     * Registered user invitations
     */
    public String regUserAttendURL;

    /**
     * Unregistered user invitations
     */
    public String nonRegUserAttendURL;

    /**
     * 自身用户的权限
     */
    public byte userRight;

    /**
     * 房间的登陆方式
     */
    public int verifyMode = -1;

    //对应高级会议中标准节点的节点ID
    public String roomNodeId = null;

    /**
     * Constants for userRight, in rising order of rights from none (0) to chair (3). The verify
     * modes below are -1, 1, 3 and 4, which are not contiguous, so compare them by constant and
     * not by range.
     */
    public final static byte USER_RIGHT_NULL = 0;
    public final static byte USER_RIGHT_LISTENER = 1;
    public final static byte USER_RIGHT_ATTENDER = 2;
    public final static byte USER_RIGHT_CHAIR = 3;

    //Default Value
    public final static int VERIFY_MODE_NULL = -1;
    //用户认证登陆
    public final static int VERIFY_MODE_AUTH = 1;
    //匿名登陆
    public final static int VERIFY_MODE_ANON = 3;
    //注册用户
    public final static int VERIFY_MODE_REGISTER = 4;

    /**
     * Leaves the numbers at 0 and the strings null. The exceptions are verifyMode, which starts at
     * VERIFY_MODE_NULL (-1), and roomNodeId, which is null.
     */
    public MeetingRoomInfo() {

    }

    /**
     * 将新的类型转换为老的接口
     *
     * @param src 源房间信息
     */
    public MeetingRoomInfo(RoomInfo src) {
        // src is dereferenced at once, so it must be non-null. Only the counts, name, right,
        // verify mode and node id come from src.
        this.roomId = src.dwRoomID;
        maxUserCount = src.dwMaxUserCount;
        curUserCount = src.dwCurUserCount;
        roomName = src.strRoomName;
        // The invitation URLs are not taken from src. They are set to empty strings so their
        // getters return "" rather than null.
        regUserAttendURL = "";
        nonRegUserAttendURL = "";
        // Both password flags are fixed to "0" whatever src holds.
        ifChairPwd = "0";
        ifRoomPwd = "0";
        userRight = src.isUserRight;
        verifyMode = src.verifyMode;
        // Per the getter's note, roomNodeId stays null for a standard meeting and is set only in
        // an advanced meeting.
        roomNodeId = src.strRoomNodeID;
    }

    public long getCurUserCount() {
        return curUserCount;
    }

    public String getIfChairPwd() {
        return ifChairPwd;
    }

    public String getIfRoomPwd() {
        return ifRoomPwd;
    }

    public long getMaxUserCount() {
        return maxUserCount;
    }

    public String getNonRegUserAttendURL() {
        return nonRegUserAttendURL;
    }

    public String getRegUserAttendURL() {
        return regUserAttendURL;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }


    /**
     * 高级会议中节点ID，标准版本为null
     * @return roomNodeId
     */
    public String getRoomNodeId() {
        return roomNodeId;
    }

    /**
     * 获取用户自身的权限
     *
     * @return userRight
     */
    public byte getUserRight() {
        return userRight;
    }

    public int getVerifyMode() {
        return verifyMode;
    }

    public void setCurUserCount(long curUserCount) {
        this.curUserCount = curUserCount;
    }

    public void setIfChairPwd(String ifChairPwd) {
        this.ifChairPwd = ifChairPwd;
    }

    public void setIfRoomPwd(String ifRoomPwd) {
        this.ifRoomPwd = ifRoomPwd;
    }

    public void setMaxUserCount(long maxUserCount) {
        this.maxUserCount = maxUserCount;
    }

    public void setNonRegUserAttendURL(String nonRegUserAttendURL) {
        this.nonRegUserAttendURL = nonRegUserAttendURL;
    }

    public void setRegUserAttendURL(String regUserAttendURL) {
        this.regUserAttendURL = regUserAttendURL;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * 设置节点id
     *
     * @param roomNodeId 节点id
     */
    public void setRoomNodeId(String roomNodeId) {
        this.roomNodeId = roomNodeId;
    }

    /**
     * 设置用户权限
     *
     * @param userRight 用户权限
     */
    public void setUserRight(byte userRight) {
        this.userRight = userRight;
    }

    public void setVerifyMode(int verifyMode) {
        this.verifyMode = verifyMode;
    }

    @Override
    public String toString() {
        // Produces output like MeetingRoomInfo{curUserCount=3, maxUserCount=10, roomId=...,
        // roomName='a', ...}. A null string field prints as 'null', because StringBuilder appends
        // the text "null" for it.
        return new StringBuilder().append("MeetingRoomInfo{").append("curUserCount=").append(curUserCount)
                .append(", maxUserCount=").append(maxUserCount)
                .append(", roomId=").append(roomId)
                .append(", roomName='").append(roomName).append('\'')
                .append(", ifChairPwd='").append(ifChairPwd).append('\'')
                .append(", ifRoomPwd='").append(ifRoomPwd).append('\'')
                .append(", regUserAttendURL='").append(regUserAttendURL).append('\'')
                .append(", nonRegUserAttendURL='").append(nonRegUserAttendURL).append('\'')
                .append(", userRight=").append(userRight)
                .append(", verifyMode=").append(verifyMode)
                .append(", roomNodeId='").append(roomNodeId).append('\'')
                .append('}').toString();
    }
}
