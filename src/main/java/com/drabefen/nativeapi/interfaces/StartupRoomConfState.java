/*
 * Holds the native startup object for a meeting room. initAction registers a
 * StartupRoomConfStateNotify and stores the ID native code returns, the native methods advance or
 * cancel startup, and release destroys the object by that ID. Until initAction stores a non-zero
 * ID, release does nothing.
 */
package com.drabefen.nativeapi.interfaces;

public class StartupRoomConfState {

    /**
     * Native object handle; 0 means it was not created or has already been destroyed.
     */
    public int jniObjID;

    public void initAction(StartupRoomConfStateNotify notify) {
        jniObjID = setUICallBack(notify);
    }

    public void release() {
        // Resetting the ID to 0 after destroy means repeated release calls never destroy the same
        // ID twice.
        if (jniObjID != 0) {
            destroy(jniObjID);
            jniObjID = 0;
        }
    }

    /**
     * step 1
     * 设置界面回调
     *
     * @param notify 界面回调接口
     * @return 当前对象ID
     */
    public native int setUICallBack(StartupRoomConfStateNotify notify);

    /**
     * step 2
     * 连接建立连接后立即校验用户，然后立即获取版本号做能力协商
     * 相关回调：  onState（this->验证用户和获取能力），onNeedUpdate（this->新版本需要更新）onActionResult(this->获取能力失败)
     */
    public native void verifyUser();

    //启动成功
    public native void startupSuccess();

    /**
     * step 3
     * 启动会议室
     */
    public native void startupMeetingRoom();

    /**
     * 含房间密码的启动状态
     **/
    public native void startupMeetingRoomWhenInputRoomPassWord(boolean isInit);

    /**
     * 用户推迟更新
     */
    public native void startupMeetingRoomWhenUpdateLater();

    /**
     *用户选择房间后
     *
     */
    public native void startupMeetingRoomWhenUserSelectedRoom();

    /**
     * 取消
     */
    public native void cancelStartup();

    public native void exitStartupMeetingRoom();

    /**
     * 销毁资源
     *
     * @param jniObjID 对象ID
     */
    public native void destroy(int jniObjID);
}
