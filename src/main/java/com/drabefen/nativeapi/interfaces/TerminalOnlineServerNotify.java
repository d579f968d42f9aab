package com.drabefen.nativeapi.interfaces;

/**
 * Callbacks from the terminal server connection. The server codes listed for onQueryBind can reach
 * the callback as a result string.
 */
public interface TerminalOnlineServerNotify {
    /**
     * 连接中或者连接状态有变化：
     * 连接中：回错误类型
     * 正常：回0
     *
     * @param type E_ERROR_SHORT
     */
    void onConnectToTerminalServer(int type);

    /**
     * 连接关闭
     */
    void onSessionClosed();

    /**
     * 连接失败
     */
    void onSessionCreateFailed();

    /**
     * 终端解绑或绑定
     *
     * @param result     服务端返回代码(20小时之内禁止重复绑定用户) 0操作成功；
     *                   16查询错误； 1 E_SERVER_THIS_USER_NOT_LOGIN 当前用户没有登录； 2 E_SERVER_WRONG_USER_CODE 用户名不存在；
     *                   3 E_SERVER_USER_INFO_H_V_LENGTH_NOT_EQUEL 验证的用户码长度不正确；4 E_SERVER_USER_INFO_H_V_FAILED 验证的码错误；
     *                   5E_SERVER_USER_INFO_H_V_FAILED_SIXTIMES 验证失败次数过多；
     *                   6 E_SERVER_SAME_USERNAME_CHANGED_CONTENT 验证的用户名相同，verfiycode相同，content不同；
     *                   7 E_SERVER_SAME_USERNAME_CHANGED_VERIFYCODE 验证的用户名相同，content相同，verfiycode不同；
     *                   8 E_SERVER_SAME_USERNAME_CHANGED_CONTENTANDVERIFYCODE 验证的用户名相同，verfiycode不同，content不同；
     *                   9 E_SERVER_ROOM_NUMBER_INTERNAL_CHANGED_CHECK_LEN信息长度超过预留field最大；
     *                   10 E_SERVER_REG_USER_SIXTIMES 注册失败次数过多；
     *                   11 E_SERVER_NOT_LEGIT_TERMINAL_ID非法终端ID；
     *                   12 E_SERVER_NOT_LEGIT_USER_CANNT_UPDATE 不合法的更新员工终端状态；
     *                   13 E_SERVER_LENW_NOT_LEGIT 区域不合法；
     *                   14 E_SERVER_MOBIVEPHONE_NOT_LEGIT 手机号不合法；
     *                   15 E_SERVER_SAME_USERNAME_CHANGED_VERIFYANDMOBILE 同用户名不同验证码不同手机号；
     *                   16 E_SERVER_SAME_MOBILE_CANNT_BECOMEBINDED_AGAIN相同手机号不能被重复绑定；
     *                   17 E_SERVER_NOT_REG_CANT_GET_VERIFYCODE 没有注册不能获取验证码；
     *                   18 E_SERVER_GET_VERIFYCODE_FREQUENTLY 获取验证码频繁；
     *                   19E_SERVER_CANNT_BIND_STATE_BOUNCE 不能绑定状态跳变；
     *                   20 E_SERVER_CANNT_UNBIND_T_STATE_LESS_2STATE 不能解绑终端状态小于二；
     *                   21 E_SERVER_UNBIND_IDENTYCODE_SAME_TERMINAL_NOT 解绑定解绑终端不相同；
     *                   22 E_SERVER_USER_CANTNT_FIND_BINDED_TERMINAL 用户找不到绑定的终端信息；
     *                   23 E_SERVER_BOUND_TERMINAL_NOT_USE_15DAYS I小时之内禁止重复绑定用户
     * @param userID     对应场次内的用户ID
     */
    void onQueryBind(String userID, String result);

    /**
     * 更新终端的状态
     *
     * @param result 服务端返回代码
     */
    void onUpdateTerminalState(int result);
}
