/*
 * Extends the public user model with internal calls that add, update and remove room users from
 * RoomUserInfo data, returning BaseUser results, plus notification, broadcaster checks,
 * manager-application results and chat permission setup.
 */
package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

public interface IUserModelInner extends IUserModel {

    BaseUser addUser(RoomUserInfo userInfo);

    BaseUser updateUser(long userId, int positiveUpdateTypeValue);

    BaseUser updateUser(RoomUserInfo userInfo, int positiveUpdateTypeValue);

    BaseUser removeUser(long userId);

    /**
     * Batch form of addUser that takes a RoomUserInfo array and returns a BaseUser array.
     */
    BaseUser[] addUsers(RoomUserInfo[] roomUserInfo);

    void updateUserAndNotify(boolean clean, BaseUser user, int typeValue);

    boolean haveBroadcaster();

    /**
     * 申请管理员回调
     *
     * @param userId 用户 id
     * @param errId  错误码
     */
    void onApplyManagerResult(long userId, int errId);

    void initMeetingRoomChatPermission(RolePermission rolePermission , boolean isPhoneConf);

}
