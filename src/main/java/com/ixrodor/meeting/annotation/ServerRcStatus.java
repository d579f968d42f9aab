/*
 * Recording status codes 0 to 2 (stop, suspend, start) held as constants on a source-retained
 * annotation.
 */
package com.ixrodor.meeting.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ServerRcStatus {
    /**
     * 停止
     */
    int RC_STATUS_STOP = 0x00;

    /**
     * 暂停状态
     */
    int RC_STATUS_SUSPEND = 0x01;

    /**
     * 录制状态
     */
    int RC_STATUS_START = 0x02;
}
