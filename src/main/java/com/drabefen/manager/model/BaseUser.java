package com.drabefen.manager.model;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;

import java.util.ArrayList;

/**
 * 会议中的用户（原会议界面使用）。与会议模块的 BaseUser 包装同一份 RoomUserInfo，
 * 这里补充原界面用到的权限、共享和视频接收状态。
 */
public class BaseUser extends com.ixrodor.meeting.entities.BaseUser {

    /**
     * 本地用户取得了共享操作权（广播布局）
     */
    public boolean canshare;

    public BaseUser(RoomUserInfo user) {
        super(user);
    }

    public long getUserID() {
        return userInfo.dwUserID;
    }

    /**
     * 默认视频设备的 id
     */
    public byte getDefMediaId() {
        return userInfo.defVideoDevId;
    }

    public ArrayList<VideoChannel> getVideoChannelList() {
        return userInfo.vclmgr.getChannelList();
    }

    public byte getVncAudioId() {
        return userInfo.vncAudioId;
    }

    /**
     * 排序用的优先级：先按权限（主席、出席、旁听），再按主讲状态，再按发言状态
     */
    public int getUserPriority() {
        return userInfo.userRight * 100 + userInfo.dataState * 10 + userInfo.audioChannel.state;
    }

    /**
     * 主席、管理员或主讲人
     */
    public boolean checkHighestPermission() {
        return isChair() || isManager() || isMainSpeakerDone();
    }

    public boolean isCanshare() {
        return canshare;
    }

    public void setCanshare(boolean canshare) {
        this.canshare = canshare;
    }

    /**
     * 管理员（不含主席）
     */
    public boolean isUserManager() {
        return userInfo.managerState == 2;
    }

    public long getBuyServer() {
        return userInfo.dwBuyServer;
    }

    public byte getCallRight() {
        return userInfo.callRight;
    }

    /**
     * 接收的翻译语言
     */
    public String getLanguageCode() {
        return userInfo.strLanguageCode;
    }

    /**
     * 公聊权限：用户单独设置过时以用户设置为准，否则看会议室设置
     */
    public boolean checkPubChatPermission() {
        if (userInfo.hasUserPubChatPermission != RoomUserInfo.STATE_INITIALIZE) {
            return userInfo.hasUserPubChatPermission == RoomUserInfo.STATE_ENABLE;
        }
        return userInfo.hasRoomPubChatPermission == RoomUserInfo.STATE_ENABLE;
    }

    /**
     * 私聊权限：用户单独设置过时以用户设置为准，否则看会议室设置
     */
    public boolean checkP2pChatPermission() {
        if (userInfo.hasUserPrivateChatPermission != RoomUserInfo.STATE_INITIALIZE) {
            return userInfo.hasUserPrivateChatPermission == RoomUserInfo.STATE_ENABLE;
        }
        return userInfo.hasRoomPrivateChatPermission == RoomUserInfo.STATE_ENABLE;
    }

    public boolean isAttender() {
        return userInfo.isAttender();
    }

    public boolean isListener() {
        return userInfo.isListener();
    }

    public boolean isTelephoneUser() {
        return userInfo.isPhoneUser();
    }

    /**
     * 是否正在接收该用户的视频
     */
    public boolean hasWatchVideo() {
        return userInfo.vclmgr != null && userInfo.vclmgr.isRecvVideo();
    }

    public boolean isVideoWaiting() {
        return userInfo.isVideoWaiting();
    }

    public boolean isMediaShareNone() {
        return userInfo.mediaShareState == RoomUserInfo.MEDIA_SHARE_NONE;
    }

    public boolean isMediaSharePause() {
        return userInfo.mediaShareState == RoomUserInfo.MEDIA_SHARE_PAUSE;
    }

    public boolean isMediaShareDone() {
        return userInfo.mediaShareState == RoomUserInfo.MEDIA_SHARE_DONE;
    }

    public boolean isVncNone() {
        return userInfo.vncState == RoomUserInfo.SHARE_STATE_NONE;
    }

    public boolean isVncDone() {
        return userInfo.vncState == RoomUserInfo.SHARE_STATE_DONE;
    }

    public void updateShareId(byte audioShareId, byte videoShareId) {
        userInfo.audioShareID = audioShareId;
        userInfo.videoShareID = videoShareId;
    }

    /**
     * 设置某个视频通道的接收状态
     */
    public void updateUserInfoRecvVideoState(byte channelId, byte state) {
        if (userInfo.vclmgr != null) {
            userInfo.vclmgr.setRecvVideoState(channelId, state);
        }
    }
}
