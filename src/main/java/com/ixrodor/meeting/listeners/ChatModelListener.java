package com.ixrodor.meeting.listeners;

import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

/**
 * 聊天监听
 */
public interface ChatModelListener {

    /**
     * 收到聊天消息
     *
     * @param chatMsgInfo 聊天消息内容
     */
    void onChatMessage(ChatMsgInfo chatMsgInfo);

    /**
     * 聊天权限变化通知
     */
    void onChatPermissionChanged();

}
