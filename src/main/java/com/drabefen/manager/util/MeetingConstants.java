/*
 * Holds meeting result codes, the directory path for whiteboard pictures, and two configuration
 * key names.
 */
package com.drabefen.manager.util;

import com.drabefen.manager.application.ApplicationInstance;

// 会议 constants
public class MeetingConstants {
    /**
     * Values repeat across groups: -1 is ROOM_CLOSED, NULL_INT and FAIL_LOCAL_RIGHT_LOW, and -2 is
     * SESSION_CLOSED and FAIL_REMOTE_RIGHT_LOW, so a code has meaning only within its own group.
     */
    public static final int ROOM_CLOSED = -1;  // 房间被关闭
    public static final int SESSION_CLOSED = -2;// sessionID 失效

    public static final int SUCCESS = 0;// 成功

    public static final int NULL_INT = -1;  // 表示外部传进来的 INT 是空的，不合法，比如摄像头的 ID

    public static final int FAIL_LOCAL_RIGHT_LOW = -1;  // 失败，当前状态权限不足
    public static final int FAIL_REMOTE_RIGHT_LOW = -2;  // 失败，对方状态权限不足
    public static final int FAIL_GROUP_STATE = -3;//失败，当前所在分组状态不对

    /**
     * Computed when the class is first loaded, so ApplicationInstance must already hold a context
     * by then. The trailing "/" lets a file name be appended directly.
     */
    public static final String WHITE_BOARD_PICTURE_FOLDER_PATH =
            ApplicationInstance.getInstance().getApplicationContext().getFilesDir().getAbsolutePath() + "/";

    public static final String ANDROID_SERVER_CONFIG = "android_server_config"; // 安卓设备服务器配置要求
    public static final String ANDROID_VIDEO_CONFIG = "android_video_config";   // 安卓设备视频参数配置要求
}
