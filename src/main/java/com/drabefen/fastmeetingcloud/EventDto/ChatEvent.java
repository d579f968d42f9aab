package com.drabefen.fastmeetingcloud.EventDto;

/**
 * 聊天未读消息数变化的事件
 */
public class ChatEvent extends BaseDto {

    public int msgCount;

    public ChatEvent(int eventType, int msgCount) {
        super(eventType, Integer.valueOf(msgCount));
        this.msgCount = msgCount;
    }

    public int getMsgCount() {
        return msgCount;
    }
}
