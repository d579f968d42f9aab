package com.drabefen.nativeapi.interfaces;

/**
 * Results of a ClientUpdate check.
 */
public interface ClientUpdateNotify {
    /**
     * 需要更新回调
     *
     * @param isForced 是否强制更新
     * @param version  版本号
     * @param urls     更新地址
     */
    void onNeedUpdate(boolean isForced, String version, String[] urls);

    //不需要更新回调
    void onNotNeedUpdate();

    //检测失败
    void onCheckUpdateFail(int code);
}
