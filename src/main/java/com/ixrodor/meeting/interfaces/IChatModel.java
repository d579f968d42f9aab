package com.ixrodor.meeting.interfaces;

import com.ixrodor.meeting.listeners.ChatModelListener;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

import java.util.List;

/**
 * 此 Interface 中的方法均为统一在该 Interface 中定义
 */
public interface IChatModel {

    /**
     * 获取聊天信息中未读信息数量
     *
     * @return 未读的信息数目
     */
    int getUnReadMsgCount();

    /**
     * 获取未读的聊天信息
     *
     * @return 未读的聊天信息
     */
    List<ChatMsgInfo> getUnReadMsg();

    /**
     * 获取缓存的聊天信息
     */
    List<ChatMsgInfo> getCacheChatMsg();

    /**
     * 获取信息数量
     *
     * @return 聊天信息的总条数
     */
    int getMsgCount();


    /**
     * 判断主持人是否开启了聊天
     *
     * @return true表示有公聊权限，false表示没有
     */
    boolean hasPubChatPermission();


    /**
     * 判断是否可以私聊
     *
     * @return true表示有私聊权限，false反之
     */
    boolean hasPrivateChatPermission();

    /**
     * 发送聊天消息
     * 返回值
     * true表示成功
     * false 表示失败，无法发送消息给自己，检查和会议服务器的网络连接是正常
     */
    boolean sendChatMessage(ChatMsgInfo chatMsgInfo);

    /**
     * 发送聊天消息
     *
     * @param nickName   聊天消息接收者userid，为0时表示发给所有人
     * @param strMessage 要发的聊天内容
     * @return 返回值ERROR_NO表示发送成功；<br>
     * ERROR_INVALID_ARG 表示参数非法，指定用户不存在或 id 为0；<br>
     * ERROR_USER_CLOSECHAT 表示用户被主持人禁言；<br>
     */
    int sendChatMessage(long nickName, String strMessage);

    /**
     * Listeners get chat events such as new messages; remove each one when its owner goes away.
     */
    void addListener(ChatModelListener listener);

    void removeListener(ChatModelListener listener);
}
