package com.ixrodor.meeting.annotation;

/**
 * 屏幕共享有关的返回码。
 */
public @interface ScreenShareResultCode {

    /**
     * 屏幕共享成功。
     */
    int SUCCESS = 0;

    /**
     * 屏幕录制权限已被禁用。
     */
    int PERMISSION_DENIED = 1;

    /**
     * 启动录屏服务失败。
     */
    int START_CAPTURE_SERVICE_FAILED = 2;

    /**
     * 开启屏幕相关的 MediaProjection 实例失败。
     */
    int START_SCREEN_CAPTURE_FAILED = 3;
}
