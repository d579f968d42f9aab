/*
 * Describes one meeting room: IDs, member counts, name and node IDs, feature flag bytes, start
 * time, invite code and server recording state. It travels between Android components as a
 * Parcelable, so the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. It also sorts by current user count, with the fullest room first.
 */
package com.drabefen.nativeapi.adaptor;

import android.os.Parcel;
import android.os.Parcelable;

public class RoomInfo implements Parcelable,Comparable<RoomInfo> {
    public static final byte STATE_NONE = 0;
    public static final byte STATE_DONE = 1;

    public long dwRoomID;          /**< 房间号码 */
    public long dwRealRoomID;      /**< 真实房间号码 */
    public long roomAppID;
    public long dwRoomUserID;      /**< 房间成员用户号码 */
    public long dwRoomUserCornet;  /**< 房间成员用户联系方式(号码) */
    public long dwMaxUserCount;    /**< 房间容许的最大用户数目 */
    public long dwCurUserCount;    /**< 房间当前用户数目 */
    public String strRoomName;       /**< 房间名称 */
    public String strRoomNodeID;     /**< 房间从属父节点ID */
    public String strRoomSrvNodeID;  /**< 服务器房间节点ID */
    public byte roomMode;          /**< 房间模式 */
    public byte roomLock;          /**< 房间当前锁定状态 */
    public byte isEnableRecord;    /**< 是否要进行录像 */
    public byte isEnableChat;      /**< 是否禁止聊天 */
    public byte isEnableP2PChat;   /**< 是否禁止点对点(私聊)聊天 */
    public byte isEnablePubChat;   /**< 是否禁止广播(公聊)聊天 */
    public byte isEnableChatCheck; /**< 遴选聊天内容,STATE_NONE表示否，STATE_DONE表示遴选聊天内容 */
    public byte isEnableSendFile;  /**< 文件发送状态,STATE_NONE 表示可以文件传输,STATE_DONE表示不可以文件传输 */
    public byte isEnableSaveWB;    /**< 是否保存当前白板,STATE_NONE表示禁止，STATE_DONE表示开启 */
    public byte isReservePresenterVideo;/**< 是否保留主讲人以及主讲人正在共享的视音频源 */
    public byte isEnableVoiceMotivation; /**< 是否开启语音鼓励功能 */
    public byte isWaterMarkState;  /**< 是否开启水印显示状态 */
    public byte isUserSrvAVSetting;/**< 是否启用用户服务器音视频设置接口 */
    public byte isUserRight;       /**< TRUE表示新版用户权限显示(角色E)，FALSE表示新版用户权限不显示*/
    public byte enableMultiLanguage;/**< 表示是否开启多语言 */

    public long startTime;         /**< 会议开始时间 */
    public String inviteCode;        /**< 入会码 */
    public int verifyMode;         /**< 验证方式 */
    public byte serverRecordState; /**< 服务器录制状态 */
    public long dwServerRecordUserID;    /**< 服务器录制操作人的userID */
    public byte isEnableServerRecord;    /**< 运营端是否支持服务器录制 */

    public RoomServiceInfo[] lsService;
    public String strToken;          /**< 房间从属服务ID */
    public String companyId;
    public boolean isTopNode;      /**< 是否是顶级部门节点 */
    public String displayInviteCode; /**< 旧会议URL地址 */

    /**
     * Android looks up this CREATOR field by name to rebuild RoomInfo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<RoomInfo> CREATOR = new Parcelable.Creator<RoomInfo>() {

        @Override
        public RoomInfo createFromParcel(Parcel source) {
            return new RoomInfo(source);
        }

        @Override
        public RoomInfo[] newArray(int size) {
            return new RoomInfo[size];
        }
    };


    /**
     * Leaves every field at its default; callers fill the public fields directly.
     */
    public RoomInfo(){}

    /**
     * Reads fields in the same order writeToParcel writes them, and any nonzero byte for isTopNode
     * reads back as true. Adding or moving a field on only one side shifts every later read and
     * mixes up values.
     */
    public RoomInfo(Parcel in){
        dwRoomID = in.readLong();
        dwRealRoomID = in.readLong();
        roomAppID = in.readLong();
        dwRoomUserID = in.readLong();
        dwRoomUserCornet = in.readLong();
        dwMaxUserCount = in.readLong();
        dwCurUserCount = in.readLong();
        strRoomName = in.readString();
        verifyMode = in.readInt();
        isTopNode = in.readByte() != 0;
        strRoomNodeID = in.readString();
        strRoomSrvNodeID = in.readString();
        strToken = in.readString();
        roomMode = in.readByte();
        roomLock = in.readByte();
        isEnableRecord = in.readByte();
        isEnableChat = in.readByte();
        isEnableP2PChat = in.readByte();
        isEnablePubChat = in.readByte();
        isEnableChatCheck = in.readByte();
        isEnableSendFile = in.readByte();
        isEnableSaveWB = in.readByte();
        isReservePresenterVideo = in.readByte();
        isEnableVoiceMotivation = in.readByte();
        isWaterMarkState = in.readByte();
        isUserSrvAVSetting = in.readByte();
        isUserRight = in.readByte();
        startTime = in.readLong();
        inviteCode = in.readString();
        companyId = in.readString();
        serverRecordState = in.readByte();
        dwServerRecordUserID = in.readLong();
        isEnableServerRecord = in.readByte();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(dwRoomID);
        dest.writeLong(dwRealRoomID);
        dest.writeLong(roomAppID);
        dest.writeLong(dwRoomUserID);
        dest.writeLong(dwRoomUserCornet);
        dest.writeLong(dwMaxUserCount);
        dest.writeLong(dwCurUserCount);
        dest.writeString(strRoomName);
        dest.writeInt(verifyMode);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isTopNode ? 1 : 0));
        dest.writeString(strRoomNodeID);
        dest.writeString(strRoomSrvNodeID);
        dest.writeString(strToken);
        dest.writeByte(roomMode);
        dest.writeByte(roomLock);
        dest.writeByte(isEnableRecord);
        dest.writeByte(isEnableChat);
        dest.writeByte(isEnableP2PChat);
        dest.writeByte(isEnablePubChat);
        dest.writeByte(isEnableChatCheck);
        dest.writeByte(isEnableSendFile);
        dest.writeByte(isEnableSaveWB);
        dest.writeByte(isReservePresenterVideo);
        dest.writeByte(isEnableVoiceMotivation);
        dest.writeByte(isWaterMarkState);
        dest.writeByte(isUserSrvAVSetting);
        dest.writeByte(isUserRight);
        dest.writeLong(startTime);
        dest.writeString(inviteCode);
        dest.writeString(companyId);
        dest.writeByte(serverRecordState);
        dest.writeLong(dwServerRecordUserID);
        dest.writeByte(isEnableServerRecord);
    }

    /**
     * Orders rooms by descending dwCurUserCount. Counts of 5 against 3 give -1, so sorting puts
     * the room with 5 first, and equal counts give 0. No other field is compared, so two different
     * rooms with the same count compare as equal.
     */
    @Override
    public int compareTo(RoomInfo other)
    {
        if (this.dwCurUserCount > other.dwCurUserCount)
        {
            return -1;
        }
        else if (this.dwCurUserCount == other.dwCurUserCount)
        {
            return 0;
        }

        return 1;

    }
}
