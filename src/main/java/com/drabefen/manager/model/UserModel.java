package com.drabefen.manager.model;

import com.drabefen.manager.domain.UserComparator;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 会议中的用户（原会议界面使用）。用户按 id 缓存，第一次用到时从底层用户表取得；
 * 状态变化的监听由 UserHelper 管理。
 */
public class UserModel {

    /**
     * 共享屏幕的虚拟用户的终端类型
     */
    public static final int TERMINAL_VNC_VIRTUAL_USER = 16;

    public static UserModel instance = new UserModel();

    public final ConcurrentHashMap<Long, BaseUser> userMap = new ConcurrentHashMap<>();

    public final UserFactory userFactory = new UserFactory();

    public final UserHelper userHelper = new UserHelper();

    public UserHelper.UserPermissionChangeListener permissionListener;

    public BaseUser localUser;

    public static UserModel getInstance() {
        return instance;
    }

    /**
     * 本地用户，底层还没有本地用户时返回 null
     */
    public BaseUser getLocalUser() {
        RoomUserInfo info = UserManager.getInstance().getLocalUser();
        if (info == null) {
            return localUser;
        }
        if (localUser == null || localUser.getUserID() != info.dwUserID) {
            localUser = getUserById(info.dwUserID);
        }
        return localUser;
    }

    /**
     * 底层已没有本地用户（如进程被回收后重建），不能继续留在会议中
     */
    public boolean isLocalUserDisable() {
        return UserManager.getInstance().getLocalUser() == null;
    }

    public BaseUser getUserById(Long userId) {
        return userId == null ? null : getUserById(userId.longValue());
    }

    /**
     * 底层用户表中没有该用户时返回 null
     */
    public BaseUser getUserById(long userId) {
        RoomUserInfo info = UserManager.getInstance().getUser(userId);
        if (info == null) {
            userMap.remove(userId);
            return null;
        }
        BaseUser user = userMap.get(userId);
        if (user == null) {
            user = userFactory.createUser(info);
            userMap.put(userId, user);
        } else if (user.getRoomUserInfo() != info) {
            user.userInfo = info;
        }
        return user;
    }

    public boolean isUserInMeeting(BaseUser user) {
        return user != null && UserManager.getInstance().getUser(user.getUserID()) != null;
    }

    /**
     * 已知的用户中（不含虚拟用户）按权限和发言排序的列表
     */
    public List<BaseUser> getVisibleUsersByLocal() {
        getLocalUser();
        List<BaseUser> users = new ArrayList<>();
        for (Long userId : new ArrayList<>(userMap.keySet())) {
            BaseUser user = getUserById(userId);
            if (user != null && !user.isVirtualUser()) {
                users.add(user);
            }
        }
        Collections.sort(users, new UserComparator(true));
        return users;
    }

    public int getOnlineUserNumber() {
        return (int) UserManager.getInstance().getOnlineUserCount();
    }

    public BaseUser getMainSpeakerUser() {
        for (BaseUser user : getVisibleUsersByLocal()) {
            if (user.isMainSpeakerDone()) {
                return user;
            }
        }
        return null;
    }

    public boolean haveMainSpeaker() {
        return getMainSpeakerUser() != null;
    }

    public BaseUser getVncVirtualUser() {
        for (Long userId : new ArrayList<>(userMap.keySet())) {
            BaseUser user = getUserById(userId);
            if (user != null && user.getTerminalType() == TERMINAL_VNC_VIRTUAL_USER) {
                return user;
            }
        }
        return null;
    }

    /**
     * 主讲人放弃主讲，其他人申请主讲
     */
    public void dealMainSpeaker(BaseUser user) {
        MeetingRoomConfState confState = MeetingModel.getInstance().meetingRoomConfState;
        if (user == null || confState == null) {
            return;
        }
        byte state = user.isMainSpeakerNone() ? RoomUserInfo.STATE_WAITING : RoomUserInfo.STATE_NONE;
        confState.userDataState(user.getUserID(), state);
    }

    public void requestOrGiveUpLocalMainSpeaker() {
        dealMainSpeaker(getLocalUser());
    }

    public void addUserStateUpdateListener(UserHelper.UserStateUpdateListener listener) {
        userHelper.addUserStateUpdateListener(listener);
    }

    public void removeUserStateUpdateListener(UserHelper.UserStateUpdateListener listener) {
        userHelper.removeUserStateUpdateListener(listener);
    }

    public void addUserCountChangedListener(UserHelper.UserCountChangedListener listener) {
        userHelper.addUserCountChangedListener(listener);
    }

    public void removeUserCountChangedListener(UserHelper.UserCountChangedListener listener) {
        userHelper.removeUserCountChangedListener(listener);
    }

    public void addPermissionListener(UserHelper.UserPermissionChangeListener listener) {
        permissionListener = listener;
    }

    public void removePermissionListener() {
        permissionListener = null;
    }
}
