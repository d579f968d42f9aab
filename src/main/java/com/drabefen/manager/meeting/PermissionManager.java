package com.drabefen.manager.meeting;

import com.drabefen.nativeapi.adaptor.AudioChannel;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.interfaces.UserManager;

/**
 * Answers permission questions from the local user's state in UserManager; userRight and the state
 * fields are compared against RoomUserInfo's and AudioChannel's codes.
 */
public class PermissionManager {
    public static PermissionManager instance;

    public static synchronized PermissionManager getInstance(){
        if (instance == null) {
            instance = new PermissionManager();
        }

        return instance;
    }

    /**
     * 是否有摄像头
     */
    public static boolean hasCamera(RoomUserInfo user) {
        // Any video channel counts as having a camera, whatever its state.
        long count = user.vclmgr.getChannelCount();

        return count > 0;
    }

    /**
     * 用户时候广播视频
     */
    public static boolean hasVideoBroadCast(RoomUserInfo user) {
        if (user.vclmgr.getChannelCount() != 0) {
            // The byte index limits the loop to 127 channels; a higher count would wrap it
            // negative.
            for (byte i = 0; i < user.vclmgr.getChannelCount(); i++) {
                VideoChannel channel = user.vclmgr.getChannel(i);
                if (channel != null && channel.state == RoomUserInfo.STATE_DONE) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 是否有请求发言权限
     *
     * @return true 可以主动请求发言
     */
    public boolean requestSpeakPermission() {
        RoomUserInfo myUserInfo = UserManager.getInstance().getLocalUser();

        // Both checks apply: the user right must not be USERRIGHT_LISTENER and the audio channel
        // state must not be AUDIO_STATE_WAITING.
        return myUserInfo.userRight != RoomUserInfo.USERRIGHT_LISTENER
                && myUserInfo.audioChannel.state != AudioChannel.AUDIO_STATE_WAITING;
    }

    /**
     * 是否有请求主讲权限
     *
     * @return true 可以主动请求主讲
     */
    public boolean requestMainSpeakerPermission() {
        RoomUserInfo myUserInfo = UserManager.getInstance().getLocalUser();

        return myUserInfo.userRight != RoomUserInfo.USERRIGHT_LISTENER
                && myUserInfo.dataState != RoomUserInfo.STATE_WAITING;
    }

    /**
     * 是否有操作媒体文件权限
     * 老师和主讲有权限控制 媒体文件进度条和控制媒体文件播放权限
     *
     * @return true 有操作媒体文件权限
     */
    public boolean operateMediaPermission() {
        RoomUserInfo myUserInfo = UserManager.getInstance().getLocalUser();

        // Either condition is enough: a user right of USERRIGHT_CHAIR or a data state of
        // STATE_DONE.
        return myUserInfo.userRight == RoomUserInfo.USERRIGHT_CHAIR
                || myUserInfo.dataState == RoomUserInfo.STATE_DONE;
    }

    /**
     * 是否有移除别人权限
     * 只有老师有移除别人权限
     *
     * @return true 有移除别人的权限
     */
    public boolean removeAttenderPermission() {
        RoomUserInfo myUserInfo = UserManager.getInstance().getLocalUser();

        return myUserInfo.userRight == RoomUserInfo.USERRIGHT_CHAIR;
    }

    /**
     * 是否有聊天权限
     *
     * @return true 有发消息权限
     */
    public boolean chatPermission() {
        // Always false, whatever the user's state.
        return false;
    }

    /**
     * 是否有文件共享权限
     *
     * @return true 有文件共享权限
     */
    public boolean fileSharePermission() {
        RoomUserInfo myUserInfo = UserManager.getInstance().getLocalUser();

        return myUserInfo.dataState == RoomUserInfo.STATE_DONE;
    }
}
