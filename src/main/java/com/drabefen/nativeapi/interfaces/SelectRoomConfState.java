/*
 * Java side of a native room-selection step. initAction registers the notify callback and keeps
 * the native object ID it returns, the native calls drive selection, and release destroys that
 * object.
 */
package com.drabefen.nativeapi.interfaces;

public class SelectRoomConfState {

    public int jniObjID;

    /**
     * step 1
     * 初始化回调
     * @param notify
     */
    public void initAction(SelectRoomConfStateNotify notify) {
        jniObjID = setUICallBack(notify);
    }

    /**
     * 设置回调
     * @param notify 界面回调接口
     * @return 当前对象的ID
     */
    public native int setUICallBack(SelectRoomConfStateNotify notify);

    /**
     * step 2
     */
    public native void selectRoom();

    /**
     * step3
     */
    public native void selectedRoom();

    /**
     * 取消选择房间,返回登录界面
     */
    public native void cancelSelectRoom();

    public native void destroy(int jniObjID);

    public void release() {
        // An ID of 0 means there is nothing to destroy, and zeroing it afterwards makes a second
        // release a no-op.
        if(jniObjID != 0)
        {
            destroy(jniObjID);
            jniObjID = 0;
        }
    }
}
