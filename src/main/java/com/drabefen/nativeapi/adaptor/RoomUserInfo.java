/*
 * Describes one participant of a room as a mutable record: public fields carry identity, contact
 * details, rights and per-feature state bytes, and the static constants give the values those
 * fields are compared against. The boolean queries only read these fields and never change them.
 * The video queries walk the VideoChannelManager held in vclmgr, and hasAudioDevice reads the
 * AudioChannel held in audioChannel. On a fresh instance every byte and int state is 0 and no
 * channels exist, so isSpeaker, isChair, isH323User and the video queries all return false.
 */
package com.drabefen.nativeapi.adaptor;

/**
 * 类 名 称：RoomUserInfo
 * 功 能 描 述：用户信息
 */
public class RoomUserInfo {

    /**
     * terminalType is compared with these codes directly, so isPhoneUser matches only the family
     * code 4 and not any of the subtype codes below.
     */
    public static final int TERMINAL_UNKNOWN = 0;
    public static final int TERMINAL_DESKTOP = 1;
    public static final int TERMINAL_MOBILE = 3;
    public static final int TERMINAL_TELEPHONE = 4;
    public static final int TERMINAL_WEB_CTRL_PROXY = 26;

    /**
     * Several names share one value: DESKTOP_CLIENT and TERMINAL_DESKTOP are both 1, and
     * HARDWARE_CLIENT and ERMINAL_HARD are both 2. A switch statement cannot list both names of
     * such a pair as separate cases.
     */
    public static final int DESKTOP_CLIENT = 1;
    public static final int DESKTOP_MAC = 31;
    public static final int DESKTOP_WIN = 21;
    public static final int ERMINAL_HARD = 2;
    public static final int HARDWARE_CLIENT = 2;
    public static final int HARDWARE_X3 = 12;
    /**
     * isH323User compares terminalType with this subtype code (14), so a user whose terminalType
     * holds the family code HARDWARE_CLIENT (2) is not reported as H323.
     */
    public static final int HARDWARE_H323 = 14;
    public static final int HARDWARE_V5 = 22;
    public static final int HARDWARE_X5 = 32;
    public static final int MOBILE_CLIENT = 3;
    public static final int MOBILE_IOS = 13;
    public static final int MOBILE_ANDROID = 23;
    public static final int MOBILE_ANDROID_TV = 33;
    public static final int MOBILE_ANDROID_D1 = 53;
    public static final int MOBILE_ANDROID_A2 = 43;
    public static final int TELEPHONE_CLIENT = 4;
    public static final int NONE_CLIENT = 5;

    /**
     * VIRTUAL_USER_MARK and VIRTUAL_HH are the same value 6, so a comparison against either name
     * matches the same terminals.
     */
    public static final int VIRTUAL_USER_MARK = 6;       ///<虚拟HH设备
    public static final int VIRTUAL_HH = 6;
    public static final int VIRTUAL_SHARESCREEN = 16;		///<虚拟共享屏幕设备

    public static final int USER_ONLINE = 0;
    public static final int USER_OFFLINE = 1;

    /**
     * isVideoWaiting and isVideoBroacast compare VideoChannel.state against these values, and
     * isSpeaker compares dataState against STATE_DONE.
     */
    public static final byte STATE_NONE = 0;
    public static final byte STATE_WAITING = 1;
    public static final byte STATE_DONE = 2;

    public static final int USERRIGHT_LISTENER = 1;
    public static final int USERRIGHT_ATTENDER = 2;
    public static final int USERRIGHT_CHAIR = 3;

    public static final byte SHARE_STATE_NONE = 0;        ///<未进行共享
    public static final byte SHARE_STATE_PAUSE = 1;       ///<暂停共享
    public static final byte SHARE_STATE_DONE = 2;        ///<共享状态

    /**
     * STATE_INITIALIZE (-1) lies outside the 0/1 enable pair, so a field holding it reads as
     * neither disabled nor enabled.
     */
    public static final byte STATE_BOOL_FALSE = 0;
    public static final byte STATE_BOOL_TRUE = 1;
    public static final byte STATE_INITIALIZE = -1;
    public static final byte STATE_DIS_ENABLE = 0;
    public static final byte STATE_ENABLE = 1;

    public static final byte USER_CHAT_PERMISSION_TYPE = 12;        ///<用户聊天权限类型
    public static final byte ROOM_CHAT_PERMISSION_TYPE = 11;     ///<房间聊天权限类型

    public static final byte MEDIA_SHARE_NONE = 0;        ///<未进行共享
    public static final byte MEDIA_SHARE_PAUSE = 1;       ///<暂停共享
    public static final byte MEDIA_SHARE_DONE = 2;        ///<共享状态

    public byte audioShareID;
    public byte videoShareID;

    /**
     * Each flag is a distinct single bit (1, 2, 4, 8), so several can be combined with | in one
     * long and tested with &; for example 0x5 holds both the telephone-invite bit and the
     * recording bit.
     */
    public static final long BUYSERVER_TELPHONEINVITE = 0x00000001;      ///<是否使用电话邀请功能
    public static final long BUYSERVER_H323ACCESS = 0x00000002;          ///<是否使用H323接入功能
    public static final long BUYSERVER_RECODE = 0x00000004;              ///<是否使用录制功能
    public static final long BUYSERVER_FACE = 0x00000008;                ///<是否使用视频会议功能

    public String strNodeID; ///<部门节点
    public String strDeptID; ///<部门ID
    public String strUserIP; ///<用户IP
    public String strTel; ///<电话号码
    public String strRole; ///<用户角色名
    public String strMobile; ///<手机号码
    public String strUserName; ///<用户名称
    public String strLanguageCode;///<语言代码
    public String strEMail; ///<邮箱
    /**
     * Only strNickName starts as an empty string; every other String field starts as null, so
     * readers must null-check them.
     */
    public String strNickName = "";///<昵称
    public String strNickNamePinyin;
    public String strNickNamePinyinHead;
    public long dwUserCornet; ///<用户类型对应的ID,不同的类型取对应的ID,ID=0,保留为用户ID
    //用户ID
    public long dwUserID;
    public long dwPrivateTalkDstUserID;    ///<私聊的目的用户ID
    public long dwBuyServer;

    public byte audioOutMute;        ///<扬声器静音
    public byte isEnableChat;    ///<聊天是否允许
    public byte mediaShareState;///<多媒体共享状态 0:未进行共享,1:暂停共享,2:共享
    /**
     * Room-level chat permissions start at 1 (STATE_ENABLE), while user-level ones start at -1
     * (STATE_INITIALIZE).
     */
    public byte hasRoomPubChatPermission = 1;
    public byte hasRoomPrivateChatPermission = 1;
    public byte hasUserPubChatPermission = -1;
    public byte hasUserPrivateChatPermission = -1;

    /**
     * Both holders are created with the object so the queries below can run without a null check;
     * assigning null to either makes those queries throw NullPointerException.
     */
    public VideoChannelManager vclmgr = new VideoChannelManager();
    public AudioChannel audioChannel = new AudioChannel();

    public boolean hasAudioDevice() {
        // Any nonzero hasAudio counts as having a device, not only 1.
        return (audioChannel.hasAudio != 0);
    }

    public boolean hasVideoDevice() {
        // Each loop index is passed to getChannel as a channel id, not as a list position. Only
        // channels whose ids fall between 0 and the count minus one are examined. With three
        // channels holding ids 0, 1 and 5, the channel with id 5 is never checked. The null test
        // covers an id with no channel.
        for (int i = 0; i < vclmgr.getChannelCount(); i++) {
            VideoChannel videoChannel = vclmgr.getChannel((byte) i);
            if (videoChannel != null && 0 != videoChannel.hasVideo) {
                return true;
            }
        }
        return false;
    }

    public boolean isH323User() {
        return terminalType == HARDWARE_H323;
    }

    public boolean isPhoneUser() {
        return terminalType == TERMINAL_TELEPHONE;
    }

    public boolean isAttender() {
        return userRight == USERRIGHT_ATTENDER;
    }

    public boolean isListener() {
        return userRight == USERRIGHT_LISTENER;
    }

    public boolean isChair() {
        return userRight == USERRIGHT_CHAIR;
    }

    public boolean isSpeaker() {
        // Only dataState exactly equal to STATE_DONE (2) counts; the waiting value 1 returns
        // false.
        return dataState == STATE_DONE;
    }

    public boolean isVideoWaiting() {
        // Uses the same id-based lookup as hasVideoDevice and returns true as soon as one examined
        // channel is waiting.
        for (int i = 0; i < vclmgr.getChannelCount(); i++) {
            VideoChannel videoChannel = vclmgr.getChannel((byte) i);

            if (videoChannel != null && videoChannel.state == STATE_WAITING)
                return true;
        }
        return false;
    }

    public boolean isVideoBroacast() {
        // Returns true if any examined channel is done, even while another is still waiting, so
        // this method and isVideoWaiting can both be true for one user.
        for (int i = 0; i < vclmgr.getChannelCount(); i++) {
            VideoChannel videoChannel = vclmgr.getChannel((byte) i);
            if (videoChannel != null && videoChannel.state == STATE_DONE)
                return true;
        }

        return false;
    }

    public int seatList;
    public byte userType;            ///<用户类型
    /**
     * terminalType is the only int among these state fields; all the others are bytes.
     */
    public int terminalType;        ///<终端类型
    public byte userState;
    public byte userLevel;
    public byte userRight;
    public byte dataState;
    public byte groupState;
    public byte dataSharer;
    public byte recordState;
    public byte privateTalkState;
    public byte wbMarkState;
    public byte superManager; ///<超级管理员 值为1时,表示为超级管理员
    public byte managerState;
    public byte speakerState;
    public byte callRight; ///<主叫权限 值为1时,表示为有权限
    public byte sex; ///<性别 0:女 1:男
    public byte enableOnlineInvitation; ///<启用在线联系人电话邀请功能, 值为1时,表示为开启了在线联系人电话邀请功能
    public byte enableWaterMark; ///<是否允许客户端添加水印 值为1时,表示为允许客户端添加水印
    public byte vncAudioId;
    public byte vncState;
    public byte defVideoDevId; ///<终端上默认视频设备的ID
};
