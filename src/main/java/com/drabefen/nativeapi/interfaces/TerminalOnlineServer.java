package com.drabefen.nativeapi.interfaces;

/**
 * 终端连接服务器类接口
 * 增加状态查询类接口，需启动子业务
 *
 */
public class TerminalOnlineServer {
    /**
     * Eagerly created process-wide instance. jniObjID stays 0 until initServer is called.
     */
    public static TerminalOnlineServer s_Obj = new TerminalOnlineServer();

    public int jniObjID = 0;

    public static TerminalOnlineServer getInstance() {
        return s_Obj;
    }

    /**
     * 会话回调
     * @param notify
     */
    public void initServer(TerminalOnlineServerNotify notify) {
        jniObjID = setNotify(notify);
    }

    /**
     * Idempotent release; it is safe to call again once the handle has been zeroed.
     */
    public void release() {
        if(jniObjID != 0)
        {
            destroy(jniObjID);
            jniObjID = 0;
        }
    }

    /**
     * Registers the callback and returns the native handle that release later passes to destroy.
     */
    public native int setNotify(TerminalOnlineServerNotify notify);

    /**
     * Frees the native object for the given handle.
     */
    public native void destroy(int jniObjID);

    /**
     * 连接终端服务器（异步）
     * @return 可用网络打开:0, 已经打开:1, 失败:2
     */
    public native int connectToTerminalServer();

    /**
     * 断开连接终端服务器
     * @return 非连接状态:0, 断开中:1,
     */
    public native int disConnectToTerminalServer();

    /**
     * 查询绑定或解除绑定
     * 手动解绑, 绑定
     * @param bind     true：绑定；false：解绑；
     * @param terminal 绑定：终端设备ID；解绑：二维码ID
     * @return 操作码查看ErrorMessage.h
     */
    public native int operateQueryBind(boolean bind, String terminal);

    /**
     * 更新终端状态
     *
     * @param fieldKey
     * @param dataType     0:数字 1:文本
     * @param fieldContent 消息内容
     * @return 操作码查看ErrorMessage.h
     */
    public native int updateTerminalState(String fieldKey, long dataType, long fieldContent);
}
