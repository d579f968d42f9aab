/*
 * Exposes native online-presence operations. init binds an OnlineManagerRequest and a PassNotify.
 * addNotify returns an id that removeNotify later takes. The remaining methods log in and out,
 * reconnect, refresh or query user status, and send, accept, abandon or reject invitations by
 * account or node ids.
 */
package com.drabefen.nativeapi.interfaces;

import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.adaptor.PaasOnlineParam;

/**
 *
 * Android upper java class
 * jni ndk Java Online Manager
 *
 */
public class OnlineManager {
	/***************************** 在线会议相关	******************************/
	// 初始化，完成在线会议用户信息绑定和通知注册
	public native int init(OnlineManagerRequest request, PassNotify notify);

	/**
	 * Takes no handle, and the class itself has no fields, so no Java-side state is reset here.
	 */
	public native void destroy();

	// 注册通知
	public native int addNotify(OnlineManagerNotify notifyListener);

	// 移除通知监听
	public native void removeNotify(int notifyID);

	/**
	 * Drops every listener at once, without needing the ids addNotify returned.
	 */
	public native void removeAllNotify();
	// 注册在线
	public native boolean loginOnlinePaas(PaasOnlineParam onlineParam, boolean trueOffsetFalseOnTime);

	// 注销在线
	public native boolean logoutOnlinePaas();

	// 重连
	public native boolean reLogin(boolean clearCache);

	// 是否在会中
	public native boolean isInMeeting();
	
	// 刷新在线状态
	public native void refreshUserStatus(long[] accountIds, int callbackId);

	// 刷新对应company在线状态
	public native void refreshCompanyUserStatus(int index);

	// 呼叫
	public native int inviteUsers(long[] accountIds, InviteData extraData);

	// 接受呼叫
	public native void acceptInvite(long accountId, long callID, boolean audioChannel);

	// 关闭呼叫
	public native void abandonInvite(long thirdId, long[] nodeIDs);

	// 拒绝呼叫
	public native void rejectAllInvite(int rejectReason, long[] nodeIDs);

	// 查询当前用户状态
	public native boolean queryUserStatus(long[] params, OnlineUserStateNotify userInterface);
	
	// 设置是否在线
	public native void setOnlineState(boolean state);
}
