// Stand-in for RongCloud IMLib's RongIMClient. No IM server is reached: connect() takes the token
// as the signed-in user's id, and each user's conversations and messages live in memory in this
// process. Sending stores the message in its conversation, answers the send callback and tells
// the registered receive listeners; history, search, pinning, notification status, delete and
// clear work on that store. Callbacks run on the main thread, as the app's UI code expects.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        NOT_CONNECTED(1, "not connected to the IM service"),
        PARAMETER_ERROR(2, "parameter error"),
        TOKEN_INCORRECT(3, "token incorrect");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    /** Told of every message the store takes; left is how many more follow in the same batch. */
    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    /** One user's conversations, messages and notification settings. */
    private static class Store {
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
        final Map<String, Conversation.ConversationNotificationStatus> statuses = new HashMap<>();
        int lastMessageId;
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Store> stores = new HashMap<>();
    private final List<OnReceiveMessageListener> receiveListeners = new CopyOnWriteArrayList<>();
    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in the user the token stands for: this stand-in takes the token as the user id. */
    public void connect(String token, final ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            post(() -> {
                if (callback != null) callback.onTokenIncorrect();
            });
            return;
        }
        synchronized (this) {
            currentUserId = token;
            if (!stores.containsKey(token)) {
                stores.put(token, new Store());
            }
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        post(() -> {
            if (callback != null) callback.onSuccess(token);
        });
    }

    public void logout() {
        synchronized (this) {
            currentUserId = null;
        }
        setStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListeners.remove(listener);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus newStatus) {
        synchronized (this) {
            status = newStatus;
        }
    }

    // ---- sending ----

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        store(message, callback);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        store(message, callback);
    }

    private void store(final Message message, final IRongCallback.ISendMessageCallback callback) {
        final ErrorCode error;
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                error = ErrorCode.NOT_CONNECTED;
            } else if (message == null || message.getConversationType() == null
                    || TextUtils.isEmpty(message.getTargetId()) || message.getContent() == null) {
                error = ErrorCode.PARAMETER_ERROR;
            } else {
                error = null;
                message.setMessageId(++store.lastMessageId);
                message.setSenderUserId(currentUserId);
                message.setSentTime(System.currentTimeMillis());
                // The media stays where it is: the store serves it from its local file.
                MessageContent content = message.getContent();
                if (content instanceof FileMessage && ((FileMessage) content).getMediaUrl() == null) {
                    ((FileMessage) content).setMediaUrl(((FileMessage) content).getLocalPath());
                } else if (content instanceof ImageMessage && ((ImageMessage) content).getMediaUrl() == null) {
                    ((ImageMessage) content).setMediaUrl(((ImageMessage) content).getLocalUri());
                }
                String key = key(message.getConversationType(), message.getTargetId());
                List<Message> list = store.messages.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    store.messages.put(key, list);
                }
                list.add(message);
                Conversation conversation = store.conversations.get(key);
                if (conversation == null) {
                    conversation = Conversation.obtain(message.getConversationType(), message.getTargetId(), null);
                    store.conversations.put(key, conversation);
                }
                conversation.setLatestMessage(message);
            }
        }
        post(() -> {
            if (error != null) {
                if (callback != null) callback.onError(message, error);
                return;
            }
            if (callback != null) {
                callback.onAttached(message);
                if (callback instanceof IRongCallback.ISendMediaMessageCallback) {
                    ((IRongCallback.ISendMediaMessageCallback) callback).onProgress(message, 100);
                }
                callback.onSuccess(message);
            }
            for (OnReceiveMessageListener l : receiveListeners) {
                l.onReceived(message, 0);
            }
        });
    }

    // ---- conversations ----

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        final Conversation conversation;
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            conversation = store.conversations.get(key(type, targetId));
        }
        succeed(callback, conversation);
    }

    /**
     * Conversations of the given types, latest first; with timeStamp > 0 only those whose latest
     * message is older than it, at most count of them when count > 0.
     */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count, Conversation.ConversationType... types) {
        List<Conversation> result = new ArrayList<>();
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            Set<Conversation.ConversationType> wanted = new HashSet<>(Arrays.asList(types));
            for (Conversation c : store.conversations.values()) {
                if ((wanted.isEmpty() || wanted.contains(c.getConversationType()))
                        && (timeStamp <= 0 || c.getSentTime() < timeStamp)) {
                    result.add(c);
                }
            }
        }
        Collections.sort(result, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        if (count > 0 && result.size() > count) {
            result = new ArrayList<>(result.subList(0, count));
        }
        succeed(callback, result);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            removed = store.conversations.remove(key(type, targetId)) != null;
        }
        succeed(callback, removed);
    }

    /** Pins or unpins; a missing conversation is created first only when needCreate is set. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, boolean needCreate, ResultCallback<Boolean> callback) {
        boolean done;
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            String key = key(type, targetId);
            Conversation conversation = store.conversations.get(key);
            if (conversation == null && needCreate) {
                conversation = Conversation.obtain(type, targetId, null);
                store.conversations.put(key, conversation);
            }
            done = conversation != null;
            if (done) {
                conversation.setTop(isTop);
            }
        }
        succeed(callback, done);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus result;
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            result = store.statuses.get(key(type, targetId));
        }
        succeed(callback, result == null ? Conversation.ConversationNotificationStatus.NOTIFY : result);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus notificationStatus, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            String key = key(type, targetId);
            store.statuses.put(key, notificationStatus);
            Conversation conversation = store.conversations.get(key);
            if (conversation != null) {
                conversation.setNotificationStatus(notificationStatus);
            }
        }
        succeed(callback, notificationStatus);
    }

    // ---- messages ----

    /**
     * Messages of one conversation whose body has the given type name (all types when null),
     * newest first; older than oldestMessageId when it is > 0, at most count when count > 0.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, String objectName, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            List<Message> list = store.messages.get(key(type, targetId));
            if (list != null) {
                for (int i = list.size() - 1; i >= 0 && (count <= 0 || result.size() < count); i--) {
                    Message m = list.get(i);
                    if ((objectName == null || objectName.equals(m.getObjectName()))
                            && (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId)) {
                        result.add(m);
                    }
                }
            }
        }
        succeed(callback, result);
    }

    /**
     * Messages of one conversation whose text (a text message's content, a file's name) holds the
     * keyword, newest first; sent before beginTime when it is > 0, at most count when count > 0.
     */
    public void searchMessages(Conversation.ConversationType type, String targetId, String keyword, int count, long beginTime, ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            List<Message> list = store.messages.get(key(type, targetId));
            if (list != null && !TextUtils.isEmpty(keyword)) {
                for (int i = list.size() - 1; i >= 0 && (count <= 0 || result.size() < count); i--) {
                    Message m = list.get(i);
                    String text = searchableText(m.getContent());
                    if (text != null && text.contains(keyword) && (beginTime <= 0 || m.getSentTime() < beginTime)) {
                        result.add(m);
                    }
                }
            }
        }
        succeed(callback, result);
    }

    private static String searchableText(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof FileMessage) {
            return ((FileMessage) content).getName();
        }
        return null;
    }

    /** Deletes the conversation's messages; the conversation itself stays listed. */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            String key = key(type, targetId);
            store.messages.remove(key);
            Conversation conversation = store.conversations.get(key);
            if (conversation != null) {
                conversation.setLatestMessage(null);
            }
        }
        succeed(callback, true);
    }

    /** Deletes the conversation's messages sent at or before recordTime. */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, OperationCallback callback) {
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            String key = key(type, targetId);
            List<Message> list = store.messages.get(key);
            if (list != null) {
                for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                    if (it.next().getSentTime() <= recordTime) {
                        it.remove();
                    }
                }
                refreshLatest(store, key, list);
            }
        }
        succeed(callback);
    }

    /** Deletes the given messages (matched by id) from the conversation. */
    public void deleteRemoteMessages(Conversation.ConversationType type, String targetId, Message[] messages, OperationCallback callback) {
        synchronized (this) {
            Store store = currentStore();
            if (store == null) {
                fail(callback, ErrorCode.NOT_CONNECTED);
                return;
            }
            if (messages == null) {
                fail(callback, ErrorCode.PARAMETER_ERROR);
                return;
            }
            Set<Integer> ids = new HashSet<>();
            for (Message m : messages) {
                ids.add(m.getMessageId());
            }
            String key = key(type, targetId);
            List<Message> list = store.messages.get(key);
            if (list != null) {
                for (Iterator<Message> it = list.iterator(); it.hasNext(); ) {
                    if (ids.contains(it.next().getMessageId())) {
                        it.remove();
                    }
                }
                refreshLatest(store, key, list);
            }
        }
        succeed(callback);
    }

    private static void refreshLatest(Store store, String key, List<Message> list) {
        Conversation conversation = store.conversations.get(key);
        if (conversation != null) {
            conversation.setLatestMessage(list.isEmpty() ? null : list.get(list.size() - 1));
        }
    }

    // ---- helpers ----

    private Store currentStore() {
        return currentUserId == null ? null : stores.get(currentUserId);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    private <T> void succeed(final ResultCallback<T> callback, final T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    private void succeed(final OperationCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    private void fail(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback != null) post(() -> callback.onError(code));
    }

    private void fail(final OperationCallback callback, final ErrorCode code) {
        if (callback != null) post(() -> callback.onError(code));
    }
}
