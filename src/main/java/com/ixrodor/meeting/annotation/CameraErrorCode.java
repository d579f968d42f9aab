/*
 * Integer camera error codes kept as constants on an annotation type with no elements, read as
 * plain values such as CameraErrorCode.NO_CAMERA.
 */
package com.ixrodor.meeting.annotation;

/**
 * 摄像头错误码。
 */
public @interface CameraErrorCode {

    /**
     * 当前无可用的摄像头。
     */
    int NO_CAMERA = 11;

    /**
     * 摄像头正在被使用。
     */
    int ERROR_CAMERA_IN_USE = 1;

    /**
     * 已开启的摄像头数量已达上限。
     */
    int ERROR_MAX_CAMERAS_IN_USE = 2;

    /**
     * 摄像头已禁用。
     */
    int ERROR_CAMERA_DISABLED = 3;

    /**
     * 摄像头硬件错误。
     */
    int ERROR_CAMERA_DEVICE = 4;

    /**
     * 系统服务错误。
     */
    int ERROR_CAMERA_SERVICE = 5;

    /**
     * 权限被拒绝。
     */
    int PERMISSION_DENIED = 6;

    int OPEN_TIME_OUT = 7;

    int INTERRUPTED = 8;

    int PRODUCT_NOT_SUPPORT = 9;

    int IMAGE_FORMAT_NOT_SUPPORT = 10;

    /**
     * UNKNOWN stands apart at 20, leaving 12 to 19 unassigned.
     */
    int UNKNOWN = 20;

}
