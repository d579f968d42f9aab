/*
 * Keeps the meeting's chat state. One shared instance, created when first requested, holds every
 * sent and received message in one in-memory list and passes new messages and permission changes
 * to a single registered listener. Incoming messages enter through onChatMsg. Outgoing ones are
 * built by sendChatMessage from the local user and the target user in UserModel, cached, then
 * handed to the MeetingRoomConfState, which must be set first. Room-wide switches, per-user
 * switches and the chat role permissions all end in one onChatPermissionChanged call with no
 * detail, so the listener has to read the current permissions again itself.
 */
package com.drabefen.manager.model;

import com.drabefen.log.Logger;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.ChatProxyUser;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.interfaces.MeetingRoomConfState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 聊天管理类
 */
public class ChatModel {
    public static final String TAG = "ChatModel";

    /**
     * A destination ID of 0 marks a public message sent to everyone; both isMsgToAllUsers and
     * sendChatMessage test against this value.
     */
    public static final Long USER_ID_SEND_MSG_TO_ALL = 0L;

    /**
     * 单例对象
     */
    public static volatile ChatModel instance = null;

    /**
     * The list only grows for the life of the instance, and additions are made under
     * synchronized(this); readers should use getCacheChatMsg instead of walking the list directly.
     */
    public ArrayList<ChatMsgInfo> cacheChatMsg = new ArrayList<>();

    /**
     * msg回调对象
     */
    public volatile OnChatMsgListener msgListener;
    /**
     * SDK接口管理类，用于聊天消息的处理
     */
    public MeetingRoomConfState meetingRoomConfState;

    public static ChatModel getInstance() {
        if (null == instance) {
            instance = new ChatModel();
        }
        return instance;
    }

    /**
     * 权限变化通知
     */
    private void notifyChatPermissionChanged() {
        if (null != msgListener) {
            msgListener.onChatPermissionChanged();
        }
    }

    /**
     * Clears the listener before dropping the instance, so code that still holds the old object
     * stops delivering callbacks; the next getInstance starts with an empty cache.
     */
    public static void releaseObj() {
        if (null != instance) {
            instance.msgListener = null;
            instance = null;
        }
    }

    /**
     * 处理聊天相关的权限通知
     */
    public void dealChatPermissionNotify(RolePermission permission) {
        // Any other permission value is ignored; the three chat-related values all lead to the
        // same notification.
        switch (permission) {
            case CHAT:
            case OPERATE_PUBLIC_CHAT:
            case OPERATE_PRIVATE_CHAT:
                notifyChatPermissionChanged();
                break;
        }
    }

    public List<ChatMsgInfo> getCacheChatMsg() {
        synchronized (this) {
            // The copy is made under the lock, so the caller gets a snapshot that later messages
            // do not change; the fixed-size list from Arrays.asList throws if the caller tries to
            // add or remove items.
            ChatMsgInfo[] chatMsgInfos = cacheChatMsg.toArray(new ChatMsgInfo[0]);
            return Arrays.asList(chatMsgInfos);
        }
    }

    public boolean isMsgFromLocalUser(ChatMsgInfo chatMsgInfo) {
        // srcUserId is set to the local user's ID in sendChatMessage, so messages this side sent
        // and cached also count as local.
        return UserModel.getInstance().getLocalUser().getUserID() == chatMsgInfo.srcUserId;
    }

    public boolean isMsgToAllUsers(ChatMsgInfo chatMsgInfo) {
        return chatMsgInfo.dstUserId == USER_ID_SEND_MSG_TO_ALL;
    }

    /**
     * 当收到消息时
     */
    public void onChatMsg(ChatMsgInfo chatMsgInfo) {
        synchronized (this) {
            // The message is cached before the listener runs, so a listener that calls
            // getCacheChatMsg already sees it.
            cacheChatMsg.add(chatMsgInfo);
        }
        if (null != msgListener) {
            msgListener.onChatMessage(chatMsgInfo);
        }
    }

    public void onRoomEnableChat(boolean enableChat) {
        Logger.info(TAG, "onRoomEnableChat called, enableChat = " + enableChat);
        notifyChatPermissionChanged();
    }

    public void onRoomEnableP2PChat(boolean enableP2PChat) {
        Logger.info(TAG, "onRoomEnableP2PChat called, enableP2PChat = " + enableP2PChat);
        notifyChatPermissionChanged();
    }

    public void onRoomEnablePubChat(boolean enablePubChat) {
        Logger.info(TAG, "onRoomEnablePubChat called, enablePubChat = " + enablePubChat);
        notifyChatPermissionChanged();
    }

    /**
     * Neither userID nor enableChat is used; a change for any user gives the same general
     * notification.
     */
    public void onUserEnableChat(long userID, boolean enableChat) {
        notifyChatPermissionChanged();
    }

    public ChatMsgInfo sendChatMessage(long dstUserId, String chatContent) {
        BaseUser localUser = UserModel.getInstance().getLocalUser();

        // 发消息接口
        ChatMsgInfo chatMsgInfo = new ChatMsgInfo();
        chatMsgInfo.srcUserId = localUser.getUserID();
        chatMsgInfo.dstUserId = dstUserId;
        chatMsgInfo.msg = chatContent.getBytes();
        ChatProxyUser srcRealUser = new ChatProxyUser();
        srcRealUser.userId = localUser.getUserID();
        srcRealUser.displayName = localUser.getNickName();
        ChatProxyUser dstRealUser = new ChatProxyUser();
        dstRealUser.userId = dstUserId;
        // A public message keeps a null destination name; a private one takes the target's
        // nickname, which also stays null if UserModel has no user with that ID.
        if (dstUserId == USER_ID_SEND_MSG_TO_ALL) {
            // 给所有人发消息 昵称设为null
            dstRealUser.displayName = null;
        } else {
            BaseUser dstUser = UserModel.getInstance().getUserById(dstUserId);
            if (null != dstUser) {
                dstRealUser.displayName = dstUser.getNickName();
            }
        }
        chatMsgInfo.srcRealUser = srcRealUser;
        chatMsgInfo.dstRealUser = dstRealUser;

        // The sent message is cached before it is written out, so it appears in history;
        // onChatMessage is not called for messages this side sends.
        synchronized (this) {
            cacheChatMsg.add(chatMsgInfo);
        }
        // Only the source ID, destination ID and text reach the native layer; the ChatProxyUser
        // display names stay in the local copy returned to the caller.
        meetingRoomConfState.chatMsg(chatMsgInfo.srcUserId, chatMsgInfo.dstUserId, new String(chatMsgInfo.msg));
        return chatMsgInfo;
    }

    public void setMeetingRoomConfState(MeetingRoomConfState meetingRoomConfState) {
        this.meetingRoomConfState = meetingRoomConfState;
    }

    public void setOnChatMstListener(OnChatMsgListener chatMstListener) {
        this.msgListener = chatMstListener;
    }

    //======================================================MsgListeners============================================================

    /**
     * 收到消息的回调
     */
    public interface OnChatMsgListener {
        /**
         * 有新消息到来的回调
         */
        void onChatMessage(ChatMsgInfo chatMsgInfo);

        /**
         * 聊天权限变化的回调
         */
        void onChatPermissionChanged();
    }

}
