package app.meeting.chat;

import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.interfaces.IChatModel;
import com.ixrodor.meeting.listeners.ChatModelListener;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

/**
 * 会中聊天的唯一监听者：收到消息时刷新“更多”菜单上的未读数，并转给打开着的聊天窗口
 */
public class ChatController implements ChatModelListener {

    public static ChatController instance;

    public IChatModel chatModel;

    /**
     * 打开着的聊天窗口
     */
    public ChatCallback callback;

    /**
     * 显示未读数的“更多”菜单
     */
    public MoreMenuHost moreMenuView;

    public static synchronized ChatController getInstance() {
        if (instance == null) {
            instance = new ChatController();
            instance.chatModel = (IChatModel) MeetingModule.getInstance().getModel("CHAT_MODEL");
            if (instance.chatModel != null) {
                instance.chatModel.addListener(instance);
            }
        }
        return instance;
    }

    @Override
    public void onChatMessage(ChatMsgInfo chatMsgInfo) {
        MoreMenuHost menu = moreMenuView;
        if (menu != null && chatModel != null) {
            menu.setChatMarkNumber(chatModel.getUnReadMsgCount());
        }
        ChatCallback chatCallback = callback;
        if (chatCallback != null) {
            chatCallback.onChatMessage(chatMsgInfo);
        }
    }

    @Override
    public void onChatPermissionChanged() {
        ChatCallback chatCallback = callback;
        if (chatCallback != null) {
            chatCallback.onChatPermissionChanged();
        }
    }

    public interface MoreMenuHost {
        void setChatMarkNumber(int count);
    }

    public interface ChatCallback {
        void onChatMessage(ChatMsgInfo chatMsgInfo);

        void onChatPermissionChanged();
    }
}
