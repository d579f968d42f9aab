/*
 * Integer constants used as result and reason codes. The EC_ group holds operation results, the
 * IRR_ and NORMAL_ groups hold hang-up or logout causes, and the RIR_ groups hold invitation
 * rejection reasons. Groups reuse the same numbers, so a code's meaning depends on which group the
 * caller expects. For example, 32 is both EC_TOKEN_INVALID and RIR_PASSIVE_REJECTION, and 0 is
 * EC_OK, IRR_BYUSER and NORMAL_BYUSER.
 */
package com.drabefen.nativeapi.adaptor;

public class PaasCode {
    /**
     * EC_OK is 0 and every other EC_ code is nonzero, so a zero test separates success from any
     * failure in this group.
     */
    public static final int EC_OK                  = 0;               // 成功
    public static final int EC_CONNECT_FAIL        = 30;              // 连接服务器失败
    public static final int EC_NO_GROUP            = 31;              // 该企业id没有组id
    public static final int EC_TOKEN_INVALID       = 32;              // token错误
    public static final int EC_APP_NOT_EXIST       = 33;              // appid无效
    public static final int EC_USERID_CONFLICT     = 34;              // id冲突
    public static final int EC_NOT_LOGIN           = 35;              // 没登录
    public static final int EC_LOGIN_CONFLICT      = 36;              // 登录冲突
    public static final int EC_SERVER_ERROR        = 301;             // 服务错误
    public static final int EC_FAIL                = 302;             // 操作失败
    public static final int EC_NO_BALANCE          = 70;              // 无余额
    public static final int EC_NO_VIDEO_PRIVILEGE  = 71;              // 无屏幕分享权限, 无摄像头使用权限
    public static final int EC_NO_AUDIO_PRIVILEGE  = 72;              // 无语音权限
    public static final int EC_RECONNECT_STOPED    = 50010;           // 无重连
    /**
     * The 500xx codes form their own range, and EC_RECONNECT_STOPED at 50010 sits out of sequence
     * with 50001 and 50002.
     */
    public static final int EC_NO_RESULT           = 50001;           // 状态错误
    public static final int EC_KICKED              = 50002;           // 被踢
    public static final int EC_INVALID_ARG         = 1;
    public static final int EC_INVALID_STATE       = 2;

    /**
     * Both IRR_ and NORMAL_ use 0 for a user action and 2 for a local timeout, but value 1 means a
     * remote timeout in one group and a server-side logout in the other.
     */
    public static final int IRR_BYUSER             = 0;               /**< 用户挂断 */
    public static final int IRR_REMOTE_TIMEOUT     = 1;               /**< 对端超时没响应 */
    public static final int IRR_LOCAL_TIMEOUT      = 2;               /**< 本端超时没响应 */

    public static final int NORMAL_BYUSER          = 0;               /**< 子用户挂断 */
    public static final int NORMAL_CLEAR           = 1;               /**< server主动注销 */
    public static final int NORMAL_LOCAL_TIMEOUT   = 2;               /**< 没心跳超时 */

    /**
     * Rejection reasons come in blocks based at 16, 32 and 48. Each base value is the general
     * reason and the following values are its specific cases, e.g. 33 refines 32.
     */
    public static final int RIR_PASSIVE_REJECTION                   = 32; // 被动拒绝
    public static final int RIR_PASSIVE_REJECTION_OF_JOIN_MEETING   = 33; // 正在开会，自动拒绝加入
    public static final int RIR_PASSIVE_REJECTION_OF_ALREADY_ACCEPTED = 34; // 已接受其它会议邀请

    public static final int RIR_ACTIVE_REJECTION                    = 16; // 主动拒绝
    public static final int RIR_ACTIVE_REJECTION_OF_USER_ACTION     = 17; // 用户手动拒绝
    public static final int RIR_ACTIVE_REJECTION_OF_IN_MEETING      = 18; // 正在开会，手动拒绝加入

    public static final int RIR_LOGOUT_REJECTION                    = 48; // 注销原因拒绝
    public static final int RIR_LOGOUT_REJECTION_OF_LOGOFF          = 49; // 被踢出会议

}
