/*
 * Keeps the meeting's user roster in a map keyed by room user id, built from the native room info
 * that UserManager supplies. Add, remove and update calls go through updateUserAndNotify, which
 * keeps the host and the visible user count current and then fans events out to registered
 * listeners. Virtual users are counted apart and kept out of the visible count, and the one with
 * terminal type 16 is held as the VNC user. The presenter and chair actions check the local user's
 * role permissions before sending requests through getRoomConfState().
 */
package app.meeting.model;

import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.UserFactory;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

public class UserModel2 extends ModelBase implements IUserModelInner {

    /**
     * Roster keyed by dwUserID, so a user announced again replaces the earlier entry instead of
     * adding a second one.
     */
    public final ConcurrentHashMap<Long, BaseUser> userMap = new ConcurrentHashMap<>(4096);
    /**
     * Scratch list that getAllUsers and getVisibleUsers clear and refill on each call; both return
     * this same instance, so a list a caller kept from an earlier call changes under it.
     */
    public final ArrayList<BaseUser> userList = new ArrayList<>();
    /**
     * Guarded by synchronizing on the list itself in add, remove, clear and dispatch.
     */
    public final ArrayList<UserModelListenerImpl> mListeners = new ArrayList<>();

    public final AtomicReference<BaseUser> vncUser = new AtomicReference<>();

    /**
     * Set and cleared only in updateUserAndNotify, from the isMainSpeakerDone flag.
     */
    public BaseUser host = null;

    public BaseUser localUser = null;

    /**
     * Last count sent with USER_COUNT_CHANGED, kept so the event fires only when the number
     * changes.
     */
    public int visibleUserCount = 0;

    public int virtualUserCount;


    @Override
    public void onPreInit() {

        // The local user is added only when the native info carries a user name; otherwise
        // getLocalUser creates it lazily later.
        RoomUserInfo roomUserInfo = UserManager.getInstance().getLocalUser();
        if (roomUserInfo != null && roomUserInfo.strUserName != null) {
            BaseUser user = UserFactory.createUser(roomUserInfo);
            userMap.put(roomUserInfo.dwUserID, user);
            localUser = user;

            // No ADD_USER event is sent here, but because localUser is already set, the visible
            // count is computed and USER_COUNT_CHANGED can still fire.
            updateUserAndNotify(false, user, UserModelListenerImpl.ADD_USER);
        }
    }

    @Override
    public void onDestroy() {
        // All listeners are dropped as well, so callers must register again after a clear.
        userMap.clear();
        userList.clear();
        synchronized (mListeners) {
            mListeners.clear();
        }
        host = null;
        localUser = null;
        virtualUserCount = 0;
        visibleUserCount = 0;
        vncUser.set(null);
    }

    @Override
    public BaseUser addUser(RoomUserInfo roomUserInfo) {
        return addUserInternal(roomUserInfo, true);
    }

    @Override
    public BaseUser[] addUsers(RoomUserInfo[] roomUserInfos) {
        if (roomUserInfos == null || roomUserInfos.length == 0) {
            return null;
        }

        // users[i] always matches roomUserInfos[i], because index and byte_count advance together.
        BaseUser[] users = new BaseUser[roomUserInfos.length];
        int index = 0;
        for (int byte_count = 0, length = roomUserInfos.length; byte_count < length; byte_count++, index++) {
            // Passing false suppresses the per-user ADD_USER event; the whole batch is reported once
            // below with BATCH_ADD_USER.
            BaseUser user = addUserInternal(roomUserInfos[byte_count], false);
            users[index] = user;
        }
        // Per-user ADD_USER events are skipped, but updateUserAndNotify still runs for each
        // non-virtual user, so USER_COUNT_CHANGED can fire during the loop before this batch
        // event.
        notifyListeners(UserModelListenerImpl.BATCH_ADD_USER, null, users, 0, -1);

        return users;
    }

    public final BaseUser addUserInternal(RoomUserInfo roomUserInfo, boolean shouldNotify) {
        BaseUser user = UserFactory.createUser(roomUserInfo);
        BaseUser previous = userMap.put(roomUserInfo.dwUserID, user);
        // a virtual user announced again is replaced, so it is counted once below
        if (previous != null && previous.isVirtualUser()) {
            virtualUserCount--;
        }
        // the local user added again (the room announces everyone in it) is the one updated later
        if (localUser != null && localUser.getUserId() == user.getUserId()) {
            localUser = user;
        }

        // Virtual users skip updateUserAndNotify, so they never become host and never trigger a
        // count event.
        if (user.isVirtualUser()) {
            virtualUserCount++;
            // terminal type 16 marks the VNC virtual user
            if (user.getRoomUserInfo().terminalType == 16) {
                vncUser.set(user);
            }
        } else {
            String userName = user.getNickName();
            updateUserAndNotify(shouldNotify, user, UserModelListenerImpl.ADD_USER);
        }

        return user;
    }

    @Override
    public BaseUser removeUser(long userId) {
        // Returns null and notifies nothing when the id is not held.
        BaseUser removeUser = userMap.remove(userId);
        if (removeUser != null) {
            if (removeUser.isVirtualUser()) {
                virtualUserCount--;
            }

            if (vncUser.get() != null && vncUser.get().getUserId() == removeUser.getUserId()) {
                vncUser.set(null);
            }

            String userName = removeUser.getNickName();
            // Calling this after the map removal lets the recomputed count already leave the user
            // out. For example, 5 users with 1 virtual drops to 4 and then 3 visible.
            updateUserAndNotify(true, removeUser, UserModelListenerImpl.REMOVE_USER);
        }

        return removeUser;
    }

    @Override
    public BaseUser getUser(long userId) {
        return userMap.get(userId);
    }

    @Override
    public BaseUser updateUser(long userId, int type) {
        // Reads fresh info from the native UserManager rather than the held copy, then delegates
        // to updateUser(RoomUserInfo, int).
        RoomUserInfo roomUserInfo = UserManager.getInstance().getUser(userId);
        // an id the room no longer knows gets the shared EMPTY_USER, as updateUser(RoomUserInfo) gives
        if (roomUserInfo == null) {
            return BaseUser.EMPTY_USER;
        }
        byte s = roomUserInfo.managerState;
        return updateUser(roomUserInfo, type);
    }

    @Override
    public void updateUserAndNotify(boolean isNotifyUserChange, BaseUser user, int type) {
        if (user == null) {
            return;
        }

        // getLocalUser may add the native local user on its first call, which re-enters this
        // method through addUserInternal before the count below is taken.
        if (getLocalUser() != null && !user.isVirtualUser()) {
            // Plain updates of an existing user never recompute the count; only ADD_USER,
            // BATCH_ADD_USER and REMOVE_USER do.
            boolean hasUpdate = (type == UserModelListenerImpl.ADD_USER || type == UserModelListenerImpl.BATCH_ADD_USER || type == UserModelListenerImpl.REMOVE_USER);
            if (hasUpdate) {
                // the users held but the virtual ones: an id added again replaces its user
                int count = userMap.size() - virtualUserCount;

                // Worked example: 6 entries with 2 virtual gives 4; if visibleUserCount was 3, it
                // becomes 4 and one event is sent.
                if (visibleUserCount != count) {
                    this.visibleUserCount = count;
                    notifyListeners(UserModelListenerImpl.USER_COUNT_CHANGED, null, null, visibleUserCount, -1);
                }
            }
        }

        // A user whose isMainSpeakerDone is true becomes host, unless it is being removed. The host
        // is cleared only when that same instance reports false or leaves, so an update for another
        // user leaves the host unchanged.
        if (user.isMainSpeakerDone() && type != UserModelListenerImpl.REMOVE_USER) {
            host = user;
            String userName = user.getNickName();
        } else if (host != null && host == user) {
            host = null;
        }

        if (isNotifyUserChange) {
            notifyListeners(type, user, null, 0, -1);
        }

    }

    @Override
    public BaseUser updateUser(RoomUserInfo roomUserInfo, int type) {
        // A known user is updated in place, so every reference already handed out sees the new
        // info.
        BaseUser user = userMap.get(roomUserInfo.dwUserID);
        if (user != null) {
            // The user must be refreshed first, because updateUserAndNotify reads
            // isMainSpeakerDone from the updated info to decide the host.
            user.updateRoomInfo(roomUserInfo);
            updateUserAndNotify(true, user, type);
            String userName = user.getNickName();
        } else {
            RoomUserInfo cachedRoomUserInfo = UserManager.getInstance().getUser(roomUserInfo.dwUserID);
            if (cachedRoomUserInfo != null) {
                // The passed info is used, not the cached copy, and the event is ADD_USER from
                // addUserInternal instead of the requested type.
                user = addUserInternal(roomUserInfo, true);
            } else {
                // Neither the map nor the native side knows the id, so nothing is added and no
                // event fires.
                user = BaseUser.EMPTY_USER;
            }
        }

        return user;
    }

    @Override
    public int getUserCount() {
        // Includes virtual users, unlike getVisibleUserCount.
        return userMap.size();
    }

    @Override
    public int getVisibleUserCount() {
        return visibleUserCount;
    }

    @Override
    public List<BaseUser> getAllUsers() {
        userList.clear();
        userList.addAll(userMap.values());
        // Holds a snapshot taken at call time; later map changes are not reflected until the next
        // call.
        return userList;
    }

    @Override
    public List<BaseUser> getVisibleUsers() {
        // copy so that filtering does not remove virtual users from the user map
        Collection<BaseUser> values = new ArrayList<>(userMap.values());
        // With no virtual users counted, the copy is returned unfiltered and the loop is skipped.
        if (virtualUserCount > 0) {
            Iterator<BaseUser> iterator = values.iterator();
            while (iterator.hasNext()) {
                BaseUser next = iterator.next();
                if (next.isVirtualUser()) {
                    iterator.remove();
                }
            }
        }

        userList.clear();
        userList.addAll(values);
        return userList;
    }

    @Override
    public BaseUser getVncVirtualUser() {
        return vncUser.get();
    }

    @Override
    public void onApplyManagerResult(long userId, int result) {

        BaseUser user = null;
        // Ids of zero or below, or ones the room no longer knows, report the result with a null user.
        if (userId > 0) {
            RoomUserInfo managerUserInfo = UserManager.getInstance().getUser(userId);
            // The user is looked up in the local map by the native id, so a user the room knows
            // but the map lacks also gives null.
            user = managerUserInfo == null ? null : userMap.get(managerUserInfo.dwUserID);
        }
        // The result code travels in applyResult, which only onApplyManagerDefeated receives.
        notifyListeners(UserModelListenerImpl.APPLY_MANAGER_FAILURE_STATE, user, null, 0, result);
    }

    @Override
    public boolean hasHost() {
        return host != null;
    }

    @Override
    public BaseUser getHost() {
        return host;
    }

    @Override
    public BaseUser getLocalUser() {
        // This is lazy initialisation. If the native local user is missing from userMap, it is
        // added with an ADD_USER notification, so the first call can fire listeners.
        if (localUser == null) {
            RoomUserInfo roomUserInfo = UserManager.getInstance().getLocalUser();
            if (roomUserInfo != null) {
                BaseUser user = getUser(roomUserInfo.dwUserID);
                if (user == null) {
                    user = addUserInternal(roomUserInfo, true);
                }
                localUser = user;
            }
        }

        return localUser;
    }

    @Override
    public int grantTheManagerForRemoteUser(BaseUser user) {
        // Always reports success and sends no request.
        return 0;
    }

    @Override
    public int grantTheHostForRemoteUser(BaseUser user) {
        BaseUser local = this.getLocalUser();
        // Granting and depriving need CONFIG_OTHERS_PRESENTER on the local user and return -2
        // without it; the two methods differ only in the byte sent with the target's id.
        boolean hasPermission = RolePermissionEngine.getInstance().hasPermissions(local.getUserId(), new RolePermission[]{RolePermission.CONFIG_OTHERS_PRESENTER});
        if (!hasPermission) {
            return -2;
        }
        getRoomConfState().userDataState(
                user.getUserId(),
                (byte) 2);
        return 0;
    }

    @Override
    public int depriveTheHostFromRemoteUser(BaseUser user) {
        BaseUser local = this.getLocalUser();
        boolean hasPermission = RolePermissionEngine.getInstance().hasPermissions(local.getUserId(), new RolePermission[]{RolePermission.CONFIG_OTHERS_PRESENTER});
        if (!hasPermission) {
            return -2;
        }
        getRoomConfState().userDataState(
                user.getUserId(),
                (byte) 0);
        return 0;
    }

    @Override
    public int abandonTheHost() {
        BaseUser local = this.getLocalUser();
        // Acting on oneself needs APPLY_PRESENTER rather than the permission used for other users.
        boolean hasPermission = RolePermissionEngine.getInstance().hasPermissions(local.getUserId(), new RolePermission[]{RolePermission.APPLY_PRESENTER});
        if (!hasPermission) {
            return -2;
        }

        getRoomConfState().userDataState(
                local.getUserId(),
                (byte) 0);
        return 0;
    }

    @Override
    public int applyToBeHost() {
        BaseUser local = this.getLocalUser();
        boolean hasPermission = RolePermissionEngine.getInstance().hasPermissions(local.getUserId(), new RolePermission[]{RolePermission.APPLY_PRESENTER});
        if (!hasPermission) {
            return -2;
        }

        getRoomConfState().userDataState(
                local.getUserId(),
                (byte) 1);
        return 0;
    }

    @Override
    public int applyToBeManager(String ownName) {
        // No permission check is made here, and the method always returns 0 whatever the request
        // does.
        getRoomConfState().reqChairRight((byte) 1, ownName);
        return 0;
    }

    @Override
    public int abandonTheManager() {
        BaseUser local = this.getLocalUser();

        // Sends the state change for the local user without checking any role permission.
        getRoomConfState().managerState(local.getUserId(),
                (byte) 0);
        return 0;
    }

    @Override
    public int abandonHostApply() {
        // Sends the same byte 0 state as abandoning the host, so it needs the same permission and
        // returns -2 without it.
        return this.abandonTheHost();
    }

    @Override
    public int agreeOrDisAgreeApply(BaseUser user, boolean isAgree) {
        // Takes on the permission check of the chosen method, so either branch can return -2.
        return isAgree ? grantTheHostForRemoteUser(user)
                : depriveTheHostFromRemoteUser(user);
    }

    @Override
    public int modifyUserNickname(long userId, String nickName) {
        BaseUser local = this.getLocalUser();
        // Renaming oneself skips the check; renaming another user needs MODIFY_USER_INFO.
        if (userId != local.getUserId()) {
            boolean hasPermission = RolePermissionEngine.getInstance().hasPermissions(local.getUserId(), new RolePermission[]{RolePermission.MODIFY_USER_INFO});
            if (!hasPermission) {
                return -2;
            }
        }

        BaseUser user = userMap.get(userId);
        if (user != null) {
            RoomUserInfo roomUserInfo = user.getRoomUserInfo();
            // The held RoomUserInfo is changed in place before it is sent, so the local copy shows
            // the new name even before the room confirms it.
            roomUserInfo.strNickName = nickName;
            getRoomConfState().userUpdateInfo(roomUserInfo);
        }

        // An unknown userId sends nothing but still returns 0.
        return 0;
    }

    @Override
    public void initMeetingRoomChatPermission(RolePermission permission, boolean hasPermission) {
        BaseUser localUser = getLocalUser();
        if (localUser == null) {
            return;
        }
        RoomUserInfo localUserInfo = localUser.getRoomUserInfo();
        // Only the private and public chat permissions are recorded; any other permission is
        // ignored.
        if (permission == RolePermission.OPERATE_PRIVATE_CHAT) {
            localUserInfo.hasRoomPrivateChatPermission = (byte) (hasPermission ? 1 : 0);

            String message = "\u5bf9\u8c61\u2014>" + localUserInfo
                    + "\u521d\u59cb\u5316\u4f1a\u8bae\u5ba4\u79c1\u804a\u6743\u9650:"
                    + (hasPermission ? 1 : 0);
        } else if (permission == RolePermission.OPERATE_PUBLIC_CHAT) {
            localUserInfo.hasRoomPubChatPermission = (byte) (hasPermission ? 1 : 0);

        }
    }

    /**
     * onCountChanged and applyResult are read only for their own event types, and users only for
     * BATCH_ADD_USER; the other types deliver the single user.
     */
    public final void notifyListeners(int updateType, BaseUser user, BaseUser[] users, int onCountChanged, int applyResult) {
        // This quick check runs without the lock, so an empty list skips synchronizing altogether.
        if (mListeners.isEmpty()) {
            return;
        }

        synchronized (mListeners) {
            for (UserModelListenerImpl listener : mListeners) {
                // A listener is called only when its mask contains every bit of updateType, so
                // each type value is a single flag such as ADD_USER or USER_COUNT_CHANGED.
                if ((listener.getUpdateTypeMask() & updateType) != updateType) {
                    continue;
                }

                UserModelListenerImpl.ThreadMode threadMode = listener.getThreadMode();
                // POSTING calls the listener on the caller's thread while mListeners is still
                // locked; MAIN posts a task, so the listener runs later.
                if (threadMode == UserModelListenerImpl.ThreadMode.POSTING) {
                    if (updateType == UserModelListenerImpl.USER_COUNT_CHANGED) {
                        listener.onUserCountChanged(onCountChanged);
                    } else if (updateType == UserModelListenerImpl.BATCH_ADD_USER) {
                        listener.onBatchUserChanged(updateType, users);
                    } else if (updateType == UserModelListenerImpl.APPLY_MANAGER_FAILURE_STATE) {
                        listener.onApplyManagerDefeated(updateType, applyResult);
                    } else {
                        listener.onUserChanged(updateType, user);
                    }
                } else if (threadMode == UserModelListenerImpl.ThreadMode.MAIN) {
                    if (updateType == UserModelListenerImpl.USER_COUNT_CHANGED) {
                        postToMainThread(() -> listener.onUserCountChanged(onCountChanged));
                    } else if (updateType == UserModelListenerImpl.BATCH_ADD_USER) {
                        postToMainThread(() -> listener.onBatchUserChanged(updateType, users));
                    } else if (updateType == UserModelListenerImpl.APPLY_MANAGER_FAILURE_STATE) {
                        postToMainThread(() -> listener.onApplyManagerDefeated(updateType, applyResult));
                    } else {
                        postToMainThread(() -> listener.onUserChanged(updateType, user));
                    }
                }
            }
        }
    }

    @Override
    public boolean haveBroadcaster() {
        boolean haveHostBroadcaster = false;

        Collection<BaseUser> values = userMap.values();
        // Stops at the first broadcaster found; an empty map gives false.
        for (BaseUser user : values) {
            if (user.isBroadcaster()) {
                haveHostBroadcaster = true;
                break;
            }
        }

        return haveHostBroadcaster;
    }

    @Override
    public void addListener(UserModelListenerImpl listener) {
        if (listener == null) {
            return;
        }

        synchronized (mListeners) {
            // Duplicates are not checked, so a listener added twice is called twice for each
            // event.
            mListeners.add(listener);
        }
    }

    @Override
    public void removeListener(UserModelListenerImpl listener) {
        if (listener == null) {
            return;
        }

        synchronized (mListeners) {
            // Removes only the first occurrence, so a listener added twice must be removed twice.
            mListeners.remove(listener);
        }
    }
}
