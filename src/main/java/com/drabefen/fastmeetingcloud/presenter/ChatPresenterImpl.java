package com.drabefen.fastmeetingcloud.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.EventDto.ChatEvent;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.contract.IChatFragmentContract;
import com.drabefen.fastmeetingcloud.model.DetailMsg;
import com.drabefen.fastmeetingcloud.util.TimeUtil;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.interfaceclass.BaseUiHandler;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.ChatModel;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.StringUtils;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.ChatProxyUser;

import app.util2.TextUtils2;

import analytics.agent.UmsAgent;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects incoming chat messages off the UI thread and delivers them to the view in batches.
 * While the view is hidden or the user is scrolled back, it only keeps counts.
 */
public class ChatPresenterImpl implements IChatFragmentContract.IChatPresenter,
        ChatModel.OnChatMsgListener {

    public static final int DELAY_NOTIFY_CHAT_MSG = 500;

    public static final String TAG = "ChatPresenterImpl";

    public final List<DetailMsg> msgList = new LinkedList<>();

    public List<DetailMsg> cacheMsgs = new LinkedList<>();

    /**
     * It starts true, so the first message schedules a delivery. It stays false while a delivery
     * is pending, so later messages just join the cache.
     */
    public AtomicBoolean isRunnableCalled = new AtomicBoolean(true);
    public AtomicLong lastRunnableCalledTime = new AtomicLong(0);

    public UserModel userModel;
    public ChatModel chatModel;

    public IChatFragmentContract.IChatView chatView;

    public long userId = ChatModel.USER_ID_SEND_MSG_TO_ALL;
    public BaseUser user;
    public String inputMsg = "";

    public boolean backCalled = false;

    public BaseUiHandler uiHandler;

    /**
     * whether the user is looking the past chat message
     */
    public boolean scrolling;

    public int unreadMsgCount = 0;

    public int newMsgToShowCount = 0;

    public ChatPresenterImpl(IChatFragmentContract.IChatView chatView) {
        this.chatView = chatView;
        chatView.setPresenter(this);

        uiHandler = new BaseUiHandler(null);
    }

    private DetailMsg createDetailMsg(ChatMsgInfo chatMsgInfo) {
        int msgType = getMsgType(chatMsgInfo);
        String displayName = chatMsgInfo.srcRealUser.displayName;
        if (displayName == null || displayName.isEmpty()) {
            displayName = getNickName(chatMsgInfo);
        }

        SpannableStringBuilder msgTitle = createMsgTitle(chatMsgInfo, displayName);
        // The raw srcRealUser.displayName is stored, not the nickname fallback used for the title,
        // so it can be null or empty here.
        return new DetailMsg(chatMsgInfo, chatMsgInfo.srcRealUser.displayName, msgTitle, msgType);
    }

    private SpannableStringBuilder createMsgTitle(ChatMsgInfo chatMsg, String speakerName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        if (chatModel.isMsgFromLocalUser(chatMsg)) { // message sent by the local user
            if (chatModel.isMsgToAllUsers(chatMsg)) { // to all tip
                builder.append(TimeUtil.formatNowDate() + context.getString(R.string.hst_chat_rescve_all));
                return builder;
            }

            // single speak tip
            builder.append(TimeUtil.formatNowDate() + " ");
            builder.append(context.getString(R.string.hst_chat_rescve_yu));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    context.getResources().getColor(R.color.textcolor_3290f6));
            ChatProxyUser chatProxyUser = chatMsg.dstRealUser;
            if (chatProxyUser != null && chatProxyUser.displayName != null) {
                // The value 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, so the colour also covers text
                // inserted at the span's end.
                builder.append(chatProxyUser.displayName, colorSpan, 33);
            } else {
                builder.append(" ", colorSpan, 33);
            }

            builder.append(context.getString(R.string.hst_chat_rescve_shuo));
            return builder;
        }

        // sent to all
        if (chatModel.isMsgToAllUsers(chatMsg)) {
            builder.append(TextUtils2.concatPair(speakerName, " ").append(TimeUtil.formatNowDate()).toString());
            return builder;
        }

        // to single speak
        builder.append(TextUtils2.toBuilder(speakerName).append(context.getString(R.string.hst_chat_sendto)).toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                context.getResources().getColor(R.color.textcolor_3290f6));
        builder.append(context.getString(R.string.hst_chat_sendto_you), colorSpan, 33);
        builder.append(context.getString(R.string.hst_chat_sendto_said) + TimeUtil.formatNowDate());

        return builder;
    }

    private int getMsgType(ChatMsgInfo chatMsg) {
        return chatModel.isMsgFromLocalUser(chatMsg) ? 1 : 0;
    }

    @Override
    public List<DetailMsg> getChatMsgs() {
        return new ArrayList<DetailMsg>(msgList);
    }

    private String getNickName(ChatMsgInfo chatMsg) {
        BaseUser chatUser = userModel.getUserById(chatMsg.srcUserId);
        if (chatUser != null) {

            return chatUser.getNickName();
        }
        return String.valueOf(chatMsg.srcUserId);
    }

    @Override
    public long getUserId() {
        return userId;
    }

    @Override
    public void onBack() {
        if (!backCalled) {
            chatView.hideSoftInput();
            TextUtils2.sendBaseDto(BaseDto.MEETINGACTIVITY_HIDE_POP_FRAGMENT, EventBus.getDefault());
            backCalled = true;
        }
    }

    @Override
    public void onChatMessage(ChatMsgInfo chatMsgInfo) {
        DetailMsg detailMsg = createDetailMsg(chatMsgInfo);
        synchronized (this) {
            cacheMsgs.add(detailMsg);
        }

        // Throttles UI delivery to at most one batch every 500 ms. For example, if the last
        // delivery was 200 ms ago, the next one is posted with a 300 ms delay. Messages arriving
        // while a post is pending ride along in the cache.
        if (!isRunnableCalled.get()) {
            return;
        }

        long curTime = System.currentTimeMillis();
        isRunnableCalled.set(false);

        long distTime = curTime - lastRunnableCalledTime.get();
        if (distTime > DELAY_NOTIFY_CHAT_MSG) {
            postChatMsgToUi(0);
        } else {
            postChatMsgToUi(DELAY_NOTIFY_CHAT_MSG - distTime);
        }
    }

    private void postChatMsgToUi(long delay) {
        uiHandler.postDelayEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                isRunnableCalled.set(true);
                lastRunnableCalledTime.set(System.currentTimeMillis());

                // The cache list is swapped out under the lock rather than cleared. That way the
                // copy handed to the view cannot change while other threads keep adding messages.
                List<DetailMsg> cacheMsgsCopy = null;
                synchronized (ChatPresenterImpl.this) {
                    cacheMsgsCopy = cacheMsgs;
                    msgList.addAll(cacheMsgsCopy);
                    cacheMsgs = new LinkedList<DetailMsg>();
                }

                // msgList already holds these messages. The counters record how many trailing
                // entries still have to be pushed to the view later, through pushNewMsgsToList.
                if (!chatView.isActive()) {
                    unreadMsgCount += cacheMsgsCopy.size();
                    notifyUnreadMsgChanged(BaseDto.UNREAD_CHAT_MSG_COUNT);
                } else {
                    if (!scrolling) {
                        chatView.showMsgToList(false, null, cacheMsgsCopy);
                    } else { // user is looking the past chat msg
                        newMsgToShowCount += cacheMsgsCopy.size();
                    }
                }
            }
        }, delay);
    }

    @Override
    public void onChatPermissionChanged() {
        uiHandler.postEx(new BaseUiHandler.UiRunnable() {
            @Override
            public void runOnUiThread() {
                setInputLayoutState();
            }
        });
    }

    @Override
    public void onChatViewVisible() {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        UmsAgent.onEvent("chat_load");

        backCalled = false;
        resetUnreadMsgAndSetListToBottom();
    }

    @Override
    public void onInputMsg(CharSequence charSequence) {
        if (userModel.getLocalUser().checkPubChatPermission() || userModel.getLocalUser().checkP2pChatPermission()) {

            String hint = charSequence.toString();
            if (!StringUtils.isEmptyChat(charSequence.toString())) {
                // With a private target selected, the send button is disabled when removing the
                // @nickname leaves nothing to send. For example, "@Bob" alone cannot be sent.
                if (userId != 0 && StringUtils.removeString(hint, hint.indexOf("@"), user.getNickName().length()).length() == 0) {
                    chatView.setSendMsgButtonState(false);
                } else {
                    chatView.setSendMsgButtonState(true);
                }
            } else {
                chatView.setSendMsgButtonState(false);
            }

            boolean isSingleChatManager = userModel.getLocalUser().checkP2pChatPermission();
            // The user picker opens only when a character was added, not deleted, that character
            // is '@', and no private target is chosen yet.
            if (charSequence.length() > 0) {
                if (isSingleChatManager
                        && charSequence.length() > inputMsg.length()
                        && charSequence.charAt(charSequence.length() - 1) == '@'
                        && userId == 0) {
                    chatView.showTotalUserDialog();
                }
            }

            inputMsg = charSequence.toString();
            if (userId != 0) {
                // Deleting the target's nickname from the input falls back to sending to everyone.
                if (user != null && !inputMsg.contains(user.getNickName())) {
                    userId = 0;
                    user = null;
                }
            }
        }
    }

    @Override
    public void onMsgListScroll(boolean scrolling) {
        // When scrolling stops, the messages that arrived during the scroll are flushed to the
        // view.
        if (!scrolling && this.scrolling) {
            if (newMsgToShowCount != 0) {
                pushNewMsgsToList(newMsgToShowCount);
                newMsgToShowCount = 0;
            }
        }

        this.scrolling = scrolling;
    }

    @Override
    public void onResume() {
        if (chatView.isActive()) {
            resetUnreadMsgAndSetListToBottom();
        }
    }

    @Override
    public void onSendMsg(long sendMsgTarget, String msg) {
        UserModel userModel = UserModel.getInstance();
        BaseUser localUser = userModel.getLocalUser();
        Context context = ApplicationInstance.getInstance().getApplicationContext();

        if (sendMsgTarget == ChatModel.USER_ID_SEND_MSG_TO_ALL) {
            if (localUser.isMainSpeakerDone()) {
                UmsAgent.onEvent("chat_presenter_send");
            } else if (localUser.isChair()) {
                UmsAgent.onEvent("chat_host_send");
            } else if (localUser.isAttender()) {
                UmsAgent.onEvent("chat_attendee_send");
            }
        } else {
            UmsAgent.onEvent("chat_private_send");
        }

        if (!NetUtils.isNetworkAvailable()) {
            chatView.showNetworkDisableToast();
            return;
        }

        // For private messages, the "@nickname" mention is removed before sending. This expects
        // user to be set whenever the target is not everyone.
        String realMsg = msg;
        if (sendMsgTarget != ChatModel.USER_ID_SEND_MSG_TO_ALL) {
            int index = msg.indexOf("@" + user.getNickName());
            realMsg = StringUtils.removeString(msg, index, user.getNickName().length());
        }
        ChatMsgInfo chatMsgInfo = chatModel.sendChatMessage(sendMsgTarget, realMsg);

        DetailMsg detailMsg = createDetailMsg(chatMsgInfo);
        // A sent message goes straight into msgList and the view, skipping the throttled cache.
        synchronized (this) {
            msgList.add(detailMsg);
        }

        chatView.showMsgToList(true, detailMsg, null);
        chatView.setInputText("");
    }

    @Override
    public void onStop() {
        chatModel.setOnChatMstListener(null);
    }

    @Override
    public void saveUserId(BaseUser user) {
        this.user = user;
        this.userId = user.getUserID();
        chatView.setInputText(inputMsg + user.getNickName());
        chatView.reParseEmojiText();
    }

    @Override
    public void start() {
        uiHandler.setAttachedActivity(chatView.getWeakReferenceActivity());

        userModel = UserModel.getInstance();
        chatModel = ChatModel.getInstance();
        chatModel.setOnChatMstListener(this);

        initCacheChatMsg();

        setInputLayoutState();
    }

    private void initCacheChatMsg() {
        List<ChatMsgInfo> cacheMsgs = chatModel.getCacheChatMsg();
        synchronized (this) {
            for (ChatMsgInfo chatMsgInfo : cacheMsgs) {
                DetailMsg detailMsg = createDetailMsg(chatMsgInfo);
                msgList.add(detailMsg);
            }
        }
    }

    private void notifyUnreadMsgChanged(int what) {
        EventBus dtoBus = EventBus.getDefault();
        ChatEvent dto = new ChatEvent(what, unreadMsgCount);
        dtoBus.post(dto);
    }

    private void pushNewMsgsToList(int msgCount) {
        List<DetailMsg> addToListMsgs = null;
        synchronized (this) {
            int size = msgList.size();
            // This takes the last msgCount entries as a view backed by msgList, not a copy.
            // msgCount must not exceed the list size, or subList throws.
            addToListMsgs = msgList.subList(size - msgCount, size);
        }
        chatView.showMsgToList(false, null, addToListMsgs);
    }

    private void resetUnreadMsgAndSetListToBottom() {
        resetUnreadMsgCountAndPushToList();
        chatView.setMsgListToBottom();
    }

    /**
     * Unread messages are pushed before the count resets and listeners hear the new count of 0.
     */
    private void resetUnreadMsgCountAndPushToList() {
        if (unreadMsgCount != 0) {
            pushNewMsgsToList(unreadMsgCount);
            unreadMsgCount = 0;
            notifyUnreadMsgChanged(BaseDto.UNREAD_CHAT_MSG_COUNT);
        }
    }

    private void setInputLayoutState() {
        boolean canWritePublicChat = userModel.getLocalUser().checkPubChatPermission();
        boolean canWritePrivateChat = userModel.getLocalUser().checkP2pChatPermission();

        TextUtils2.logInfoBool("local hst_user chat permission = ", canWritePublicChat, TAG);
        chatView.setInputTextViewState(canWritePublicChat, canWritePrivateChat);

        if (canWritePublicChat || canWritePrivateChat) {
            if (StringUtils.isEmptyChat(chatView.getInputText())) {
                chatView.setSendMsgButtonState(false);
            } else {
                chatView.setSendMsgButtonState(true);
            }
        } else {
            chatView.setSendMsgButtonState(false);
        }
    }

}
