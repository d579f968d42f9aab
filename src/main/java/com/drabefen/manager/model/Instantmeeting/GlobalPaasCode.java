/*
 * Integer constants grouped by prefix: EC_ result codes, the small RA_, NORMAL_ and IRR_ sets, a
 * terminal code, and RIR_ codes. Values are unique only within a prefix group; EC_TOKEN_INVALID
 * and RIR_PASSIVE_REJECTION are both 0x20, so compare a value only against the group its source
 * uses.
 */
package com.drabefen.manager.model.Instantmeeting;

public class GlobalPaasCode {

    public static final int EC_OK = 0;
    public static final int EC_INVALID_ARG = 0X1;
    public static final int EC_INVALID_STATE = 0X2;
    public static final int EC_CONNECT_FAIL = 0X1E;
    public static final int EC_NO_GROUP = 0X1F;
    public static final int EC_TOKEN_INVALID = 0X20;
    public static final int EC_APP_NOT_EXIST = 0X21;
    public static final int EC_NOT_LOGIN = 0X23;
    public static final int EC_LOGIN_CONFLICT = 0X24;
    public static final int EC_USERID_CONFLICT = 0X22;
    public static final int EC_NO_BALANCE = 0X46;
    public static final int EC_NO_VIDEO_PRIVILEGE = 0X47;
    public static final int EC_NO_AUDIO_PRIVILEGE = 0X48;
    /**
     * EC_KICKED (0xC352), EC_NO_RESULT (0xC351) and EC_RECONNECT_STOPED (0xC35A) sit in a high
     * range, apart from the codes at or below 0x12E.
     */
    public static final int EC_KICKED = 0XC352;
    public static final int EC_NO_RESULT = 0XC351;
    public static final int EC_SERVER_ERROR = 0X12D;
    public static final int EC_FAIL = 0X12E;

    public static final int RA_NO = 0;
    public static final int RA_YES = 1;
    public static final int RA_STOP = 2;

    public static final int TERMINAL_ANDROID = 23;

    public static final int EC_RECONNECT_STOPED = 0XC35A;

    public static final int NORMAL_BYUSER = 0;
    public static final int NORMAL_CLEAR = 1;
    public static final int NORMAL_LOCAL_TIMEOUT = 2;

    /**
     * IRR_ reuses 0 and 2 for the same cases as the NORMAL_ constants, while remote timeout takes
     * 1.
     */
    public static final int IRR_BYUSER = 0;
    public static final int IRR_LOCAL_TIMEOUT = 2;
    public static final int IRR_REMOTE_TIMEOUT = 1;

    public static final int RIR_PASSIVE_REJECTION = 0X20;     //被动拒绝
    public static final int RIR_ACTIVE_REJECTION = 0X10;      //主动拒绝
    /**
     * Each detailed RIR_ code keeps the high nibble of its general code: 0x11 and 0x12 shifted
     * right by 4 give 1, matching 0x10, and 0x31 likewise gives 3, matching 0x30.
     */
    public static final int RIR_ACTIVE_REJECTION_OF_USER_ACTION = 0X11;
    public static final int RIR_ACTIVE_REJECTION_OF_IN_MEETING = 0X12;
    public static final int RIR_PASSIVE_REJECTION_OF_JOIN_MEETING = 0X21;
    public static final int RIR_PASSIVE_REJECTION_OF_ALREADY_ACCEPTED = 0X22;
    public static final int RIR_LOGOUT_REJECTION = 0X30;      //主动注销
    public static final int RIR_LOGOUT_REJECTION_OF_LOGOFF = 0X31;

}
