package com.drabefen.nativeapi.interfaces;

/**
 *
 * AndroidUI层java class
 *
 */
public interface PassNotify {

    /**
     * 上线通知
     */
    void onOnline();

    /**
     * The reason code is passed through from native code unchanged.
     */
    void onOffline(int reason);

    /**
     * PaaS通道重连开始
     */
    void onReconnectStart();

    /**
     * PaaS通道重连成功
     */
    void onReconnectSuccess();

    /**
     * PaaS通道重连失败
     *
     * @param reason
     */
    void onReconnectFail(int reason);

    /**
     * Polled by native code, which reads the int result to decide whether to reconnect.
     */
    int needReconnect();

    /**
     * PaaS通道准备重连
     */
    void onReadyReconnect();

    /***
     * 媒体会话状态变化回调
     * @param sessionState int
     */
    void onMediaSessionStateChanged(int sessionState);
}
