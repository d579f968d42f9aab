package com.ixrodor.meeting.interfaces;

import com.ixrodor.meeting.listeners.PhoneConfModelListener;
import com.drabefen.nativeapi.adaptor.CallUserInfo;

/**
 * 电话接口
 */
public interface IPhoneConfModel {

    /**
     * 填电话
     */
    public static final int TYPE_PHONE = 1;

    /**
     * 填H323
     */
    public static final int TYPE_H323 = 2;

    /**
     * 呼叫挂断
     */
    public static final int CALL_HANGUP = 800;

    /**
     * 呼叫接听
     */
    public static final int CALL_ACCEPT = 801;

    /**
     * 呼叫中
     */
    public static final int CALL_ING = 802;
    /**
     * 呼叫错误
     */
    public static final int CALL_ERROR = 803;
    /**
     * 挂断中
     */
    public static final int CALL_HANGUP_ING = 804;
    /**
     * 挂断错误
     */
    public static final int CALL_HANGUP_FAIL = 805;
    /**
     * 图形对端已加入
     */
    public static final int PCJOINED = 806;
    /**
     * 对端不在线
     */
    public static final int OFFLINE = 807;
    /**
     * 对端没有更多路径
     * */
    public static final int INSUFFICIENT_NUMBER_OF_DIALING_PATHS = 808;
    /**
     * 呼叫对端占线
     * */
    public static final int CALL_NUMBER_OF_DIALING_PATHS = 809;
    /**
     * 重复呼叫
     */
    public static final int REPEAT_CALL = 810;
    /**
     * 未知
      */
    public static final int UNKNOWERR = 816;

    /**
     * 邀请,拨号
     *
     * @param obj 如果是电话，使用CallUserInfoPhone  如果是H323，使用CallUserInfoH583
     * @param manager 填TYPE_PHONE/TYPE_H323类型
     * @return 通话的guid
     */
    String invite(CallUserInfo[] obj, int manager);

    /**
     * 挂断
     * @param guid 通话的guid 挂断所有人
     */
    void hangUp(String guid);

    /**
     * 挂断
     * @param obj 如果是电话，使用CallUserInfoPhone  如果是H323，使用CallUserInfoH583
     * @param manager 填TYPE_PHONE/TYPE_H323类型
     */
    void hangUp(CallUserInfo[] obj,int manager);


    /**
     * Call state codes from 800 to 816 reach the listener; the values skipped between 810 and 816
     * are not defined here.
     */
    void addListener(PhoneConfModelListener listener);

    void removeListener(PhoneConfModelListener listener);
}
