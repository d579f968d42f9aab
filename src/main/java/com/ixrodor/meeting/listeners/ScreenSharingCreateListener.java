package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.annotation.ScreenShareResultCode;

/**
 * 屏幕共享创建结果监听
 */
public interface ScreenSharingCreateListener {

    /**
     * 共享成功
     */
    void onShareScreenSuccessfully();

    /**
     * 共享失败
     *
     * @param key 失败产生的动态 key
     * @param args 动态key对应参数
     */
    void onShareScreenFailed(@ScreenShareResultCode int key, Object... args);

}
