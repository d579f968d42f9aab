/*
 * Declares the listener for in-meeting events. An implementer hears about users entering and
 * leaving, per-user media and permission states, chat and system messages, and file and directory
 * changes. It also hears about roll calls, votes, call invitations, room-wide setting toggles and
 * session reconnects. Most callbacks carry plain ids with byte or boolean flags, while richer
 * events arrive as adaptor objects such as RoomUserInfo, VoteInfo or CallUserInfo. The two remote
 * parameter setters return a boolean and every other method returns void, so those two are the
 * only points where an implementer hands a result back. No call order between the callbacks is
 * declared here.
 */
package com.drabefen.nativeapi.interfaces;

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

/**
 *
 * Android upper java class
 * jni ndk Java MeetingRoomConfStateReact
 *
 */
public interface MeetingRoomConfStateNotify
{

	/**
	 *控制摄像头反馈
	 */
	void onControlCamera(long roomId, long userId, byte result, byte action);
	/**
	 *
	 * 用户进入会议
	 *
	 * @param info      : RoomUserInfo
	 */
	void onUserEnter(RoomUserInfo info);
	/**
	 *
	 * 用户批量进入会议
	 *
	 * @param infoList      : RoomUserInfo[]
	 */
	void onUserEnter(RoomUserInfo[] infoList);

	/**
	 *
	 * 用户离开会议
	 *
	 * @param userId      : 用户
	 */
	void onUserLeave(long userId);

	/**
	 *
	 * 用户状态更正
	 *
	 * @param state			: RoomUserInfo
	 */
	void onUserOnline(RoomUserInfo state);

	/**
	 *视频更新
	 */
	void onUserVideoState(long userId, byte type, byte state);
	
	/**
	 *音频更新
	 */
	void onUserAudioState(long userId, byte type, byte state);

	/**
	 *会议用户独占模式
	 * @param state 0--正常模式，非0--独占模式
	 */
	void onUserDataState(long userId, byte state);
	
	/**
	 *VNC用户状态
	 * @param state 0--关闭，1--打开
	 */
	void onUserVncState(long userId, byte state);
	
	/**
	 *VNC用户音频状态
	 * @param state 0--关闭，1--打开
	 */
	void onUserVncAudioState(long userId, byte state);

	/**
	 *用户屏幕标注状态
	 * @param state 0--不允许，1--允许
	 */
	void onUserWBMarkState(long userId, byte state);
	/**
	 *用户录制状态
	 * @param state 0--未录制，1--录制
	 */
	void onUserRecordState(long userId, byte state);

	/**
	 *用户麦克风状态
	 * @param state 0--禁用，1--上麦
	 */
	void onUserAudioOutMute(long userId, byte state);

	/**
	 *用户扬声器状态
	 * @param state 0--禁用，1--开启
	 */
	void onUserSpeakerState(long userId, byte state);
	
	/**
	 *用户媒体共享
	 * 传送的多媒体流信息
	 */
	void onUserMediaShare(long userId, byte audioStream, byte videoStream, byte dataStream);


	/**
	 *收到聊天信息
	 * @param Message
	 * 传送聊天消息数据
	 */
	void onChatMsg(ChatMsgInfo Message);
	/**
	 *系统消息
	 * @param Message
	 * 传送消息数据
	 */
	void onSysMsg(int type, String Message);
	
	/**
	 *邀请码
	 * @param inviteCode
	 * 传送刷新后的验证码数据
	 */
	void onInvitationCodeReq(String inviteCode);
	
	/**
	 *用户在线邀请
	 */
	void onEnableOnlineInvitation(long invitedEnabled, boolean self);

	/**
	 *音视频混合参数设置
	 * @param AudioConfig, VideoMixConfig
	 * 传送混合布局有关数据
	 */
	void onAVMixParamRep(AudioMixParam AudioConfig, VideoMixParam VideoMixConfig);
	
	
	/**
	 *服务器录制 消息
	 */
	void onServerRecordNotify(long stream, long userID, long param, long time);
	/**
	 * Carries only the user id, while onServerRecordNotify above also passes stream, param and
	 * time, so an implementer gets no stream detail with this notification.
	 */
	void onServerRecordErrorNotify(long userID);
	
	/**
	 *会议室VNC被控
	 */
	void onVNCControlState(long userId, long stream, byte state);

	/**
	 *用户语言通知
	 */
	void onUserReceivedLanguageChanged(long originalId, long destId, String ReceivedLanguage);
	
	/**
	 *用户权限
	 */
	void onUserRight(long originalId, byte state);

	/**
	 *会议室权限
	 */
	void onQueryOperateRights(long rights1, long rights2, long rights3, long originalId, long sourceId);
	/**
	 *重命名
	 */
	void onRenameRep(String oldname, String newname, long id);
    
	/**
	 *用户单聊状态通知
	 */
	void onUserPrivateTalkState(long roomId, long stream, long targetId, byte state, byte disabled);
	/**
	 * Takes a single PrivateTalkInfo object instead of the separate room, stream, target, state
	 * and disabled values that onUserPrivateTalkState takes, so an implementer has to handle both
	 * forms.
	 */
	void onProprcessUserPrivateTalkState(PrivateTalkInfo PrivateTalkInfo);

	/**
	 *上传文件转码通知
	 */
	void onTransDataFileStatus(long roomId, long progress, String compliante, byte result);

	/**
	 *添加文件通知
	 * @param list
	 */
	void onAddFile(WbFileListItem list);

	/**
	 *删除文件通知
	 * @param dir
	 */
	void onDelFile(String dir);
	
	
	/**
	 *请求主席权限结果
	 * @param userId
	 */
	void onReqChairRightRet(byte result,int userId);
	
	/**
	 *移动文件
	 */
	void onMoveFileRep(String destID, String permId, long permPosIndex);
	
	
	/**
	 *	添加目录
	 */
	void onAddDir(WbFileListItem dirss);
	
	
	/**
	 *	删除目录
	 */
	void onDelDir(String desId);
	
	/**
	 *	会议重命名
	 */
	void onMeetingRename(String title);
	
	/**
	 *	设置水印
	 */
	void onSetWaterMark(boolean state, int op);
	
	/**
	 *	会议室上下文
	 */
	void onGetWndStateReq(long sub, long code);

	/**
	 *	会议室上下文回调
	 */
	void onSetWndStateRep(RoomWndState wndState);
	
	/**
	 *	给别人设置上下文
	 */
	void onWndState(RoomWndState wndState, boolean enable, boolean load);
	
	/**
	 * 快速点名
	 */
	void onStartQuickRollCall(long contain, String name, long index);
    /**
     * Passes the index and name but not the contain value given to onStartQuickRollCall. Index and
     * name are therefore the only fields this callback shares with the start callback.
     */
    void onStopQuickRollCall(long index, String name);
    /**
     * Adds a count to the index and name that the start and stop roll-call callbacks also carry.
     */
    void onAckQuickRollCall(long count, long index, String name);
		
	/**
	 * onBrdVoteResult and onStartVote each deliver a whole VoteInfo with an index. onVoteResult
	 * below instead delivers per-item results as a VoteItemResult array.
	 */
	void onBrdVoteResult(long index, VoteInfo vote);
	/**
	 * Nothing in the signature fixes the array length, so an empty array is as valid an argument
	 * as a full one. The flag is a separate boolean next to count and index.
	 */
	void onVoteResult(long count, long index, boolean flag, VoteItemResult[] vote);
	void onStartVote(long index, VoteInfo vote);
	/**
	 * onCloseVote and onStopVote have identical (count, index) signatures. Only the method that is
	 * called tells the two events apart.
	 */
	void onCloseVote(long count, long index);
	void onStopVote(long count, long index);

    /**
     * 发送文件通知
     *
     */
    void onSendFileNotify(long contain, String oldName, String newName, long targetID, long charSet, long protocol, String size);

	/**
	 * 上传点名结果
	 *
	 */
    void onUploadRollcallResultNotify(int reserved, int reason, String details, String attachName, String name, String code);

    /**
     * 会议室关闭
     *
     */
    void onCloseRoom(int reason);

	/**
	 *点名
	 */
	void onStartRollcallNotify(int tag, String order, int code, long lower, int upper, int level, String tip, String name);
	/**
	 * The index here is an int, while the quick roll-call callbacks use a long index, so comparing
	 * the two kinds needs a widening conversion.
	 */
	void onStartRollcallRep(int index, int limit);
	/**
	 * Only an index arrives, so the cancelled roll call must be identified from that value alone.
	 */
	void onRollcallCancelNotify(int index);

	/**
	 * 会话已重连
	 */
	void onSessionReconnected(long userId);

	/**
	 * 会话正在重连
	 */
	void onSessionReconnecting(long userId);

	/**
	 * 会话已关闭
	 */
	void onSessionClosed(long userId);

	/**
	 * Per-user switch keyed by userId, unlike onRoomEnableChat below, which takes no user id.
	 */
	void onUserEnableChat(long userId, boolean enable);
	
	/**
	 * Takes no arguments, so the call itself is the entire notification.
	 */
	void onSilentNotify();

	/**
	 * 呼叫列表
	 */
	void onCallListMsg(CallUserInfo call);

	/**
	 * 收到邀请请求
	 */
	void onCallInvitationMsg(CallUserInfo[] call);
	
	/**
	 * 收到对方挂断
	 */
	void onHangupMsg(CallUserInfo call);
	
	/**
	 * 收到呼叫状态包
	 */
	void onStateMsg(CallUserInfo call);

	/**
	 * 允许私聊
	 * @param enable
	 */
	void onRoomEnableP2PChat(boolean enable);
	
	/**
	 * 文字标记批注打开
	 */
	void onMeetingCharNotify(int tex1,int size1,String ownade,int size2,int tex2,int time);

	/**
	 * 文字标记批注关闭
	 */
	void onMeetingCharClose();

	/**
	 * 允许发送聊天
	 * @param enable
	 */
	void onRoomEnableChat(boolean enable);

	/**
	 * Has the same boolean shape as onRoomEnableChat but is a separate method, so the two values
	 * arrive and must be tracked independently.
	 */
	void onRoomEnableChatCheck(boolean enable);

	/**
	 * 允许锁房间
	 * @param enable
	 */
	void onSetRoomLock(byte enable);
	/**
	 * 开启自由上下麦
	 * @param enable
	 */
	void onSetRoomMode(byte enable);

	/**
	 * 允许会议自动录像
	 * @param enable
	 */
	void onSetRoomRecord(byte enable);
	
	/**
	 * 主持人离开是否保留房间
	 * @param enable
	 */
	void onRoomReservePresenterVideo(boolean enable);
	
	/**
	 * 声音激励
	 * @param enable
	 */
	void onRoomEnableVoiceMotivation(boolean enable);

	/**
	 * 允许公聊
	 * @param enable
	 */
	void onRoomEnablePubChat(boolean enable);
	
	/**
	 * 允许保存文档
	 * @param enable
	 */
	void onRoomEnableSaveWB(boolean enable);
	
	/**
	 * 允许传输
	 * @param enable
	 */
	void onRoomEnableSendFile(boolean enable);

	/**
	 * 用户被踢出
	 * @param userId
	 */
	void onUserKicked(long userId);

	/**
	 * Carries the name together with the user id, so the user can be shown without a separate
	 * lookup; enable is an independent flag.
	 */
	void onKnockUserNotify(long userId, String name, boolean enable);
	/**
	 * 远程设置音视频参数
	 */
	boolean onSetVideoParamByRemote(VideoParam VideoInfo);
	/**
	 * The result is returned from inside the callback, so the implementation must decide before
	 * returning rather than answering later.
	 */
	boolean onSetAudioParamByRemote(AudioParam SystemSet);
	/**
	 * onAudioParamRep, onVideoParamRep and onCameraParamRep share the leading sub and code pair.
	 * Camera values come as an array, so one call may bring several entries or none.
	 */
	void onAudioParamRep(long sub, long code, RemoteAudioParam value);
	void onVideoParamRep(long sub, long code, RemoteVideoParam value);
	void onCameraParamRep(long sub, long code, RemoteCameraParam[] values);
    /**
     * Here sub and code are Strings, while the parameter replies above pass them as longs, so one
     * handler keyed on those values would need a conversion.
     */
    void onRolePermissionNotify(String sub, String code, long special, long series);
    /**
     * Puts series first and passes sub last, an order different from onRolePermissionNotify, so
     * arguments cannot be forwarded between the two by position.
     */
    void onUserPermissionNotify(long series, String normal, long number, long sub);

	/**
	 * Only a user id arrives, with no accompanying state value.
	 */
	void onUserAVInfoState(long userId);
	/**
	 * Polling state comes as one VideoPollingState object, whereas onVideoPollPreNotify passes
	 * separate sub, code, byte param and code1 values.
	 */
	void onVideoPollingStateNotify(VideoPollingState param);
	void onVideoPollPreNotify(long sub, long code, byte param, long code1);
	void onOSDParamNoitfy(VideoOSDParam param);
	
	/**
	 * Mixes int and long values with two Strings, so all seven arrive together in one call.
	 */
	void onOpenFaceServerRep(int state, long sub, int code, int param, int time, String adaptor, String pos);

	//主持人角色
	void onUserManagerState(long id, long sub);
	//共享者id
	void onUserSharerState(long id, long sub);

	/**
	 * Delivers a full RoomUserInfo, the same type that onUserEnter and onUserOnline receive, so
	 * all three can share handling of that object.
	 */
	void onUserUpdateInfo(RoomUserInfo userInfo);
}
