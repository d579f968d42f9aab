package com.drabefen.manager.permission;

import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.UserManager;

/**
 * 按会议角色权限判断本地用户（或指定用户）能否使用某项功能
 */
public class RolePermissionUtil {

    public static RolePermissionUtil instance = new RolePermissionUtil();

    public static RolePermissionUtil getInstance() {
        return instance;
    }

    /**
     * @param userId 为 0 时查本地用户
     */
    public boolean hasPermission(long userId, RolePermission permission) {
        long id = userId == 0L ? UserManager.getInstance().getLocalUserID() : userId;
        return RolePermissionEngine.getInstance().hasPermissions(id, permission);
    }

    public boolean hasLocalPermission(RolePermission permission) {
        return hasPermission(0L, permission);
    }

    /**
     * 音频
     */
    public boolean audio_AudioFeature(long userId) {
        return hasPermission(userId, RolePermission.AUDIO);
    }

    /**
     * 音频可以被广播
     */
    public boolean audio_broadcastAudio(long userId) {
        return hasPermission(userId, RolePermission.AUDIO_CAN_BE_BROADCASTED);
    }

    /**
     * 广播自己的音频
     */
    public boolean audio_broadcastAudioOwn(long userId) {
        return hasPermission(userId, RolePermission.BROADCAST_OWN_AUDIO);
    }

    /**
     * 视频可以被广播
     */
    public boolean video_broadcastVideo(long userId) {
        return hasPermission(userId, RolePermission.VIDEO_CAN_BE_BROADCASTED);
    }

    /**
     * 视频
     */
    public boolean video_VideoFeature(long userId) {
        return hasPermission(userId, RolePermission.VIDEO);
    }

    /**
     * 可以发起任一种共享（白板、媒体、程序）
     */
    public boolean share_createShare() {
        long id = UserManager.getInstance().getLocalUserID();
        return RolePermissionEngine.getInstance().hasPermissions(id, false, RolePermission.CREATE_WHITEBOARD,
                RolePermission.CREATE_MEDIASHARE, RolePermission.CREATE_APPSHARE);
    }

    /**
     * 设置会议字幕
     */
    public boolean attender_showMeetingCharMenu() {
        return hasLocalPermission(RolePermission.CONFIG_MEETING_SUBTITLES);
    }

    /**
     * 查看参会人
     */
    public boolean attender_showParticipant() {
        return hasLocalPermission(RolePermission.VIEW_PARTICIPANT);
    }

    /**
     * 操作他人音频
     */
    public boolean audio_operateOtherAudioOnly() {
        return hasLocalPermission(RolePermission.CONFIG_OTHERS_AUDIO);
    }

    /**
     * 停止广播自己的音频
     */
    public boolean audio_stopBroadcastAudioOwn() {
        return hasLocalPermission(RolePermission.STOP_BROADCAST_OWN_AUDIO);
    }

    /**
     * 聊天
     */
    public boolean chat_ChatFeature() {
        return hasLocalPermission(RolePermission.CHAT);
    }

    /**
     * 公聊
     */
    public boolean chat_pubChatAllow() {
        return hasLocalPermission(RolePermission.OPERATE_PUBLIC_CHAT);
    }

    /**
     * 在线邀请
     */
    public boolean invitation_onLine() {
        return hasLocalPermission(RolePermission.ONLINE_INVITATION);
    }

    /**
     * 电话邀请
     */
    public boolean invitation_phone() {
        return hasLocalPermission(RolePermission.PHONE_INVITATION);
    }

    /**
     * 申请主讲
     */
    public boolean presenter_CompereFeature() {
        return hasLocalPermission(RolePermission.APPLY_PRESENTER);
    }

    /**
     * 程序共享
     */
    public boolean share_appshare() {
        return hasLocalPermission(RolePermission.APPSHARE);
    }

    /**
     * 广播自己的布局
     */
    public boolean share_broadcastOwnLayout() {
        return hasLocalPermission(RolePermission.BROADCAST_OWN_LAYOUT);
    }

    /**
     * 关闭他人的程序共享
     */
    public boolean share_closeOtherAppShare() {
        return hasLocalPermission(RolePermission.CLOSE_OTHERS_APPSHARE);
    }

    /**
     * 关闭他人的媒体共享
     */
    public boolean share_closeOtherMediaShare() {
        return hasLocalPermission(RolePermission.CLOSE_OTHERS_MEDIASHARE);
    }

    /**
     * 关闭他人的白板
     */
    public boolean share_closeOtherWhiteBoard() {
        return hasLocalPermission(RolePermission.CLOSE_OTHERS_WHITEBOARD);
    }

    /**
     * 发起程序共享
     */
    public boolean share_createAppshare() {
        return hasLocalPermission(RolePermission.CREATE_APPSHARE);
    }

    /**
     * 新建白板
     */
    public boolean share_createWhiteBoard() {
        return hasLocalPermission(RolePermission.CREATE_WHITEBOARD);
    }

    /**
     * 白板标注
     */
    public boolean share_markWhiteBoard() {
        return hasLocalPermission(RolePermission.MARK_WHITEBOARD);
    }

    /**
     * 保存白板
     */
    public boolean share_saveWhiteBoard() {
        return hasLocalPermission(RolePermission.SAVE_WHITEBOARD);
    }

    /**
     * 白板
     */
    public boolean share_whiteBoard() {
        return hasLocalPermission(RolePermission.WHITEBOARD);
    }

    /**
     * 白板翻页
     */
    public boolean share_whiteBoardTurnPage() {
        return hasLocalPermission(RolePermission.WHITEBOARD_TURN_PAGE);
    }

    /**
     * 广播自己的视频
     */
    public boolean video_broadcastVideoOwn() {
        return hasLocalPermission(RolePermission.BROADCAST_OWN_VIDEO);
    }

    /**
     * 操作他人视频
     */
    public boolean video_operateOtherVideoOnly() {
        return hasLocalPermission(RolePermission.CONFIG_OTHERS_VIDEO);
    }

    /**
     * 停止广播自己的视频
     */
    public boolean video_stopBroadcastVideoOwn() {
        return hasLocalPermission(RolePermission.STOP_BROADCAST_OWN_VIDEO);
    }
}
