package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.entities.WhiteBoard;

/**
 * Error codes are partly bit shifts and partly literals, so UNSUPPORTED_FILE_FORMAT is 2 and
 * EMPTY_FILE is 4, between the literal 3, 5 and 6.
 */
public interface WbCreateListener {

    /** 未知错误 */
    int UNKNOWN_ERROR = 0x001;
    /** 不支持的文件格式 */
    int UNSUPPORTED_FILE_FORMAT = UNKNOWN_ERROR << 1;
    /** 文件不存在 */
    int FILE_NOT_FOUND = 3;
    /** 空文件 */
    int EMPTY_FILE = UNKNOWN_ERROR << 0x02;
    /** 文件大小超限制 */
    int FILE_SIZE_LIMIT = 5;
    /** 文件转码系统繁忙 */
    int CONVERT_BUSY = 6;
    /** 有权限已经共享白板 */
    int PERMISSION_OCCUPIED = 8478;
    /** 演示者无权限 */
    int PERMISSION_DENIED = 4103;
    /** 已经有人正在共享白板 */
    int SOMEONE_ALREADY_SHARING = 8486;

    /**
     * Called with the created white board when creation succeeds.
     */
    default void onWbCreated(WhiteBoard whiteBoard) {
    }

    /**
     * @param errorCode 错误码{@link #UNKNOWN_ERROR} {@link #UNSUPPORTED_FILE_FORMAT}
     *                  {@link #FILE_NOT_FOUND} {@link #EMPTY_FILE}
     *                  {@link #FILE_SIZE_LIMIT} {@link #CONVERT_BUSY}
     */
    default void onWbCreateFailed(int errorCode) {
    }

}
