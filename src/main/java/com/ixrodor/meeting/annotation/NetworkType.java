/*
 * Integer network kinds kept as annotation constants, where -1 means no network.
 */
package com.ixrodor.meeting.annotation;

public @interface NetworkType {
    /**
     * 无网络。
     */
    int NONE  = -1;

    /**
     * 移动网络。
     */
    int MOBILE = 0;

    /**
     * 无线网络。
     */
    int WIFI = 1;

    /**
     * 其它。
     */
    int OTHER = 2;
}
