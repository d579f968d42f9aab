/*
 * Camera callbacks for opening, preview start, parameter change, errors and the video-disabled
 * state; every method has an empty default body, so implementers override only the events they
 * need.
 */
package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.annotation.CameraErrorCode;

public interface CameraModelListener {
    /**
     * 摄像头打开
     */
    default void onCameraOpened() {
    }

    /**
     * 摄像头预览
     */
    default void onStartPreview() {
    }

    /**
     * 摄像头参数改变
     */
    default void onCameraParamChanged() {
    }

    /**
     * 摄像头异常
     *
     * @param cameraErrorCode 摄像头错误码
     */
    default void onCameraError(@CameraErrorCode int cameraErrorCode) {
    }

    /**
     * 视频禁用状态改变
     *
     * @param disable 是否禁用
     */
    default void onVideoEnableStateChanged(boolean disable) {
    }

}
