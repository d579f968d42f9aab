/*
 * Wraps a native RoomUserInfo record for one meeting participant and answers questions about them
 * by comparing its raw numeric fields with fixed codes. Audio and data states map 0, 1 and 2 to
 * none, wait and done. Video states come from the record's VideoChannelManager, and roles come
 * from userRight and managerState. soundEnergy and broadcaster live on the wrapper itself, not in
 * the record. updateRoomInfo swaps in a fresh record and hands it the previous video manager.
 * EMPTY_USER is one shared placeholder built from a blank record.
 */
package com.ixrodor.meeting.entities;

import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.drabefen.nativeapi.adaptor.VideoChannelManager;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.util.ArrayList;
import java.util.List;

public class BaseUser {

    public static final int MICROPHONE = 1;

    public static final int CAMERA = 2;

    /**
     * 空用户
     */
    public static final BaseUser EMPTY_USER;

    static {
        // Built once when the class loads. The placeholder's userRight is 1, so isChair is false
        // for it.
        RoomUserInfo allUser = new RoomUserInfo();
        allUser.userRight = 1;
        EMPTY_USER = new BaseUser(allUser);
    }

    public RoomUserInfo userInfo;

    /**
     * 麦克风的声音能量
     */
    public int soundEnergy;

    public boolean broadcaster;

    public BaseUser(RoomUserInfo user) {
        this.userInfo = user;
    }

    /**
     * Reads through audioChannel with no null check, so the record must carry an audio channel.
     */
    public long getAudioSourceId() {
        return userInfo.audioChannel.dwSourceID;
    }

    /**
     * Returns null when there is no manager or the channel list is empty. Otherwise it picks the
     * channel at defVideoDevId if that index is below the list size, and channel 0 if not.
     * Example: with 3 channels and defVideoDevId 5, channel 0 is returned.
     */
    public VideoChannel getDefaultVideoChannel() {
        VideoChannelManager vclmgr = userInfo.vclmgr;
        if (vclmgr == null) {
            return null;
        }

        List<VideoChannel> channelList = vclmgr.getChannelList();

        if (channelList.size() <= 0) {
            return null;
        }

        if ((userInfo.defVideoDevId < channelList.size())) {
            return channelList.get(userInfo.defVideoDevId);
        }

        return channelList.get(0);
    }

    /**
     * Falls back from nickname to user name to the empty string, so the result is never null, even
     * when userInfo is null.
     */
    public String getNickName() {
        if (userInfo != null) {
            if (userInfo.strNickName == null) {
                if (userInfo.strUserName == null) {
                    return "";
                } else {
                    return userInfo.strUserName;
                }
            } else {
                return userInfo.strNickName;
            }
        }

        return "";
    }

    public RoomUserInfo getRoomUserInfo() {
        return userInfo;
    }

    public int getSoundEnergy() {
        return soundEnergy;
    }

    public void setSoundEnergy(int soundEnergy) {
        this.soundEnergy = soundEnergy;
    }

    public int getTerminalType() {
        return userInfo.terminalType;
    }

    public long getUserId() {
        return userInfo.dwUserID;
    }

    /**
     * Gives 0 when the user has no video manager.
     */
    public byte getVideoChannelState(byte deviceId) {
        VideoChannelManager vclmgr = userInfo.vclmgr;
        if (vclmgr == null) {
            return 0;
        }
        return vclmgr.getChannelState(deviceId);
    }

    public VideoChannelManager getVideoManager() {
        return userInfo.vclmgr;
    }

    public boolean isAudioDeviceConnected() {
        return userInfo.audioChannel.hasAudio == 1;
    }

    public boolean isAudioOutMute() {
        return userInfo.speakerState == 1;
    }

    public synchronized boolean isBroadcaster() {
        return broadcaster;
    }

    public synchronized void setBroadcaster(boolean broadcaster) {
        this.broadcaster = broadcaster;
    }

    public boolean isChair() {
        return userInfo.userRight == 3;
    }

    public boolean isChatEnable() {
        return userInfo.isEnableChat == 1;
    }

    public boolean isDataSharer() {
        return userInfo.dataSharer == 2;
    }

    public boolean isInviteEnable() {
        return userInfo.enableOnlineInvitation == 1;
    }

    public boolean isMainSpeakerDone() {
        return userInfo.dataState == 2;
    }

    public boolean isMainSpeakerNone() {
        return userInfo.dataState == 0;
    }

    public boolean isMainSpeakerWait() {
        return userInfo.dataState == 1;
    }

    /**
     * True when managerState is 2 or the user is a chair (userRight 3), so every chair counts as a
     * manager.
     */
    public boolean isManager() {
        if (userInfo.managerState == 2 || userInfo.userRight == 3) {
            return true;
        }
        return false;
    }

    public boolean isRecording() {
        return userInfo.recordState == 1;
    }

    public boolean isSpeechDone() {
        return userInfo.audioChannel.state == 2;
    }

    public boolean isSpeechNone() {
        return userInfo.audioChannel.state == 0;
    }

    public boolean isSpeechWait() {
        return userInfo.audioChannel.state == 1;
    }

    public boolean isVideoChannelDone(byte deviceId) {
        VideoChannelManager vclmgr = userInfo.vclmgr;
        return vclmgr != null && vclmgr.getChannelState(deviceId) == 2;
    }

    public boolean isVideoDeviceConnected() {
        VideoChannelManager vclmgr = userInfo.vclmgr;
        if (vclmgr == null) {
            return false;
        }
        return vclmgr.getChannelCount() > 0;
    }

    public boolean isVideoDone() {
        VideoChannelManager vclmgr = userInfo.vclmgr;
        return vclmgr != null && vclmgr.getChannelState(userInfo.defVideoDevId)
                == 2;
    }

    /**
     * Unlike isVideoDone and isVideoWait, a missing manager counts as no video here.
     */
    public boolean isVideoNone() {
        VideoChannelManager vclmgr = userInfo.vclmgr;
        return vclmgr == null || vclmgr.getChannelState(userInfo.defVideoDevId)
                == 0;
    }

    /**
     * Looks at the given user rather than this one. Returns true when at least one of its channels
     * has state 2. No manager, a null list or an empty list gives false. Example: channel states
     * 0, 2, 1 count one, so the result is true.
     */
    public boolean isVideoNone(BaseUser baseUser) {
        RoomUserInfo roomUserInfo = baseUser.getRoomUserInfo();
        VideoChannelManager vclmgr = roomUserInfo.vclmgr;
        if (vclmgr == null) {
            return false;
        } else {
            ArrayList<VideoChannel> channelList = vclmgr.getChannelList();
            if (channelList == null || channelList.isEmpty()) {
                return false;
            } else {
                int videoNum = 0;
                for (VideoChannel videoChannel : channelList) {
                    if (videoChannel.state == 2) {
                        videoNum++;
                    }
                }
                return videoNum > 0;
            }
        }
    }

    public boolean isVideoWait() {

        RoomUserInfo roomUserInfo = this.userInfo;
        VideoChannelManager vclmgr = roomUserInfo.vclmgr;
        return vclmgr != null
                && vclmgr.getChannelState(userInfo.defVideoDevId) == 1;
    }

    /**
     * Only the last decimal digit of terminalType matters, so types 6, 16 and 126 all count as
     * virtual.
     */
    public boolean isVirtualUser() {
        return userInfo.terminalType % 10 == 6;
    }

    public boolean isWbMarkDone() {
        return userInfo.wbMarkState == 2;
    }

    public void setMainSpeakerState(byte state) {
        userInfo.dataState = state;
    }

    public void setMediaShareState(byte state) {
        userInfo.mediaShareState = state;
    }

    public void setVncShareState(byte state) {
        userInfo.vncState = state;
    }

    public final boolean isLocalUser() {
        return UserManager.getInstance().getLocalUserID() == userInfo.dwUserID;
    }

    /**
     * Bit-mask test that is true only when every bit of role is set in dwBuyServer. Example: with
     * dwBuyServer 0b0110, role 0b0010 gives true and role 0b1010 gives false. Role 0 always gives
     * true.
     */
    public boolean isBuyServer(long role) {
        return (userInfo.dwBuyServer & role) == role;
    }

    /**
     * The old manager is saved before the record is replaced, because after the assignment it is
     * reachable only through the local variable. It is then passed to the new record's manager, so
     * the new record must carry a non-null vclmgr.
     */
    public void updateRoomInfo(RoomUserInfo userInfo) {
        VideoChannelManager videoChannelManager = this.userInfo.vclmgr;
        this.userInfo = userInfo;
        this.userInfo.vclmgr.updateRecvVideoState(videoChannelManager);
    }
}
