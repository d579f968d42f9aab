package com.drabefen.manager.model;

import android.app.Activity;

import com.drabefen.log.Logger;
import com.drabefen.manager.share.VncRecvModel;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.nativeapi.adaptor.AudioMixParam;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.CallUserInfo;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.PrivateTalkInfo;
import com.drabefen.nativeapi.adaptor.RemoteAudioParam;
import com.drabefen.nativeapi.adaptor.RemoteCameraParam;
import com.drabefen.nativeapi.adaptor.RemoteVideoParam;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VideoMixParam;
import com.drabefen.nativeapi.adaptor.VideoOSDParam;
import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.adaptor.VideoPollingState;
import com.drabefen.nativeapi.adaptor.VoteInfo;
import com.drabefen.nativeapi.adaptor.VoteItemResult;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfStateNotify;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 会中的房间回调：setup 时创建房间状态对象并注册本回调，把它交给各个 model 和权限引擎；
 * 底层的房间事件转给对应的 model，用户变化通知用户监听。releaseObj 时释放这些对象。
 */
public class MeetingRoomNotify implements MeetingRoomConfStateNotify {

    public static final String TAG = "MeetingRoomNotify";

    /**
     * 会中回调是否在运行（会议界面已 setup 且还没有释放）
     */
    public static volatile boolean running = false;

    public WeakReference<Activity> activityRef;

    public MeetingRoomConfState meetingRoomConfState;

    public MeetingRoomNotify(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    public static boolean isRunning() {
        return running;
    }

    public void setup() {
        meetingRoomConfState = new MeetingRoomConfState();
        meetingRoomConfState.initAction(this);

        MeetingModel.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        AudioModel.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        VideoModel.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        ChatModel.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        VoteModel.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        OperateRightModel.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        CameraDeviceController.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        VncRecvModel.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        VncSendModel.getInstance().setMeetingRoomConfState(meetingRoomConfState);
        PhoneModel.getInstance().setMeetingRoomConfStateAndActivity(meetingRoomConfState, activityRef);
        RolePermissionEngine.getInstance().setProcessor(meetingRoomConfState);
        running = true;
    }

    public void releaseObj() {
        running = false;
        RolePermissionEngine.release();
        MeetingModel.releaseObj();
        AudioModel.releaseObj();
        VideoModel.releaseObj();
        ChatModel.releaseObj();
        VoteModel.releaseObj();
        OperateRightModel.releaseObject();
        VncRecvModel.releaseObj();
        VncSendModel.releaseObj();
        WhiteBoardModel.releaseObj();
        if (meetingRoomConfState != null) {
            meetingRoomConfState.release();
            meetingRoomConfState = null;
        }
    }

    // ---------------------------------- 用户 ---------------------------------- //

    private void notifyUserUpdate(int type, long userId) {
        BaseUser user = UserModel.getInstance().getUserById(userId);
        notifyUserUpdate(type, user, user == null ? new BaseUser[0] : new BaseUser[]{user});
    }

    private void notifyUserUpdate(final int type, final BaseUser informer, final BaseUser[] users) {
        UserHelper.UserListenerParam param = UserModel.getInstance().userHelper.getUserListenerParamByType(type);
        if (param == null) {
            return;
        }
        for (UserHelper.UserStateUpdateListener listener : param.postingListeners) {
            listener.onUserStateUpdate(type, informer, users);
        }
        for (final UserHelper.UserStateUpdateListener listener : param.mainListeners) {
            HandlerUtils.postToMain(() -> listener.onUserStateUpdate(type, informer, users));
        }
    }

    private void notifyUserCountChanged() {
        final int count = UserModel.getInstance().getOnlineUserNumber();
        for (final UserHelper.UserCountChangedListener listener : UserModel.getInstance().userHelper.getUserCountChangedListeners()) {
            HandlerUtils.postToMain(() -> listener.onUserCountChanged(count));
        }
    }

    @Override
    public void onUserEnter(RoomUserInfo info) {
        BaseUser user = UserModel.getInstance().getUserById(info.dwUserID);
        VideoModel.getInstance().addVideoByUser(info);
        notifyUserUpdate(UserUpdateType.ADD_USER, user, user == null ? new BaseUser[0] : new BaseUser[]{user});
        notifyUserCountChanged();
    }

    @Override
    public void onUserEnter(RoomUserInfo[] infoList) {
        ArrayList<BaseUser> users = new ArrayList<>();
        for (RoomUserInfo info : infoList) {
            BaseUser user = UserModel.getInstance().getUserById(info.dwUserID);
            if (user != null) {
                users.add(user);
            }
        }
        VideoModel.getInstance().addVideoByUsers(infoList);
        notifyUserUpdate(UserUpdateType.BATCH_ADD_USER, null, users.toArray(new BaseUser[0]));
        notifyUserCountChanged();
    }

    @Override
    public void onUserLeave(long userId) {
        BaseUser user = UserModel.getInstance().userMap.remove(userId);
        VideoModel.getInstance().removeVideoByUser(userId);
        notifyUserUpdate(UserUpdateType.REMOVE_USER, user, user == null ? new BaseUser[0] : new BaseUser[]{user});
        notifyUserCountChanged();
    }

    @Override
    public void onUserOnline(RoomUserInfo state) {
        notifyUserUpdate(UserUpdateType.USER_INFO, state.dwUserID);
    }

    @Override
    public void onUserUpdateInfo(RoomUserInfo userInfo) {
        notifyUserUpdate(UserUpdateType.USER_INFO, userInfo.dwUserID);
    }

    @Override
    public void onUserVideoState(long userId, byte type, byte state) {
        if (state == RoomUserInfo.STATE_DONE) {
            VideoModel.getInstance().addVideoById(userId, type);
        } else {
            VideoModel.getInstance().removeVideoById(userId, type);
        }
        VideoModel.getInstance().updateBroadCastUsers(userId, state, type);
        notifyUserUpdate(UserUpdateType.VIDEO_STATE, userId);
    }

    @Override
    public void onUserAudioState(long userId, byte type, byte state) {
        AudioModel.getInstance().onUserAudioState(userId, type, state);
        notifyUserUpdate(UserUpdateType.AUDIO_STATE, userId);
    }

    @Override
    public void onUserDataState(long userId, byte state) {
        BaseUser user = UserModel.getInstance().getUserById(userId);
        MeetingModel.getInstance().onMainSpeakChange(user);
        VideoModel.getInstance().onMainSpeakChange(user);
        notifyUserUpdate(UserUpdateType.MAIN_SPEAKER, userId);
    }

    @Override
    public void onUserVncState(long userId, byte state) {
        VncRecvModel.getInstance().updateVncState(UserModel.getInstance().getUserById(userId));
        notifyUserUpdate(UserUpdateType.VNC_STATE, userId);
    }

    @Override
    public void onUserVncAudioState(long userId, byte state) {
        notifyUserUpdate(UserUpdateType.VNC_AUDIO_STATE, userId);
    }

    @Override
    public void onUserWBMarkState(long userId, byte state) {
        notifyUserUpdate(UserUpdateType.WBMARK_STATE, userId);
    }

    @Override
    public void onUserRecordState(long userId, byte state) {
        notifyUserUpdate(UserUpdateType.USER_INFO, userId);
    }

    @Override
    public void onUserAudioOutMute(long userId, byte state) {
        notifyUserUpdate(UserUpdateType.AUDIO_STATE, userId);
    }

    @Override
    public void onUserSpeakerState(long userId, byte state) {
        notifyUserUpdate(UserUpdateType.AUDIO_STATE, userId);
    }

    @Override
    public void onUserMediaShare(long userId, byte audioStream, byte videoStream, byte dataStream) {
        notifyUserUpdate(UserUpdateType.MEDIA_SHARE_STATE, userId);
    }

    @Override
    public void onUserAVInfoState(long userId) {
        notifyUserUpdate(UserUpdateType.AVINFO_STATE, userId);
    }

    @Override
    public void onUserRight(long originalId, byte state) {
        notifyUserUpdate(UserUpdateType.USER_RIGHT, originalId);
    }

    @Override
    public void onUserManagerState(long id, long sub) {
        MeetingModel.getInstance().onManagerRightChange(id, sub);
        notifyUserUpdate(UserUpdateType.USER_RIGHT, id);
    }

    @Override
    public void onUserSharerState(long id, long sub) {
        notifyUserUpdate(UserUpdateType.USER_RIGHT, id);
    }

    @Override
    public void onEnableOnlineInvitation(long invitedEnabled, boolean self) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();
        notifyUserUpdate(UserUpdateType.ONLINEINVITATION_STATE, localUser,
                localUser == null ? new BaseUser[0] : new BaseUser[]{localUser});
    }

    @Override
    public void onRenameRep(String oldname, String newname, long id) {
        notifyUserUpdate(UserUpdateType.USER_INFO, id);
    }

    @Override
    public void onUserPermissionNotify(long series, String normal, long number, long sub) {
        notifyUserUpdate(UserUpdateType.USER_RIGHT, series);
    }

    @Override
    public void onRolePermissionNotify(String sub, String code, long special, long series) {
        UserHelper.UserPermissionChangeListener listener = UserModel.getInstance().permissionListener;
        if (listener != null) {
            HandlerUtils.postToMain(listener::onUserPermissionChange);
        }
    }

    @Override
    public void onUserKicked(long userId) {
        MeetingModel.getInstance().notifyUserKicked(userId);
    }

    @Override
    public void onKnockUserNotify(long userId, String name, boolean enable) {
        Logger.info(TAG, "onKnockUserNotify userId = " + userId + ", enable = " + enable);
    }

    // ---------------------------------- 聊天 ---------------------------------- //

    @Override
    public void onChatMsg(ChatMsgInfo Message) {
        ChatModel.getInstance().onChatMsg(Message);
    }

    @Override
    public void onUserEnableChat(long userId, boolean enable) {
        ChatModel.getInstance().onUserEnableChat(userId, enable);
        notifyUserUpdate(UserUpdateType.CHAT_STATE, userId);
    }

    @Override
    public void onRoomEnableChat(boolean enable) {
        ChatModel.getInstance().onRoomEnableChat(enable);
    }

    @Override
    public void onRoomEnableChatCheck(boolean enable) {
        Logger.info(TAG, "onRoomEnableChatCheck enable = " + enable);
    }

    @Override
    public void onRoomEnableP2PChat(boolean enable) {
        ChatModel.getInstance().onRoomEnableP2PChat(enable);
    }

    @Override
    public void onRoomEnablePubChat(boolean enable) {
        ChatModel.getInstance().onRoomEnablePubChat(enable);
    }

    @Override
    public void onUserPrivateTalkState(long roomId, long stream, long targetId, byte state, byte disabled) {
        Logger.info(TAG, "onUserPrivateTalkState targetId = " + targetId + ", state = " + state);
    }

    @Override
    public void onProprcessUserPrivateTalkState(PrivateTalkInfo PrivateTalkInfo) {
        Logger.info(TAG, "onProprcessUserPrivateTalkState");
    }

    // ---------------------------------- 会议 ---------------------------------- //

    @Override
    public void onSysMsg(int type, String Message) {
        Logger.info(TAG, "onSysMsg type = " + type + ", message = " + Message);
    }

    @Override
    public void onInvitationCodeReq(String inviteCode) {
        MeetingModel.getInstance().setInvitationCode(inviteCode);
    }

    @Override
    public void onCloseRoom(int reason) {
        MeetingModel.getInstance().notifyRoomClosed(reason);
    }

    @Override
    public void onSessionReconnected(long userId) {
        MeetingModel.getInstance().notifySessionStateChanged(MeetingModel.SessionState.RECONNECTED, 0);
    }

    @Override
    public void onSessionReconnecting(long userId) {
        MeetingModel.getInstance().notifySessionStateChanged(MeetingModel.SessionState.RECONNECTING, 0);
    }

    @Override
    public void onSessionClosed(long userId) {
        MeetingModel.getInstance().notifySessionStateChanged(MeetingModel.SessionState.CLOSED, 0);
    }

    @Override
    public void onMeetingRename(String title) {
        MeetingModel.getInstance().getMeetingInfo().roomName = title;
    }

    @Override
    public void onSetWaterMark(boolean state, int op) {
        WaterMarkModel.getInstance().updateWaterMarkState(state, op);
    }

    @Override
    public void onMeetingCharNotify(int tex1, int size1, String ownade, int size2, int tex2, int time) {
        MeetingModel.getInstance().onCationStart(tex1, size1, ownade, size2, tex2, time);
    }

    @Override
    public void onMeetingCharClose() {
        MeetingModel.getInstance().onCationStop();
    }

    @Override
    public void onRoomEnableVoiceMotivation(boolean enable) {
        MeetingModel.getInstance().onRoomEnableVoiceMotivation(enable);
    }

    @Override
    public void onRoomEnableSaveWB(boolean enable) {
        MeetingModel.getInstance().setEnableSaveWb(enable);
        MeetingModel.getInstance().notifyUserWiterBoardEnable(enable);
    }

    @Override
    public void onSetRoomLock(byte enable) {
        Logger.info(TAG, "onSetRoomLock enable = " + enable);
    }

    @Override
    public void onSetRoomMode(byte enable) {
        Logger.info(TAG, "onSetRoomMode enable = " + enable);
    }

    @Override
    public void onSetRoomRecord(byte enable) {
        Logger.info(TAG, "onSetRoomRecord enable = " + enable);
    }

    @Override
    public void onRoomReservePresenterVideo(boolean enable) {
        Logger.info(TAG, "onRoomReservePresenterVideo enable = " + enable);
    }

    @Override
    public void onRoomEnableSendFile(boolean enable) {
        Logger.info(TAG, "onRoomEnableSendFile enable = " + enable);
    }

    @Override
    public void onSilentNotify() {
        Logger.info(TAG, "onSilentNotify");
    }

    @Override
    public void onServerRecordNotify(long stream, long userID, long param, long time) {
        Logger.info(TAG, "onServerRecordNotify userID = " + userID + ", param = " + param);
    }

    @Override
    public void onServerRecordErrorNotify(long userID) {
        Logger.info(TAG, "onServerRecordErrorNotify userID = " + userID);
    }

    @Override
    public void onReqChairRightRet(byte flag, int result) {
        Logger.info(TAG, "onReqChairRightRet flag = " + flag + ", result = " + result);
        MeetingModel.getInstance().onManagerRightError(flag, result);
    }

    @Override
    public void onQueryOperateRights(long rights1, long rights2, long rights3, long originalId, long sourceId) {
        RolePermissionEngine.getInstance().onResult(rights1, rights2, rights3, originalId, sourceId);
        OperateRightModel.getInstance().notifyFromServer(rights1, rights2, rights3, originalId, sourceId);
    }

    @Override
    public void onUserReceivedLanguageChanged(long originalId, long destId, String ReceivedLanguage) {
        notifyUserUpdate(UserUpdateType.USER_INFO, originalId);
    }

    @Override
    public void onOpenFaceServerRep(int state, long sub, int code, int param, int time, String adaptor, String pos) {
        Logger.info(TAG, "onOpenFaceServerRep state = " + state);
    }

    // ---------------------------------- 布局 ---------------------------------- //

    @Override
    public void onGetWndStateReq(long sub, long code) {
        Logger.info(TAG, "onGetWndStateReq");
    }

    @Override
    public void onSetWndStateRep(RoomWndState wndState) {
        MeetingModel.getInstance().updateLayoutType(wndState, true);
    }

    @Override
    public void onWndState(RoomWndState wndState, boolean enable, boolean load) {
        MeetingModel.getInstance().updateLayoutType(wndState, true);
    }

    @Override
    public void onVideoPollingStateNotify(VideoPollingState param) {
        VideoModel.getInstance().videoPollingNotify(param);
    }

    @Override
    public void onVideoPollPreNotify(long sub, long code, byte param, long code1) {
        Logger.info(TAG, "onVideoPollPreNotify");
    }

    @Override
    public void onOSDParamNoitfy(VideoOSDParam param) {
        Logger.info(TAG, "onOSDParamNoitfy");
    }

    // ---------------------------------- 音视频参数 ---------------------------------- //

    @Override
    public void onControlCamera(long roomId, long userId, byte result, byte action) {
        Logger.info(TAG, "onControlCamera userId = " + userId + ", result = " + result);
    }

    @Override
    public void onAVMixParamRep(AudioMixParam AudioConfig, VideoMixParam VideoMixConfig) {
        Logger.info(TAG, "onAVMixParamRep");
    }

    @Override
    public boolean onSetVideoParamByRemote(VideoParam VideoInfo) {
        // 会议界面不接受远程设置视频参数
        return false;
    }

    @Override
    public boolean onSetAudioParamByRemote(AudioParam SystemSet) {
        AudioModel.getInstance().setCurAudioParam(SystemSet);
        return true;
    }

    @Override
    public void onAudioParamRep(long sub, long code, RemoteAudioParam value) {
        Logger.info(TAG, "onAudioParamRep");
    }

    @Override
    public void onVideoParamRep(long sub, long code, RemoteVideoParam value) {
        Logger.info(TAG, "onVideoParamRep");
    }

    @Override
    public void onCameraParamRep(long sub, long code, RemoteCameraParam[] values) {
        Logger.info(TAG, "onCameraParamRep");
    }

    @Override
    public void onVNCControlState(long userId, long stream, byte state) {
        Logger.info(TAG, "onVNCControlState userId = " + userId + ", state = " + state);
    }

    // ---------------------------------- 文件 ---------------------------------- //

    @Override
    public void onTransDataFileStatus(long roomId, long progress, String compliante, byte result) {
        Logger.info(TAG, "onTransDataFileStatus progress = " + progress + ", result = " + result);
    }

    @Override
    public void onAddFile(WbFileListItem list) {
        Logger.info(TAG, "onAddFile");
    }

    @Override
    public void onDelFile(String dir) {
        Logger.info(TAG, "onDelFile");
    }

    @Override
    public void onMoveFileRep(String destID, String permId, long permPosIndex) {
        Logger.info(TAG, "onMoveFileRep");
    }

    @Override
    public void onAddDir(WbFileListItem dirss) {
        Logger.info(TAG, "onAddDir");
    }

    @Override
    public void onDelDir(String desId) {
        Logger.info(TAG, "onDelDir");
    }

    @Override
    public void onSendFileNotify(long contain, String oldName, String newName, long targetID, long charSet, long protocol, String size) {
        Logger.info(TAG, "onSendFileNotify");
    }

    // ---------------------------------- 点名、投票 ---------------------------------- //

    @Override
    public void onStartQuickRollCall(long contain, String name, long index) {
        MeetingModel.getInstance().onStartQuickRollCall(contain, name, index);
    }

    @Override
    public void onStopQuickRollCall(long index, String name) {
        MeetingModel.getInstance().onStopQuickRollCall(index, name);
    }

    @Override
    public void onAckQuickRollCall(long count, long index, String name) {
        Logger.info(TAG, "onAckQuickRollCall");
    }

    @Override
    public void onStartRollcallNotify(int tag, String order, int code, long lower, int upper, int level, String tip, String name) {
        Logger.info(TAG, "onStartRollcallNotify");
    }

    @Override
    public void onStartRollcallRep(int index, int limit) {
        Logger.info(TAG, "onStartRollcallRep");
    }

    @Override
    public void onRollcallCancelNotify(int index) {
        Logger.info(TAG, "onRollcallCancelNotify");
    }

    @Override
    public void onUploadRollcallResultNotify(int reserved, int reason, String details, String attachName, String name, String code) {
        Logger.info(TAG, "onUploadRollcallResultNotify");
    }

    @Override
    public void onBrdVoteResult(long index, VoteInfo vote) {
        VoteModel.getInstance().onBrdVoteResultCallBack(index, vote);
    }

    @Override
    public void onVoteResult(long count, long index, boolean flag, VoteItemResult[] vote) {
        Logger.info(TAG, "onVoteResult");
    }

    @Override
    public void onStartVote(long index, VoteInfo vote) {
        VoteModel.getInstance().onStartVoteCallBack(index, vote);
    }

    @Override
    public void onCloseVote(long count, long index) {
        VoteModel.getInstance().onCloseVoteCallBack(count, index);
    }

    @Override
    public void onStopVote(long count, long index) {
        VoteModel.getInstance().onStopVoteCallBack(count, index);
    }

    // ---------------------------------- 电话呼叫 ---------------------------------- //

    @Override
    public void onCallListMsg(CallUserInfo call) {
        PhoneModel.getInstance().onCallListCallBack(call);
    }

    @Override
    public void onCallInvitationMsg(CallUserInfo[] call) {
        PhoneModel.getInstance().onCallInvitationCallBack(new ArrayList<>(Arrays.asList(call)));
    }

    @Override
    public void onHangupMsg(CallUserInfo call) {
        PhoneModel.getInstance().onHangUpCallBack(call);
    }

    @Override
    public void onStateMsg(CallUserInfo call) {
        PhoneModel.getInstance().onStateCallBack(call);
    }
}
