package com.drabefen.manager.model;

/**
 * @description :
 * Describe user list update
 */
public class UserUpdateType {

    /**
     * Values here are bit flags meant to be OR-ed together, so each constant needs its own bit.
     * BASE_VALUE has the same value as ADD_USER, and bits are not declared in order.
     */
    public static final int BASE_VALUE         = 1;
    /**
     * 新增用户
     */
    public static final int  ADD_USER          = 1 << 0;
    /**
     * 批量加入用户
     */
    public static final int  BATCH_ADD_USER    = 1 << 1;
    /**
     * 删除用户
     */
    public static final int  REMOVE_USER       = 1 << 2;
    /**
     * 视频状态变换用户
     */
    public static final int  VIDEO_STATE       = 1 << 5;
    /**
     * 音频状态变换用户
     */
    public static final int  AUDIO_STATE       = 1 << 4;
    /**
     * 主持人麦克风分配
     */
    public static final int  MAIN_SPEAKER      = 1 << 6;
    /**
     *  Changes in user remote desktop status
     */
    public static final int VNC_STATE          = 1 << 7;

    /**
     * Audio status changes in remote desktop
     */
    public static final int VNC_AUDIO_STATE    = 1 << 8;

    /**
     *  Changes in the status of participants remotely viewing media
     */
    public static final int MEDIA_SHARE_STATE  = 1 << 9;
    /**
     * 音视频用户的状态更新
     */
    public static final int AVINFO_STATE       = 1 << 3;

    /**
     * Changes in the status of whiteboard annotation tools
     */
    public static final int WBMARK_STATE       = 1 << 11;

    /**
     * 禁言或者取消禁言时，chat按钮状态的更新
     */
    public static final int CHAT_STATE         = 1 << 12;

    /**
     *  User's basic information has changed
     */
    public static final int USER_INFO          = 1 << 10;

    /**
     * Changes in user permissions
     */
    public static final int USER_RIGHT         = 1 << 13;

    /**
     * Changes in Online Invitation status
     */
    public static final int ONLINEINVITATION_STATE         = 1 << 14;

    /**
     * Update all states of users
     */
    public static final int ALL_STATE          = 1 << 30;

    /**
     * Covers bits 0-6, 10 and 13, so the value is 127 + 1024 + 8192 = 9343. VNC, media share,
     * whiteboard mark, chat, online invitation and ALL_STATE are left out, so an update carrying
     * only those bits does not match this mask.
     */
    public static final int USER_LIST_UPDATE_MASK = ADD_USER | BATCH_ADD_USER | REMOVE_USER | AVINFO_STATE | AUDIO_STATE | VIDEO_STATE |
            MAIN_SPEAKER | USER_INFO | USER_RIGHT;
}
