/*
 * Handles phone invitations for a meeting. Invitations, hang-ups and call-list requests are packed
 * into CallUserInfo arrays or passed as they are to MeetingRoomConfState, which must be set
 * through setMeetingRoomConfStateAndActivity before any request method runs. Results come back
 * through the on...CallBack methods, which log them and hand them to one registered
 * OnPhoneInvitationCallBack. These methods do not switch threads; the listener runs on whatever
 * thread calls them, and with no listener registered the result is only logged.
 */
package com.drabefen.manager.model;

import android.app.Activity;

import com.drabefen.log.Logger;
import com.drabefen.manager.interfaceclass.BaseUiHandler;
import com.drabefen.nativeapi.adaptor.CallUserInfo;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 电话邀请管理类
 */
public class PhoneModel {

    public static final String TAG = "PhoneModel";

    public static PhoneModel instance;

    public MeetingRoomConfState meetingRoomConfState;

    public OnPhoneInvitationCallBack phoneInvitationCallBack;

    /**
     * Built with no activity; setMeetingRoomConfStateAndActivity attaches one later through a
     * WeakReference.
     */
    public BaseUiHandler uiHandler = new BaseUiHandler(null);


    /**
     * Result code for a call that went out; the 800-range values below name the call states and
     * errors.
     */
    public static final int CALL_OUT_SUCCESS = 0;
    /**
     * 挂断
     */
    public static final int CALL_HANGUP = 800;
    /**
     * 接听
     */
    public static final int CALL_ACCEPT = 801;
    /**
     * 外呼中
     */
    public static final int CALL_ING = 802;
    /**
     * 出现错误
     */
    public static final int CALL_ERROR = 803;
    /**
     * 挂断中
     */
    public static final int CALL_HANGUP_ING = 804;
    /**
     * 挂断失败
     */
    public static final int CALL_HANGUP_FAIL = 805;
    /**
     * 起呼次数不足
     */
    public static final int INSUFFICIENT_NUMBER_OF_DIALING_PATHS = 808;
    /**
     * 接入号码次数不足
     */
    public static final int CALL_NUMBER_OF_DIALING_PATHS = 809;
    /**
     * 重复邀请
     */
    public static final int REPEAT_CALL = 810;

    /**
     * 外呼出错
     */
    public static final int CALL_OUT_ERROE = 816;


    public static PhoneModel getInstance() {
        if (instance == null) {
            instance = new PhoneModel();
        }
        return instance;
    }

    public void setOnPhoneInvitationCallBack(OnPhoneInvitationCallBack phoneInvitationCallBack) {
        this.phoneInvitationCallBack = phoneInvitationCallBack;
    }

    public void removeOnPhoneInvitationCallBack() {
        this.phoneInvitationCallBack = null;
    }

    public void setMeetingRoomConfStateAndActivity(MeetingRoomConfState meetingRoomConfState, WeakReference<Activity> weakReference) {
        this.meetingRoomConfState = meetingRoomConfState;
        uiHandler.setAttachedActivity(weakReference);
    }

    /**
     * 给单个手机发送邀请函
     */
    public void callInvitation(CallUserInfo userInfo, int roomId) {
        // Wraps the single user in a one-element array, so single and batch invitations use the
        // same native call.
        CallUserInfo[] callUserInfos = new CallUserInfo[]{userInfo};
        meetingRoomConfState.callInvitation(callUserInfos, roomId);
    }

    /**
     * 给多个手机发送邀请函
     */
    public void callInvitation(ArrayList<CallUserInfo> callUserInfoList, int roomId) {

        for (CallUserInfo callUserInfo : callUserInfoList) {
            // Logs each target's ID and phone number before the batch is sent; an empty list still
            // reaches callInvitation as an empty array.
            Logger.info(TAG, "callUserInfo =" + callUserInfo.id + ",phone:" + callUserInfo.userPhoneNumber);
        }

        CallUserInfo[] callUserInfos = callUserInfoList.toArray(new CallUserInfo[0]);
        meetingRoomConfState.callInvitation(callUserInfos, roomId);
    }

    /**
     * 挂断单个用户
     */
    public void hangUp(CallUserInfo callUserInfo, int roomId) {
        CallUserInfo[] callUserInfos = new CallUserInfo[]{callUserInfo};
        meetingRoomConfState.hangUp(callUserInfos, roomId);
    }

    /**
     * 挂断多个用户
     */
    public void hangUp(ArrayList<CallUserInfo> callUserInfoList, int roomId) {

        Logger.info(TAG, "hangUp : listSize" + callUserInfoList.size());

        // The list is copied to an array, so changes the caller makes to it after this call do not
        // affect the request.
        CallUserInfo[] callUserInfos = callUserInfoList.toArray(new CallUserInfo[0]);
        meetingRoomConfState.hangUp(callUserInfos, roomId);
    }

    /**
     * 获取列表
     */
    public void callList(long roomId, long confSId, int type) {
        Logger.info("PhoneModel", "callList : userId" + roomId + ",roomId :" + confSId + ",callType" + type);
        // roomId, confSId and type are passed on unchanged.
        meetingRoomConfState.callList(roomId, confSId, type);
    }

    /**
     * 邀请成功后回调
     */
    public void onCallInvitationCallBack(ArrayList<CallUserInfo> list) {
        // The log line runs before the listener check, so a null list throws here even when no
        // listener is registered.
        Logger.info(TAG, "onCallInvitationCallBack : listSize" + list.size());

        if (null != phoneInvitationCallBack) {
            phoneInvitationCallBack.onCallInvitationCallBack(list);
        }
    }

    /**
     * 获取列表回调
     */
    public void onCallListCallBack(CallUserInfo userInfo) {
        // userInfo must be non-null, since the log line reads its nickname before anything else
        // runs.
        Logger.info(TAG, "onCallListCallBack : userInfo:" + userInfo.userNickname);

        if (null != phoneInvitationCallBack) {
            phoneInvitationCallBack.onCallListCallBack(userInfo);
        }
    }

    /**
     * 挂断成功后回调
     */
    public void onHangUpCallBack(CallUserInfo userInfo) {
        Logger.info(TAG, "onHangUpCallBack : userInfo:" + userInfo.userNickname);
        if (null != phoneInvitationCallBack) {
            phoneInvitationCallBack.onHangUpCallBack(userInfo);
        }
    }

    public void onStateCallBack(CallUserInfo userInfo) {
        // Logs nickname, phone number and status as three lines, then passes the same object on to
        // the listener.
        Logger.info(TAG, "onStateCallBack : userInfo:" + userInfo.userNickname);
        Logger.info(TAG, "onStateCallBack : userInfo:" + userInfo.userPhoneNumber);
        Logger.info(TAG, "onStateCallBack : userInfo:" + userInfo.callStatus);

        if (null != phoneInvitationCallBack) {
            phoneInvitationCallBack.onStateCallBack(userInfo);
        }
    }

    /**
     * Listener for the results forwarded by the on...CallBack methods; only one is registered at a
     * time, and setting a new one replaces the old.
     */
    public interface OnPhoneInvitationCallBack {
        /**
         * 所有的手机列表回调
         */
        void onCallInvitationCallBack(ArrayList<CallUserInfo> list);

        /**
         * 点击了获取列表回调
         */
        void onCallListCallBack(CallUserInfo callUserInfo);

        /**
         * 那条数据挂断的回调
         */
        void onHangUpCallBack(CallUserInfo callUserInfo);

        /**
         * 状态触发的回调，如果要修改状态也是这里
         */
        void onStateCallBack(CallUserInfo callUserInfo);
    }
}
