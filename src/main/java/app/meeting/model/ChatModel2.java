package app.meeting.model;

import android.text.TextUtils;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.internal.IChatModelInner;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.listeners.ChatModelListener;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.ChatProxyUser;
import com.drabefen.nativeapi.adaptor.RolePermission;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.RolePermissionEngine;
import com.drabefen.nativeapi.interfaces.UserManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatModel2 extends ModelBase implements IChatModelInner {

    /**
     * Times keep only "HH:mm", the first five characters of this pattern.
     */
    public DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    public ArrayList<ChatMsgInfo> chatHistory = new ArrayList<>();
    public ArrayList<ChatMsgInfo> unreadMessages = new ArrayList<>();
    public ChatModelListener listener;

    @Override
    public void addListener(ChatModelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDestroy() {
        if (chatHistory != null) {
            chatHistory.clear();
        }
        listener = null;
    }

    /**
     * Assumes a local user is present. The message is encoded with the platform default charset; a
     * user ID of 0 addresses everyone.
     */
    public final ChatMsgInfo createChatMsgInfo(long userId, String message) {
        ChatMsgInfo chatMsgInfo = new ChatMsgInfo();
        BaseUser localUser = getLocalUser();
        chatMsgInfo.srcUserId = localUser.getUserId();
        chatMsgInfo.dstUserId = userId;
        chatMsgInfo.msg = message.getBytes();
        chatMsgInfo.time = timeFormat.format(new Date()).substring(0, 5);

        ChatProxyUser srcRealUser = new ChatProxyUser();
        srcRealUser.userId = localUser.getUserId();
        srcRealUser.displayName = localUser.getNickName();

        ChatProxyUser dstRealUser = new ChatProxyUser();
        dstRealUser.userId = userId;

        // 目标用户ID为0表示发给所有人
        if (userId == 0L) {
            dstRealUser.displayName = null;
        } else {
            IUserModelInner userModel = (IUserModelInner) MeetingModule.getInstance().getModel("USER_MODEL");
            BaseUser user = userModel.getUser(userId);
            // If the target is not found, the display name stays null for fillDisplayNames to
            // fill.
            if (user != null) {
                dstRealUser.displayName = user.getNickName();
            }
        }

        chatMsgInfo.srcRealUser = srcRealUser;
        chatMsgInfo.dstRealUser = dstRealUser;
        return chatMsgInfo;
    }

    /**
     * Fills only missing names; the local user's own entries and broadcast targets are left as
     * they are. Falls back to the user name when the nickname is empty.
     */
    public final void fillDisplayNames(ChatMsgInfo chatMsgInfo) {

        if (TextUtils.isEmpty(chatMsgInfo.time)) {
            chatMsgInfo.time = timeFormat.format(new Date()).substring(0, 5);
        }
        if (getLocalUser() == null) {
            throw new RuntimeException("localUser is null");
        }
        // srcUser
        UserManager userManager = UserManager.getInstance();
        BaseUser localUser = getLocalUser();
        if (chatMsgInfo.srcUserId != localUser.getUserId()) {
            if (chatMsgInfo.srcRealUser.displayName == null) {
                // Assumes UserManager knows the sender; a missing user would throw here.
                RoomUserInfo srcUserInfo = userManager.getUser(chatMsgInfo.srcUserId);
                String srcDisplayName = srcUserInfo.strNickName;
                if (TextUtils.isEmpty(srcDisplayName)) {
                    srcDisplayName = srcUserInfo.strUserName;
                }
                chatMsgInfo.srcRealUser.displayName = srcDisplayName;
            }
        }
        // dstUser
        if (chatMsgInfo.dstUserId != 0L) {
            if (chatMsgInfo.dstUserId != localUser.getUserId()) {
                if (chatMsgInfo.dstRealUser.displayName == null) {
                    RoomUserInfo dstUserInfo = userManager.getUser(chatMsgInfo.dstUserId);
                    String dstDisplayName = dstUserInfo.strNickName;
                    if (TextUtils.isEmpty(dstDisplayName)) {
                        dstDisplayName = dstUserInfo.strUserName;
                    }
                    chatMsgInfo.dstRealUser.displayName = dstDisplayName;
                }
            }

        }

    }

    @Override
    public List<ChatMsgInfo> getCacheChatMsg() {
        // Reading the history counts as reading everything, so the unread list is emptied.
        unreadMessages.clear();
        return chatHistory;
    }

    @Override
    public ChatModelListener getChatModelListener() {
        return listener;
    }

    @Override
    public int getMsgCount() {
        return chatHistory.size();
    }

    @Override
    public List<ChatMsgInfo> getUnReadMsg() {
        return unreadMessages;
    }

    @Override
    public int getUnReadMsgCount() {
        return unreadMessages.size();
    }

    @Override
    public boolean hasPrivateChatPermission() {
        BaseUser localUser = getLocalUser();
        RoomUserInfo userInfo = localUser.getRoomUserInfo();
        String e = "RoomUserInfo:" + userInfo;

        // A user-level value of -1 means no user-specific setting: managers are then always
        // allowed and others follow the room setting; otherwise only 1 allows.
        byte hasRoomPrivateChatPermission = userInfo.hasRoomPrivateChatPermission;
        byte hasUserPrivateChatPermission = userInfo.hasUserPrivateChatPermission;
        if (hasUserPrivateChatPermission == -1) {
            // 用户未独权
            if (localUser.isManager()) {
                return true;
            } else {
                return hasRoomPrivateChatPermission == 1;
            }
        } else {
            // 用户独权
            return hasUserPrivateChatPermission == 1;
        }
    }

    @Override
    public boolean hasPubChatPermission() {
        BaseUser localUser = getLocalUser();
        RoomUserInfo userInfo = localUser.getRoomUserInfo();

        byte hasRoomPubChatPermission = userInfo.hasRoomPubChatPermission;
        byte hasUserPubChatPermission = userInfo.hasUserPubChatPermission;
        if (hasUserPubChatPermission == -1) {
            // 用户未独权
            if (localUser.isManager()) {
                return true;
            } else {
                return hasRoomPubChatPermission == 1;
            }
        } else {
            // 用户独权
            return hasUserPubChatPermission == 1;
        }

    }

    @Override
    public void receiveChatMessageListener(ChatMsgInfo chatMsgInfo) {
        fillDisplayNames(chatMsgInfo);
        chatHistory.add(chatMsgInfo);
        unreadMessages.add(chatMsgInfo);
        if (listener != null) {
            listener.onChatMessage(chatMsgInfo);
        }
    }

    @Override
    public void removeListener(ChatModelListener listener) {
        this.listener = null;
    }

    @Override
    public int sendChatMessage(long userId, String chatMsg) {
        // 1: 允许发送, -7: 无聊天(公聊)权限, -6: 无私聊权限
        int chatMessage;

        long localUserId = getLocalUser().getUserId();
        RolePermissionEngine hasPermissionProxyUser = RolePermissionEngine.getInstance();
        // The general chat permission is checked first, so lacking it returns -7 even for private
        // messages.
        if (!hasPermissionProxyUser.hasPermissions(localUserId, new RolePermission[]{RolePermission.CHAT})) {
            chatMessage = -7;
        } else {
            if (userId != 0L) {
                if (!hasPermissionProxyUser.hasPermissions(localUserId, new RolePermission[]{RolePermission.OPERATE_PRIVATE_CHAT})) {
                    chatMessage = -6;
                } else {
                    chatMessage = 1;
                }
            } else if (!hasPermissionProxyUser.hasPermissions(localUserId, new RolePermission[]{RolePermission.OPERATE_PUBLIC_CHAT})) {
                chatMessage = -7;
            } else {
                chatMessage = 1;
            }
        }

        if (chatMessage != 1) {
            return chatMessage;
        }
        ChatMsgInfo chatMsgInfo = createChatMsgInfo(userId, chatMsg);
        getRoomConfState().chatMsg(chatMsgInfo.srcUserId, chatMsgInfo.dstUserId, new String(chatMsgInfo.msg));
        // Sent messages go into the history but not the unread list; success returns 0, not the 1
        // used for "allowed".
        fillDisplayNames(chatMsgInfo);
        this.chatHistory.add(chatMsgInfo);
        if (this.listener != null) {
            this.listener.onChatMessage(chatMsgInfo);
        }
        return 0;
    }

    @Override
    public boolean sendChatMessage(ChatMsgInfo source) {
        if (source == null) {
            return false;
        }
        // 构造完整的聊天消息对象, 包括srcUser和dstUser的真实信息，尤其是displayName
        ChatMsgInfo chatMsgInfo = createChatMsgInfo(source.dstUserId, new String(source.msg));
        // 发送聊天消息
        getRoomConfState().chatMsg(chatMsgInfo.srcUserId, chatMsgInfo.dstUserId, new String(chatMsgInfo.msg));
        // 填充为空的显示名
        fillDisplayNames(chatMsgInfo);
        if (this.listener != null) {
            this.listener.onChatMessage(chatMsgInfo);
        }
        return true;
    }
}
