package com.ixrodor.meeting.listeners;

import com.ixrodor.meeting.entities.BaseUser;

/**
 * Base class for user listeners; subclasses override only the callbacks they need, because every
 * default is empty.
 */
public abstract class UserModelListenerImpl {

    // 基础数值
    public static final int BASE_VALUE = 0x00001;
    // 用户进入会议
    public static final int ADD_USER = BASE_VALUE;
    // 用户退出会议
    public static final int REMOVE_USER = BASE_VALUE << 2;
    // 批量用户进入会议
    public static final int BATCH_ADD_USER = BASE_VALUE << 1;
    // 音频更改
    public static final int AUDIO_STATE = BASE_VALUE << 4;
    // 视频更改
    public static final int VIDEO_STATE = BASE_VALUE << 5;
    // 用户角色变化
    public static final int AVINFO_STATE = BASE_VALUE << 3;
    // 主演讲人更改
    public static final int MAIN_SPEAKER = BASE_VALUE << 6;
    // vnc 共享
    public static final int VNC_STATE = BASE_VALUE << 7;
    // vnc 共享声音
    public static final int VNC_AUDIO_STATE = BASE_VALUE << 8;
    // 媒体共享
    public static final int MEDIA_SHARE_STATE = BASE_VALUE << 9;
    // 用户信息改变
    public static final int USER_INFO = BASE_VALUE << 10;
    // 水印更改
    public static final int WBMARK_STATE = BASE_VALUE << 11;
    // 聊天权限更改（单个）
    public static final int CHAT_STATE = BASE_VALUE << 12;
    // 聊天权限更改
    public static final int USER_RIGHT = BASE_VALUE << 13;
    // 在线邀请状态更新
    public static final int ONLINE_INVITATION_STATE = BASE_VALUE << 14;
    // 用户数量变化（全局）
    public static final int USER_COUNT_CHANGED = BASE_VALUE << 15;
    // 管理员更改
    public static final int MANAGER_CHANGED_STATE = BASE_VALUE << 17;

    // 用户其他更改
    public static final int USER_OTHER_STATE = BASE_VALUE << 16;
    // 申请管理员失败回调
    public static final int APPLY_MANAGER_FAILURE_STATE = BASE_VALUE << 18;
    // 更改自己音频状态
    public static final int BROADCAST_OWN_AUDIO_STATE = BASE_VALUE << 20;
    // 更改自己视频状态
    public static final int BROADCAST_OWN_VIDEO_STATE = BASE_VALUE << 21;
    // 群聊发送消息检查
    public static final int CHAT_MSG_CHECK_STATE = BASE_VALUE << 19;

    // 用户监听需要响应线程
    public ThreadMode threadMode;
    // 更改类型掩码
    public int updateTypeMask;

    /**
     * 用户列表监听的构造函数
     *
     * @param updateTypeMask 更改类型掩码
     * @param threadMode     线程
     */
    public UserModelListenerImpl(int updateTypeMask, ThreadMode threadMode) {
        // The mask is a bitwise OR of the flags above, each with one distinct bit, so test a flag
        // with (mask & FLAG) != 0. For example, ADD_USER | REMOVE_USER = 1 | 4 = 5.
        this.updateTypeMask = updateTypeMask;
        // A null thread mode falls back to POSTING, so getThreadMode never returns null.
        this.threadMode = threadMode == null ? ThreadMode.POSTING : threadMode;
    }

    public int getUpdateTypeMask() {
        return updateTypeMask;
    }

    public ThreadMode getThreadMode() {
        return threadMode;
    }

    /**
     * 用户更改
     *
     * @param changedState 更改类型
     * @param changedUser  更改用户
     */
    public void onUserChanged(int changedState, BaseUser changedUser) {
    }

    /**
     * 批量用户更改
     *
     * @param changedState 更改类型
     * @param changeUsers  更改用户列表
     */
    public void onBatchUserChanged(int changedState, BaseUser[] changeUsers) {
    }

    /**
     * 用户数量更改
     *
     * @param userCount 用户数量
     */
    public void onUserCountChanged(int userCount) {
    }

    /**
     * 申请管理员错误回调
     *
     * @param userId 用户 id
     * @param errId  异常码
     */
    public void onApplyManagerDefeated(int userId, int errId) {
    }

    /**
     * The values are POSTING and MAIN, and the null default in the constructor is POSTING.
     */
    public enum ThreadMode {
        POSTING,
        MAIN
    }

}
