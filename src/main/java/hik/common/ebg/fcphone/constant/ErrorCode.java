/*
 * Integer error codes for the face capture flow: zero means success and each failure is offset
 * from ERROR_BASE, so ERROR_PERMISSION is 0x1000 + 1 = 0x1001 and ERROR_PICTURE_COMPRESS is
 * 0x1006; it also holds a FaceDetectErrors instance.
 */
package hik.common.ebg.fcphone.constant;

import hik.common.ebg.facedetect.FaceDetectErrors;

public class ErrorCode {

    /**
     * base
     */
    public static final int ERROR_BASE = 0x1000;

    /**
     * 成功
     */
    public static final int ERROR_OK = 0;

    /**
     * 权限
     */
    public static final int ERROR_PERMISSION = ERROR_BASE + 1;

    /**
     * 相机初始化错误
     */
    public static final int ERROR_CAMERA_INIT = ERROR_BASE + 2;

    /**
     * 用户后退
     */
    public static final int ERROR_USER_BACK = ERROR_BASE + 3;

    /**
     * 采集照片错误
     */
    public static final int ERROR_PICTURE = ERROR_BASE + 4;

    /**
     * 处理照片错误
     */
    public static final int ERROR_PICTURE_PROCESS = ERROR_BASE + 5;

    /**
     * 压缩照片错误
     */
    public static final int ERROR_PICTURE_COMPRESS = ERROR_BASE + 6;

    public FaceDetectErrors faceDetectErrors = new FaceDetectErrors();


}
