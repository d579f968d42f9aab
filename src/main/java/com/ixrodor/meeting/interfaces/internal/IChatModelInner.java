package com.ixrodor.meeting.interfaces.internal;

import com.ixrodor.meeting.interfaces.IChatModel;
import com.ixrodor.meeting.listeners.ChatModelListener;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

/**
 * 聊天
 */
public interface IChatModelInner extends IChatModel {

    /**
     * 接收聊天
     *
     * @param chatMsgInfo 接收的数据
     */
    void receiveChatMessageListener(ChatMsgInfo chatMsgInfo);

    /**
     * 获取聊天监听
     */
    ChatModelListener getChatModelListener();
}
