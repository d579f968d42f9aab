package com.drabefen.nativeapi.interfaces;

/**
 * Callbacks from the native startup sequence. componentType in onComponentFail is a bitmask, so
 * several bits can be set at once; for example 0x3 means both camera and microphone failed.
 */
public interface StartupRoomConfStateNotify {
    /**
     * may be you don't need now
     *
     * @param actionCode startup error code: E_VERIFY_USER_EXCEPTION E_CAPABILITY_NEGOTIATION_FAILED ...
     */
    void onActionResult(int actionCode);

    /**
     * The startup session was closed.
     */
    void onSessionClosed();

    /**
     * The startup session could not be created.
     */
    void onSessionCreateFailed();

    /**
     * urls may list several download locations. When isMandatoryUpdate is false the user may
     * postpone, which continues through startupMeetingRoomWhenUpdateLater.
     */
    void onNeedUpdate(boolean isMandatoryUpdate, String description, String[] urls);

    /**
     * 回调函数用于构建选择设备界面
     *
     * @param componentType 设备位图
     *                      0x1:Cam
     *                      0x2:Mic
     *                      0x4:Spk
     *                      0x8:Video
     *                      0x10:Encryption
     * @param paramEx       Reserved
     */
    void onComponentFail(int componentType, int paramEx);

    /**
     * 多个state启动过程中的状态
     *
     * @param state E_STARTUP_STATE_SELECT_ROOM : select room
     *              E_STARTUP_STATE_INPUT_PASSWORD : input password
     *              E_STARTUP_STATE_INPUT_BOTH : input both roomID and password
     *              E_STARTUP_STATE_LOGINING : log in
     *              E_STARTUP_STATE_LOGIN : logged in
     *              E_STARTUP_STATE_MAINPAGE : main page
     *              E_STARTUP_STATE_VERIFY_USER : verify user and capability negotiation
     */
    void onState(int state);

    /**
     * 需要输入房间密码
     */
    void inputRoomPassword(boolean isInitNotify);

    /**
     * call startupSuccess if you get onUserCancel
     */
    void onUserCancel();
}
