package com.ixrodor.meeting.annotation;

/**
 * 录屏画质。
 */
public @interface VideoQuality {

    /**
     * 高清画质。
     */
    int HD = 1;

    /**
     * 全高清画质。
     */
    int FHD = 0;
}
