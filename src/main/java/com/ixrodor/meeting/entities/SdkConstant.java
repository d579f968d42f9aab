package com.ixrodor.meeting.entities;

/**
 * SDK 的一些常量在这里进行管理。
 */
public class SdkConstant {
    /**
     * 发送端发送消息给所有人
     */
    public static final long CHAT_USERID_SEND_MSG_TO_ALL = 0L;
}
