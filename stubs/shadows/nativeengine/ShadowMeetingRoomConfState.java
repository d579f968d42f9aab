// Stand-in for the native meeting engine's in-room state (MeetingRoomConfState): requests of the
// local user change the room the engine keeps and come back through the registered
// MeetingRoomConfStateNotify, as the server echoes them to everyone in the room. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.CallUserInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VoteItemResult;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfStateNotify;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.server.MeetingCloudServer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@Implements(value = MeetingRoomConfState.class, isInAndroidSdk = false)
public class ShadowMeetingRoomConfState {

    private static MeetingEngine engine() {
        return MeetingEngine.get();
    }

    @SuppressWarnings("unchecked")
    private static <V> Map<Object, V> table(String name) {
        return (Map<Object, V>) engine().values.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    /** Registering in a room announces the users already there. */
    @Implementation
    protected int setUICallBack(MeetingRoomConfStateNotify notify) {
        int handle = engine().register(notify);
        synchronized (engine()) {
            if (engine().inRoom) {
                RoomUserInfo[] users = engine().userArray();
                engine().<MeetingRoomConfStateNotify>notify(handle, n -> n.onUserEnter(users));
            }
        }
        return handle;
    }

    @Implementation
    protected void destroy(int jniObjID) {
        engine().unregister(jniObjID);
    }

    @Implementation
    protected void exitMainMeetingRoom() {
        engine().leaveRoom();
    }

    @Implementation
    protected void userAudioState(long userId, byte mediaId, byte state) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userId);
            if (user == null) {
                return;
            }
            user.audioChannel.state = state;
        }
        engine().notifyRoom(n -> n.onUserAudioState(userId, mediaId, state));
    }

    @Implementation
    protected void userVideoState(long userId, byte mediaId, byte state) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userId);
            if (user == null) {
                return;
            }
            VideoChannel channel = user.vclmgr.getChannel(mediaId);
            if (channel == null) {
                return;
            }
            channel.state = state;
        }
        engine().notifyRoom(n -> n.onUserVideoState(userId, mediaId, state));
    }

    @Implementation
    protected void userVNCState(long userId, byte state) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userId);
            if (user == null) {
                return;
            }
            user.vncState = state;
        }
        engine().notifyRoom(n -> n.onUserVncState(userId, state));
    }

    /**
     * A request for the main speaker is granted when no other user of the room holds it; giving
     * it up frees it.
     */
    @Implementation
    protected void userDataState(long userId, byte state) {
        byte granted = state;
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userId);
            if (user == null) {
                return;
            }
            if (state == RoomUserInfo.STATE_WAITING) {
                granted = RoomUserInfo.STATE_DONE;
                for (RoomUserInfo other : engine().users.values()) {
                    if (other.dwUserID != userId && other.dataState == RoomUserInfo.STATE_DONE) {
                        granted = RoomUserInfo.STATE_WAITING;
                    }
                }
            }
            user.dataState = granted;
        }
        byte result = granted;
        engine().notifyRoom(n -> n.onUserDataState(userId, result));
    }

    @Implementation
    protected void managerState(long userId, byte state) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userId);
            if (user == null) {
                return;
            }
            user.managerState = state;
            user.userRight = (byte) (state != 0 ? RoomUserInfo.USERRIGHT_CHAIR : RoomUserInfo.USERRIGHT_ATTENDER);
            user.strRole = ShadowRolePermissionEngine.ROLES[user.userRight - 1];
        }
        engine().notifyRoom(n -> n.onUserManagerState(userId, state));
    }

    /**
     * The app sends the chair password it was given (as userName): a room the meeting cloud
     * stand-in holds with a chair password grants the chair for that password only. Answered through
     * onReqChairRightRet(state, result), the int being the result as the app reads it: 0, or
     * CHAIR_PASSWORD_ERROR for a wrong password, which grants nothing. A granted request leaves the
     * user in manager state 2, the state the app reads as holding the manager right.
     */
    @Implementation
    protected void reqChairRight(byte state, String userName) {
        long localUserId = engine().localUserId;
        if (engine().user(localUserId) == null) {
            return;
        }
        MeetingCloudServer.Room held = MeetingEngine.heldRoom(engine().room.dwRoomID);
        int result = held != null && !held.chairPassword.isEmpty() && !held.chairPassword.equals(userName)
                ? MeetingEngine.CHAIR_PASSWORD_ERROR : 0;
        engine().notifyRoom(n -> n.onReqChairRightRet(state, result));
        if (result == 0) {
            managerState(localUserId, (byte) 2);
        }
    }

    @Implementation
    protected void kickUser(long srcUserId, long dstUserId) {
        synchronized (engine()) {
            if (engine().users.remove(dstUserId) == null) {
                return;
            }
            engine().room.dwCurUserCount = engine().users.size();
        }
        engine().notifyRoom(n -> n.onUserLeave(dstUserId));
    }

    @Implementation
    protected void closeRoom(int reason, String message) {
        if (!engine().inRoom) {
            return;
        }
        engine().notifyRoom(n -> n.onCloseRoom(reason));
        engine().leaveRoom();
    }

    /** The server passes the message on to its receivers; the sender keeps its own copy. */
    @Implementation
    protected void chatMsg(long srcUserId, long dstUserId, String msg) {
        synchronized (engine()) {
            engine().values.put("lastChat", new Object[]{srcUserId, dstUserId, msg});
        }
    }

    @Implementation
    protected void wndState(RoomWndState wndState, boolean isSend) {
        synchronized (engine()) {
            engine().values.put("wndState", MeetingEngine.copy(wndState));
        }
    }

    /**
     * The rights are kept per type and index: a free right goes to whoever asks for it (request,
     * lock or try), free and unlock give it back. Answered through onQueryOperateRights(result,
     * responding user, operate, type, index), the responding user being another user who holds
     * the right (0 if none); a request names the holder, the asking user included.
     */
    @Implementation
    protected void writeQueryOperateRight(byte operate, byte queryType, long userId, long rightIndex) {
        long holder;
        synchronized (engine()) {
            Map<Object, Long> holders = table("rights");
            String key = queryType + ":" + rightIndex;
            Long current = holders.get(key);
            if (operate == RolePermissionEngine.FREE_RIGHTS || operate == RolePermissionEngine.UNLOCK_RIGHTS) {
                if (current != null && current == userId) {
                    holders.remove(key);
                    current = null;
                }
            } else if (current == null) {
                holders.put(key, userId);
                current = userId;
            }
            holder = current == null ? 0 : current;
        }
        long other = holder != userId ? holder : 0;
        long result = other == 0 || operate == RolePermissionEngine.TRY_RIGHTS ? 0 : RolePermissionEngine.PERMISSION_OCCUPIED;
        long responding = operate == RolePermissionEngine.REQ_RIGHTS ? holder : other;
        engine().notifyRoom(n -> n.onQueryOperateRights(result, responding, operate, queryType, rightIndex));
    }

    @Implementation
    protected void roomEnableVoiceMotivation(boolean enable) {
        synchronized (engine()) {
            if (engine().room != null) {
                engine().room.isEnableVoiceMotivation = (byte) (enable ? 1 : 0);
            }
        }
        engine().notifyRoom(n -> n.onRoomEnableVoiceMotivation(enable));
    }

    @Implementation
    protected void ackQuickRollCall(long dataDic, long userId, String name) {
        synchronized (engine()) {
            ShadowMeetingRoomConfState.<Object>table("rollCall").put(userId, new Object[]{dataDic, name});
        }
    }

    @Implementation
    protected void writeMeetingChar(long[] userIds, int xPos, int yPos, long position, String charStr, int topLeft, int bottomRight, int transLucent) {
        synchronized (engine()) {
            engine().values.put("meetingChar", new Object[]{userIds, xPos, yPos, position, charStr, topLeft, bottomRight, transLucent});
        }
    }

    @Implementation
    protected void writeCloseMeetingChar() {
        engine().values.remove("meetingChar");
    }

    /** The server records (2) or stops (0) and tells the room: status, the user asking, 0, the time. */
    @Implementation
    protected void writeServerRecordStatus(int status) {
        long userId = engine().localUserId;
        synchronized (engine()) {
            if (engine().room == null) {
                return;
            }
            engine().room.serverRecordState = (byte) status;
            engine().room.dwServerRecordUserID = status != 0 ? userId : 0;
        }
        long time = System.currentTimeMillis() / 1000;
        engine().notifyRoom(n -> n.onServerRecordNotify(status, userId, 0, time));
    }

    @Implementation
    protected void closeVote(long userId, long voteId) {
        synchronized (engine()) {
            table("votes").remove(voteId);
        }
    }

    @Implementation
    protected void voteResult(long srcUserId, long dstUserId, long voteId, boolean isAnonymous, VoteItemResult[] results) {
        synchronized (engine()) {
            ShadowMeetingRoomConfState.<Object>table("votes").put(voteId, MeetingEngine.copy(results));
        }
    }

    /** The invited phones are called (reported as calling, 0x322); they stay in the call list until hung up. */
    @Implementation
    protected void callInvitation(CallUserInfo[] users, long roomId) {
        if (users == null) {
            return;
        }
        CallUserInfo[] calling = new CallUserInfo[users.length];
        synchronized (engine()) {
            Map<Object, CallUserInfo> calls = table("calls");
            for (int i = 0; i < users.length; i++) {
                calling[i] = new CallUserInfo(users[i]);
                calling[i].callStatus = 0x322;
                calls.put(users[i].userPhoneNumber, new CallUserInfo(calling[i]));
            }
        }
        engine().notifyRoom(n -> n.onCallInvitationMsg(calling));
    }

    @Implementation
    protected void hangUp(CallUserInfo[] users, long roomId) {
        if (users == null) {
            return;
        }
        for (CallUserInfo user : users) {
            CallUserInfo removed;
            synchronized (engine()) {
                removed = ShadowMeetingRoomConfState.<CallUserInfo>table("calls").remove(user.userPhoneNumber);
            }
            if (removed != null) {
                engine().notifyRoom(n -> n.onHangupMsg(removed));
            }
        }
    }

    @Implementation
    protected void callList(long roomId, long confSId, int type) {
        Map<Object, CallUserInfo> calls;
        synchronized (engine()) {
            calls = new HashMap<>(ShadowMeetingRoomConfState.<CallUserInfo>table("calls"));
        }
        for (CallUserInfo call : calls.values()) {
            engine().notifyRoom(n -> n.onCallListMsg(call));
        }
    }

    // Requests of the new in-meeting UI (app.meeting.model).

    @Implementation
    protected void userSpeakerState(long userId, byte state) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userId);
            if (user == null) {
                return;
            }
            user.speakerState = state;
        }
        engine().notifyRoom(n -> n.onUserSpeakerState(userId, state));
    }

    @Implementation
    protected void userMediaShare(long userId, byte audioStream, byte videoStream, byte dataStream) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userId);
            if (user == null) {
                return;
            }
            user.audioShareID = audioStream;
            user.videoShareID = videoStream;
            user.mediaShareState = dataStream;
        }
        engine().notifyRoom(n -> n.onUserMediaShare(userId, audioStream, videoStream, dataStream));
    }

    @Implementation
    protected void userEnableChat(long userId, byte enable) {
        synchronized (engine()) {
            RoomUserInfo user = engine().user(userId);
            if (user == null) {
                return;
            }
            user.isEnableChat = enable;
        }
        engine().notifyRoom(n -> n.onUserEnableChat(userId, enable != 0));
    }

    @Implementation
    protected void roomEnableChat(byte enable) {
        synchronized (engine()) {
            if (engine().room == null) {
                return;
            }
            engine().room.isEnableChat = enable;
        }
        engine().notifyRoom(n -> n.onRoomEnableChat(enable != 0));
    }

    @Implementation
    protected void roomLock(byte lock) {
        synchronized (engine()) {
            if (engine().room == null) {
                return;
            }
            engine().room.roomLock = lock;
        }
        engine().notifyRoom(n -> n.onSetRoomLock(lock));
    }

    /** Every user but the local one has the microphone closed. */
    @Implementation
    protected void muteAll() {
        RoomUserInfo[] users = engine().userArray();
        for (RoomUserInfo user : users) {
            if (user.dwUserID != engine().localUserId) {
                userAudioState(user.dwUserID, (byte) 0, (byte) 0);
            }
        }
    }

    /** The permissions added to and taken from each role are kept per role name. */
    @Implementation
    protected void setRolePermission(String[] roles, String[] add, String[] remove) {
        if (roles == null) {
            return;
        }
        synchronized (engine()) {
            Map<Object, java.util.Set<String>> table = table("rolePermissions");
            for (String role : roles) {
                java.util.Set<String> permissions = table.computeIfAbsent(role, k -> new java.util.LinkedHashSet<>());
                if (add != null) {
                    permissions.addAll(java.util.Arrays.asList(add));
                }
                if (remove != null) {
                    permissions.removeAll(java.util.Arrays.asList(remove));
                }
            }
        }
    }

    /** The layout told to one user is kept for that user. */
    @Implementation
    protected void tellWndState(long srcUserId, long dstUserId, RoomWndState wndState) {
        synchronized (engine()) {
            ShadowMeetingRoomConfState.<Object>table("toldWndState").put(dstUserId, MeetingEngine.copy(wndState));
        }
    }

    @Implementation
    protected void userUpdateInfo(RoomUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        RoomUserInfo stored;
        synchronized (engine()) {
            if (engine().user(userInfo.dwUserID) == null) {
                return;
            }
            stored = MeetingEngine.copy(userInfo);
            engine().users.put(userInfo.dwUserID, stored);
        }
        engine().notifyRoom(n -> n.onUserUpdateInfo(stored));
    }
}
