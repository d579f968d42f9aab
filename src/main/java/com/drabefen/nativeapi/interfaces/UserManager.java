/*
 * Exposes native user lookups and counts for the current room through one shared instance. Users
 * are found by numeric ID or by user name, and modifyUser and writeUserVideoInfo push changes back
 * to native code.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;

public class UserManager {
    /**
     * Created when the class loads and returned by getInstance.
     */
    public static UserManager UserMgr = new UserManager();

    public static UserManager getInstance() {
        return UserMgr;
    }

    public native RoomUserInfo getUser(long mUserID);

    public native RoomUserInfo getUserByUserName(String mUsrName);

    public native boolean modifyUser(long mUserID, RoomUserInfo roomUser);

    /**
     * @return 返回值可以判断session是否以连接
     */
    public native RoomUserInfo getLocalUser();

    public native long getLocalUserID();

    public native long getUserCount();
    /**
     * 获取非观察者用户个数
     *
     */
    public native long getOnlineUserCount();

    public native void writeUserVideoInfo(long userID, VideoChannel videoChannel);
}
