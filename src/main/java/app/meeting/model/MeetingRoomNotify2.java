package app.meeting.model;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.entities.SessionState;
import com.ixrodor.meeting.interfaces.internal.IChatModelInner;
import com.ixrodor.meeting.interfaces.internal.IMeetingLayoutModelInner;
import com.ixrodor.meeting.interfaces.internal.IPhoneConfModelInner;
import com.ixrodor.meeting.interfaces.internal.IShareModelInner;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.interfaces.internal.IVideoModelInner;
import com.ixrodor.meeting.interfaces.internal.IWatermarkModelInner;
import com.ixrodor.meeting.listeners.ChatModelListener;
import com.ixrodor.meeting.listeners.IConnectStateListener;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;
import com.drabefen.nativeapi.adaptor.AudioMixParam;
import com.drabefen.nativeapi.adaptor.AudioParam;
import com.drabefen.nativeapi.adaptor.CallUserInfo;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.PrivateTalkInfo;
import com.drabefen.nativeapi.adaptor.RolePermission;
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
import com.drabefen.nativeapi.interfaces.MeetingRoomConfStateNotify;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.UserManager;

/**
 * 会中的房间回调（新会议界面）：会中界面打开时向房间状态对象注册，把房间事件转给 MeetingModule 的
 * 各个 model（用户、音视频、聊天、共享与投票、电话、布局、水印）和会议 model 的 notifier，
 * 会话的断开与重连告诉模块的连接监听；新界面没有对应处理的回调留空。
 */
public class MeetingRoomNotify2 implements MeetingRoomConfStateNotify {

    private static MeetingModel2 meetingModel() {
        return (MeetingModel2) MeetingModule.getInstance().getModel("MEETING_MODEL");
    }

    private static IUserModelInner userModel() {
        return (IUserModelInner) MeetingModule.getInstance().getModel("USER_MODEL");
    }

    private static IMeetingLayoutModelInner layoutModel() {
        return (IMeetingLayoutModelInner) MeetingModule.getInstance().getModel("LAYOUT_MODEL");
    }

    private static IVideoModelInner videoModel() {
        return (IVideoModelInner) MeetingModule.getInstance().getModel("VIDEO_MODEL");
    }

    private static IShareModelInner shareModel() {
        return (IShareModelInner) MeetingModule.getInstance().getModel("SHARE_MODEL");
    }

    private static IChatModelInner chatModel() {
        return (IChatModelInner) MeetingModule.getInstance().getModel("CHAT_MODEL");
    }

    private static IPhoneConfModelInner phoneModel() {
        return (IPhoneConfModelInner) MeetingModule.getInstance().getModel("PHONE_CONF_MODEL");
    }

    /**
     * 按房间里该用户的信息更新用户 model 并通知关心 type 的监听；房间里已没有此人时为 null
     */
    private static BaseUser updateUser(long userId, int type) {
        RoomUserInfo info = UserManager.getInstance().getUser(userId);
        return info == null ? null : userModel().updateUser(info, type);
    }

    private static void notifyChatPermissionChanged() {
        ChatModelListener listener = chatModel().getChatModelListener();
        if (listener != null) {
            listener.onChatPermissionChanged();
        }
    }

    private static void notifySessionState(SessionState state, long userId) {
        shareModel().onSessionStateChanged(state);
        IConnectStateListener listener = MeetingModule.getInstance().connectStateListener;
        if (listener != null) {
            listener.onSessionStateChanged(state, userId);
        }
    }

    @Override
    public void onControlCamera(long roomId, long userId, byte result, byte action) {
    }

    @Override
    public void onUserEnter(RoomUserInfo info) {
        videoModel().addVideo(userModel().addUser(info));
        meetingModel().notifier.notifyUserEnter(new RoomUserInfo[]{info});
    }

    @Override
    public void onUserEnter(RoomUserInfo[] infoList) {
        BaseUser[] users = userModel().addUsers(infoList);
        if (users != null) {
            for (BaseUser user : users) {
                videoModel().addVideo(user);
            }
        }
        meetingModel().notifier.notifyUserEnter(infoList);
    }

    @Override
    public void onUserLeave(long userId) {
        final BaseUser user = userModel().removeUser(userId);
        videoModel().removeVideo(userId);
        if (user != null) {
            meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifyUserLeave(user, l));
        }
    }

    @Override
    public void onUserOnline(RoomUserInfo state) {
        updateUser(state.dwUserID, UserModelListenerImpl.USER_INFO);
    }

    @Override
    public void onUserVideoState(long userId, byte type, byte state) {
        updateUser(userId, UserModelListenerImpl.VIDEO_STATE);
        // 2：视频已广播
        if (state == 2) {
            videoModel().addVideo(userId, type);
        } else {
            videoModel().removeVideo(userId, type);
        }
    }

    @Override
    public void onUserAudioState(long userId, byte type, byte state) {
        updateUser(userId, UserModelListenerImpl.AUDIO_STATE);
    }

    @Override
    public void onUserDataState(long userId, byte state) {
        final BaseUser user = updateUser(userId, UserModelListenerImpl.MAIN_SPEAKER);
        if (user != null) {
            meetingModel().onMainSpeakerChanged(user);
            meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifyMainSpeakerChanged(user, l));
        }
    }

    @Override
    public void onUserVncState(long userId, byte state) {
        BaseUser user = updateUser(userId, UserModelListenerImpl.VNC_STATE);
        // 本人的屏幕共享由屏幕共享 model 发送，不作为收到的共享
        if (user != null && !user.isLocalUser()) {
            shareModel().updateVncShareState(user);
        }
    }

    @Override
    public void onUserVncAudioState(long userId, byte state) {
        BaseUser user = updateUser(userId, UserModelListenerImpl.VNC_AUDIO_STATE);
        if (user != null) {
            shareModel().updateVncShareAudioState(user);
        }
    }

    @Override
    public void onUserWBMarkState(long userId, byte state) {
        updateUser(userId, UserModelListenerImpl.WBMARK_STATE);
    }

    @Override
    public void onUserRecordState(long userId, byte state) {
        updateUser(userId, UserModelListenerImpl.USER_INFO);
    }

    @Override
    public void onUserAudioOutMute(long userId, byte state) {
        updateUser(userId, UserModelListenerImpl.AUDIO_STATE);
    }

    @Override
    public void onUserSpeakerState(long userId, byte state) {
        updateUser(userId, UserModelListenerImpl.AUDIO_STATE);
    }

    @Override
    public void onUserMediaShare(long userId, byte audioStream, byte videoStream, byte dataStream) {
        BaseUser user = updateUser(userId, UserModelListenerImpl.MEDIA_SHARE_STATE);
        if (user != null) {
            shareModel().updateMediaShareState(user);
        }
    }

    @Override
    public void onChatMsg(ChatMsgInfo Message) {
        chatModel().receiveChatMessageListener(Message);
    }

    @Override
    public void onSysMsg(int type, String Message) {
        meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifySystemMsg(type, Message, l));
    }

    @Override
    public void onInvitationCodeReq(String inviteCode) {
        layoutModel().getWritableMeetingInfo().inviteCode = inviteCode;
    }

    @Override
    public void onEnableOnlineInvitation(long invitedEnabled, boolean self) {
        BaseUser localUser = userModel().getLocalUser();
        if (localUser != null) {
            updateUser(localUser.getUserId(), UserModelListenerImpl.ONLINE_INVITATION_STATE);
        }
    }

    @Override
    public void onAVMixParamRep(AudioMixParam AudioConfig, VideoMixParam VideoMixConfig) {
    }

    @Override
    public void onServerRecordNotify(long stream, long userID, long param, long time) {
        meetingModel().notifier.notifyCloudRecordState((byte) stream, userID);
    }

    @Override
    public void onServerRecordErrorNotify(long userID) {
    }

    @Override
    public void onVNCControlState(long userId, long stream, byte state) {
    }

    @Override
    public void onUserReceivedLanguageChanged(long originalId, long destId, String ReceivedLanguage) {
        updateUser(originalId, UserModelListenerImpl.USER_INFO);
    }

    @Override
    public void onUserRight(long originalId, byte state) {
        updateUser(originalId, UserModelListenerImpl.USER_RIGHT);
    }

    @Override
    public void onQueryOperateRights(long rights1, long rights2, long rights3, long originalId, long sourceId) {
        RolePermissionEngine.getInstance().onResult(rights1, rights2, rights3, originalId, sourceId);
    }

    @Override
    public void onRenameRep(String oldname, String newname, long id) {
        updateUser(id, UserModelListenerImpl.USER_INFO);
    }

    @Override
    public void onUserPrivateTalkState(long roomId, long stream, long targetId, byte state, byte disabled) {
    }

    @Override
    public void onProprcessUserPrivateTalkState(PrivateTalkInfo PrivateTalkInfo) {
    }

    @Override
    public void onTransDataFileStatus(long roomId, long progress, String compliante, byte result) {
    }

    @Override
    public void onAddFile(WbFileListItem list) {
    }

    @Override
    public void onDelFile(String dir) {
    }

    @Override
    public void onReqChairRightRet(byte flag, int result) {
        // The int is the result (8468: wrong chair password), as MeetingModel.onManagerRightError(flag, result) reads it.
        userModel().onApplyManagerResult(0, result);
    }

    @Override
    public void onMoveFileRep(String destID, String permId, long permPosIndex) {
    }

    @Override
    public void onAddDir(WbFileListItem dirss) {
    }

    @Override
    public void onDelDir(String desId) {
    }

    @Override
    public void onMeetingRename(String title) {
        layoutModel().getWritableMeetingInfo().roomName = title;
        meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifyMeetingRename(title, l));
    }

    @Override
    public void onSetWaterMark(boolean state, int op) {
        ((IWatermarkModelInner) MeetingModule.getInstance().getModel("WATERMARK_MODEL")).updateWaterMarkState(state, op);
    }

    @Override
    public void onGetWndStateReq(long sub, long code) {
    }

    @Override
    public void onSetWndStateRep(RoomWndState wndState) {
        layoutModel().updateLayoutType(wndState, true);
    }

    @Override
    public void onWndState(RoomWndState wndState, boolean enable, boolean load) {
        layoutModel().updateLayoutType(wndState, true);
    }

    @Override
    public void onStartQuickRollCall(long contain, String name, long index) {
        meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifyQuickRollCallStart(contain, name, index, l));
    }

    @Override
    public void onStopQuickRollCall(long index, String name) {
        meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifyQuickRollCallStop(index, name, l));
    }

    @Override
    public void onAckQuickRollCall(long count, long index, String name) {
    }

    @Override
    public void onBrdVoteResult(long index, VoteInfo vote) {
    }

    @Override
    public void onVoteResult(long count, long index, boolean flag, VoteItemResult[] vote) {
    }

    @Override
    public void onStartVote(long index, VoteInfo vote) {
        shareModel().onVoteStarted(index, vote);
    }

    @Override
    public void onCloseVote(long count, long index) {
        shareModel().onVoteClosed(count, index);
    }

    @Override
    public void onStopVote(long count, long index) {
        shareModel().onVoteStopped(count, index);
    }

    @Override
    public void onSendFileNotify(long contain, String oldName, String newName, long targetID, long charSet, long protocol, String size) {
    }

    @Override
    public void onUploadRollcallResultNotify(int reserved, int reason, String details, String attachName, String name, String code) {
    }

    @Override
    public void onCloseRoom(int reason) {
        meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifyMeetingRoomClosed(reason, l));
    }

    @Override
    public void onStartRollcallNotify(int tag, String order, int code, long lower, int upper, int level, String tip, String name) {
    }

    @Override
    public void onStartRollcallRep(int index, int limit) {
    }

    @Override
    public void onRollcallCancelNotify(int index) {
    }

    @Override
    public void onSessionReconnected(long userId) {
        notifySessionState(SessionState.RECONNECTED, userId);
    }

    @Override
    public void onSessionReconnecting(long userId) {
        notifySessionState(SessionState.RECONNECTING, userId);
    }

    @Override
    public void onSessionClosed(long userId) {
        notifySessionState(SessionState.CLOSED, userId);
    }

    @Override
    public void onUserEnableChat(long userId, boolean enable) {
        updateUser(userId, UserModelListenerImpl.CHAT_STATE);
        notifyChatPermissionChanged();
    }

    @Override
    public void onSilentNotify() {
    }

    @Override
    public void onCallListMsg(CallUserInfo call) {
        phoneModel().handleCallListMsg(call);
    }

    @Override
    public void onCallInvitationMsg(CallUserInfo[] call) {
        phoneModel().handleCallInvitationMsg(call);
    }

    @Override
    public void onHangupMsg(CallUserInfo call) {
        phoneModel().handleHangupMsg(call);
    }

    @Override
    public void onStateMsg(CallUserInfo call) {
        phoneModel().handleStateMsg(call);
    }

    @Override
    public void onRoomEnableP2PChat(boolean enable) {
        userModel().initMeetingRoomChatPermission(RolePermission.OPERATE_PRIVATE_CHAT, enable);
        notifyChatPermissionChanged();
    }

    @Override
    public void onMeetingCharNotify(int tex1,int size1,String ownade,int size2,int tex2,int time) {
    }

    @Override
    public void onMeetingCharClose() {
    }

    @Override
    public void onRoomEnableChat(boolean enable) {
        notifyChatPermissionChanged();
    }

    @Override
    public void onRoomEnableChatCheck(boolean enable) {
    }

    @Override
    public void onSetRoomLock(byte enable) {
        meetingModel().notifier.dispatch(new RoomLockNotifier(enable != 0));
    }

    @Override
    public void onSetRoomMode(byte enable) {
    }

    @Override
    public void onSetRoomRecord(byte enable) {
    }

    @Override
    public void onRoomReservePresenterVideo(boolean enable) {
    }

    @Override
    public void onRoomEnableVoiceMotivation(boolean enable) {
        meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifyVoiceIncentiveState(enable, l));
    }

    @Override
    public void onRoomEnablePubChat(boolean enable) {
        userModel().initMeetingRoomChatPermission(RolePermission.OPERATE_PUBLIC_CHAT, enable);
        notifyChatPermissionChanged();
    }

    @Override
    public void onRoomEnableSaveWB(boolean enable) {
    }

    @Override
    public void onRoomEnableSendFile(boolean enable) {
    }

    @Override
    public void onUserKicked(long userId) {
        meetingModel().notifier.dispatch(l -> MeetingModelNotifier.notifyUserKicked(userId, l));
    }

    @Override
    public void onKnockUserNotify(long userId, String name, boolean enable) {
    }

    @Override
    public boolean onSetVideoParamByRemote(VideoParam VideoInfo) {
        return false;
    }

    @Override
    public boolean onSetAudioParamByRemote(AudioParam SystemSet) {
        return false;
    }

    @Override
    public void onAudioParamRep(long sub, long code, RemoteAudioParam value) {
    }

    @Override
    public void onVideoParamRep(long sub, long code, RemoteVideoParam value) {
    }

    @Override
    public void onCameraParamRep(long sub, long code, RemoteCameraParam[] values) {
    }

    @Override
    public void onRolePermissionNotify(String sub, String code, long special, long series) {
        notifyChatPermissionChanged();
    }

    @Override
    public void onUserPermissionNotify(long series, String normal, long number, long sub) {
        updateUser(series, UserModelListenerImpl.USER_RIGHT);
    }

    @Override
    public void onUserAVInfoState(long userId) {
        updateUser(userId, UserModelListenerImpl.AVINFO_STATE);
    }

    @Override
    public void onVideoPollingStateNotify(VideoPollingState param) {
        videoModel().updateVideoPollingState(param);
    }

    @Override
    public void onVideoPollPreNotify(long sub, long code, byte param, long code1) {
    }

    @Override
    public void onOSDParamNoitfy(VideoOSDParam param) {
    }

    @Override
    public void onOpenFaceServerRep(int state, long sub, int code, int param, int time, String adaptor, String pos) {
    }

    @Override
    public void onUserManagerState(long id, long sub) {
        updateUser(id, UserModelListenerImpl.MANAGER_CHANGED_STATE);
    }

    @Override
    public void onUserSharerState(long id, long sub) {
        updateUser(id, UserModelListenerImpl.USER_RIGHT);
    }

    @Override
    public void onUserUpdateInfo(RoomUserInfo userInfo) {
        updateUser(userInfo.dwUserID, UserModelListenerImpl.USER_INFO);
    }
}
