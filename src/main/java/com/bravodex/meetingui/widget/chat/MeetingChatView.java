package com.bravodex.meetingui.widget.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.widget.BasePopupWindowContentView;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IChatModel;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;

import java.util.ArrayList;
import java.util.List;

import app.contacts.popup.ChatLayoutListener;
import app.contacts.popup.KeyboardHelper;
import app.contacts.popup.ToastUtils2;
import app.meeting.chat.ChatController;
import app.meeting.ui.MeetingChatPresenter;
import app.ui.callback.ItemLongClickListener;
import common.view.ViewUtils;

/**
 * 会中聊天窗口：消息列表、发送对象（所有人或某个参会人）和输入框
 */
public class MeetingChatView extends BasePopupWindowContentView implements View.OnClickListener,
        KeyboardHelper.KeyboardListener, ChatRecyclerView.OnClickChatRecyclerListener, ChatController.ChatCallback {

    public ItemLongClickListener chatContainerListener;
    public ChatRecyclerView messageList;
    public MessageAdapter messageAdapter;
    public View attenderLayout;
    public AttenderAdapter attenderAdapter;
    public TextView targetView;
    public ChatEmotionEditText inputText;
    public TextView sendView;
    public View closeView;
    public KeyboardHelper keyboardHelper;
    public ChatLayoutListener layoutListener;
    public IChatModel chatModel;
    /**
     * 私聊对象，null 表示发给所有人
     */
    public BaseUser targetUser;

    public MeetingChatView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.meeting_chat_view, this, true);
        messageList = findViewById(R.id.rv_chat_messages);
        attenderLayout = findViewById(R.id.rv_chat_attenders);
        targetView = findViewById(R.id.tv_chat_target);
        inputText = findViewById(R.id.et_chat_input);
        sendView = findViewById(R.id.tv_chat_send);
        closeView = findViewById(R.id.iv_chat_close);

        messageAdapter = new MessageAdapter();
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(messageAdapter);
        messageList.setOnClickChatRecyclerListener(this);

        attenderAdapter = new AttenderAdapter(this);
        RecyclerView attenderList = (RecyclerView) attenderLayout;
        attenderList.setLayoutManager(new LinearLayoutManager(context));
        attenderList.setAdapter(attenderAdapter);
        attenderLayout.setVisibility(GONE);

        targetView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        closeView.setOnClickListener(this);

        keyboardHelper = new KeyboardHelper(context);
        layoutListener = new ChatLayoutListener(keyboardHelper, this);
        addOnLayoutChangeListener(layoutListener);

        ChatController chatController = ChatController.getInstance();
        chatModel = chatController.chatModel;
        chatController.callback = this;
        if (chatModel != null) {
            messageAdapter.messages.addAll(chatModel.getCacheChatMsg());
            messageAdapter.notifyDataSetChanged();
            if (chatController.moreMenuView != null) {
                chatController.moreMenuView.setChatMarkNumber(chatModel.getUnReadMsgCount());
            }
        }
        showTarget();
    }

    public void setMeetingChatContainerListener(ItemLongClickListener listener) {
        this.chatContainerListener = listener;
    }

    /**
     * 按当前的公聊、私聊权限设置输入框
     */
    public void refreshChatState() {
        if (chatModel == null) {
            return;
        }
        boolean canChat = targetUser == null ? chatModel.hasPubChatPermission() : chatModel.hasPrivateChatPermission();
        inputText.setEnabled(canChat);
        sendView.setEnabled(canChat);
        if (canChat) {
            inputText.setHint(null);
        } else {
            inputText.setHint(targetUser == null ? R.string.meetingui_pub_chat_not_hint : R.string.meetingui_priv_chat_not_hint);
        }
    }

    public final void showTarget() {
        if (targetUser == null) {
            targetView.setText(R.string.meetingui_chat_send_all);
        } else {
            targetView.setText(ViewUtils.getDisplayName(getContext(), targetUser));
        }
        refreshChatState();
    }

    public final void selectTarget(BaseUser user) {
        targetUser = user;
        attenderLayout.setVisibility(GONE);
        showTarget();
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            keyboardHelper.hideSoftInput(inputText);
            dismissPopup();
        } else if (v == targetView) {
            if (attenderLayout.getVisibility() == VISIBLE) {
                attenderLayout.setVisibility(GONE);
                return;
            }
            MeetingChatPresenter presenter = (MeetingChatPresenter) chatContainerListener;
            if (presenter != null) {
                attenderAdapter.localUser = presenter.getLocalUser();
                attenderAdapter.updateAttenders(presenter.getChatUsers());
            }
            attenderLayout.setVisibility(VISIBLE);
        } else if (v == sendView) {
            sendMessage();
        }
    }

    public final void sendMessage() {
        String text = inputText.getText() == null ? "" : inputText.getText().toString();
        if (text.trim().isEmpty() || chatModel == null) {
            return;
        }
        int code = chatModel.sendChatMessage(targetUser == null ? 0L : targetUser.getUserId(), text);
        if (code == -7) {
            ToastUtils2.showToast(getContext(), R.string.meetingui_permission_pub_chat_not_allow);
        } else if (code == -6) {
            ToastUtils2.showToast(getContext(), R.string.meetingui_permission_private_chat_not_allow);
        } else {
            inputText.setText("");
        }
    }

    @Override
    public void onChatMessage(final ChatMsgInfo chatMsgInfo) {
        post(() -> {
            messageAdapter.messages.add(chatMsgInfo);
            messageAdapter.notifyItemInserted(messageAdapter.messages.size() - 1);
            messageList.scrollToPosition(messageAdapter.messages.size() - 1);
            if (chatModel != null) {
                // 窗口打开时收到的消息即为已读
                chatModel.getCacheChatMsg();
                ChatController chatController = ChatController.getInstance();
                if (chatController.moreMenuView != null) {
                    chatController.moreMenuView.setChatMarkNumber(chatModel.getUnReadMsgCount());
                }
            }
        });
    }

    @Override
    public void onChatPermissionChanged() {
        post(this::refreshChatState);
    }

    public void onKeyboardShown(int height) {
        if (messageAdapter.getItemCount() > 0) {
            messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    public void onKeyboardHidden(int height) {
        inputText.clearFocus();
    }

    public void onChatListClicked() {
        keyboardHelper.hideSoftInput(inputText);
        attenderLayout.setVisibility(GONE);
    }

    /**
     * 窗口关闭时解除与聊天控制器的关联
     */
    public void release() {
        ChatController chatController = ChatController.getInstance();
        if (chatController.callback == this) {
            chatController.callback = null;
        }
        removeOnLayoutChangeListener(layoutListener);
        keyboardHelper.hideSoftInput(inputText);
    }

    public static class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<ChatMsgInfo> messages = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_chat_message_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ChatMsgInfo info = messages.get(position);
            TextView nameView = holder.itemView.findViewById(R.id.tv_chat_msg_name);
            TextView textView = holder.itemView.findViewById(R.id.tv_chat_msg_text);
            String src = info.srcRealUser == null ? null : info.srcRealUser.displayName;
            String name = src == null ? String.valueOf(info.srcUserId) : src;
            if (info.dstUserId != 0 && info.dstRealUser != null && info.dstRealUser.displayName != null) {
                name = name + " -> " + info.dstRealUser.displayName;
            }
            if (info.time != null) {
                name = name + "  " + info.time;
            }
            nameView.setText(name);
            textView.setText(ViewUtils.parseEmotions(holder.itemView.getContext(),
                    info.msg == null ? "" : new String(info.msg)));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    /**
     * 可以私聊的参会人，第一项是“所有人”
     */
    public static class AttenderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final MeetingChatView chatView;
        public BaseUser localUser;
        public final List<BaseUser> attenders = new ArrayList<>();

        public AttenderAdapter(MeetingChatView chatView) {
            this.chatView = chatView;
        }

        /**
         * 本地用户不在列表中
         */
        public void updateAttenders(List<BaseUser> users) {
            attenders.clear();
            if (users != null) {
                for (BaseUser user : users) {
                    if (localUser == null || user.getUserId() != localUser.getUserId()) {
                        attenders.add(user);
                    }
                }
            }
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.meeting_chat_attender_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView nameView = holder.itemView.findViewById(R.id.tv_chat_attender_name);
            final BaseUser user = position == 0 ? null : attenders.get(position - 1);
            if (user == null) {
                nameView.setText(R.string.meetingui_chat_send_all);
            } else {
                nameView.setText(ViewUtils.getDisplayName(holder.itemView.getContext(), user));
            }
            holder.itemView.setOnClickListener(v -> chatView.selectTarget(user));
        }

        @Override
        public int getItemCount() {
            return attenders.size() + 1;
        }
    }
}
