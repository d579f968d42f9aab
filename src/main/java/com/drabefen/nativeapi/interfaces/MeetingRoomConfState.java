package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.CallUserInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VoteItemResult;

/**
 * Java side of the native in-room state. initAction registers the callbacks; the other calls write
 * requests of the local user to the room.
 */
public class MeetingRoomConfState {

    public int jniObjID;

    public void initAction(MeetingRoomConfStateNotify notify) {
        jniObjID = setUICallBack(notify);
    }

    /**
     * Destroys the native object at most once and resets the handle to 0.
     */
    public void release() {
        if (jniObjID != 0) {
            destroy(jniObjID);
            jniObjID = 0;
        }
    }

    /**
     * 设置界面回调
     *
     * @param notify 界面回调接口
     * @return 当前对象ID
     */
    public native int setUICallBack(MeetingRoomConfStateNotify notify);

    public native void destroy(int jniObjID);

    /**
     * 退出会议室
     */
    public native void exitMainMeetingRoom();

    /**
     * 音频状态 0--无，1--等待，2--广播
     */
    public native void userAudioState(long userId, byte mediaId, byte state);

    /**
     * 视频状态 0--无，1--等待，2--广播
     */
    public native void userVideoState(long userId, byte mediaId, byte state);

    /**
     * VNC状态 0--关闭，1--打开
     */
    public native void userVNCState(long userId, byte state);

    /**
     * 主讲状态 0--无，1--申请，2--主讲
     */
    public native void userDataState(long userId, byte state);

    /**
     * 主持人状态
     */
    public native void managerState(long userId, byte state);

    /**
     * 申请主持人
     */
    public native void reqChairRight(byte state, String userName);

    public native void kickUser(long srcUserId, long dstUserId);

    public native void closeRoom(int reason, String message);

    public native void chatMsg(long srcUserId, long dstUserId, String msg);

    /**
     * 窗口布局状态，isSend 为 true 时同步给其他用户
     */
    public native void wndState(RoomWndState wndState, boolean isSend);

    /**
     * 查询或请求操作权限，结果回调 onQueryOperateRights
     */
    public native void writeQueryOperateRight(byte operate, byte queryType, long userId, long rightIndex);

    public native void roomEnableVoiceMotivation(boolean enable);

    public native void ackQuickRollCall(long dataDic, long userId, String name);

    public native void writeMeetingChar(long[] userIds, int xPos, int yPos, long position, String charStr, int topLeft, int bottomRight, int transLucent);

    public native void writeCloseMeetingChar();

    public native void writeServerRecordStatus(int status);

    public native void closeVote(long userId, long voteId);

    public native void voteResult(long srcUserId, long dstUserId, long voteId, boolean isAnonymous, VoteItemResult[] results);

    /**
     * 电话邀请
     */
    public native void callInvitation(CallUserInfo[] users, long roomId);

    public native void hangUp(CallUserInfo[] users, long roomId);

    public native void callList(long roomId, long confSId, int type);

    // Requests the new in-meeting UI (app.meeting.model) writes to the room.

    /**
     * 扬声器状态 0--正常播放，1--静音
     */
    public native void userSpeakerState(long userId, byte state);

    /**
     * 媒体共享状态（音频线路、视频线路、数据线路）
     */
    public native void userMediaShare(long userId, byte audioStream, byte videoStream, byte dataStream);

    public native void userEnableChat(long userId, byte enable);

    public native void roomEnableChat(byte enable);

    public native void roomLock(byte lock);

    /**
     * 全体静音
     */
    public native void muteAll();

    /**
     * 给角色加上、去掉权限
     */
    public native void setRolePermission(String[] roles, String[] add, String[] remove);

    /**
     * 把本端的窗口布局告诉某个用户
     */
    public native void tellWndState(long srcUserId, long dstUserId, RoomWndState wndState);

    public native void userUpdateInfo(RoomUserInfo userInfo);
}
