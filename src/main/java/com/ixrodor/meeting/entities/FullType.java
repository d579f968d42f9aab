/*
 * Six full-screen modes for the meeting view, stored in MeetingInfo.fullType, where
 * NOT_FULL_SCREEN means no full screen.
 */
package com.ixrodor.meeting.entities;

public enum FullType {
    /**
     * 不是全屏、数据源全屏
     */
    NOT_FULL_SCREEN, NORMAL_FULL_SCREEN,

    /**
     * 音视频全屏
     */
    DATA_FULL_SCREEN, VIDEO_FULL_SCREEN,

    /**
     * 视频全屏——视频排前面
     */
    DATA_WITH_VIDEO_FULL_SCREEN,

    /**
     * 视频全屏——视频在数据菜单上
     */
    DATA_AND_VIDEO_FULL_SCREEN;


}
