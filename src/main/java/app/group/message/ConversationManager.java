/*
 * A lazily created singleton that wipes IM data for one conversation, identified by target id and
 * conversation type. clearHistory deletes the local messages and the server-side history.
 * clearConversation chains three steps: a conversation lookup, a local message clear, and removal
 * of the conversation entry through ConversationRemoveCallback.
 */
package app.group.message;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationManager {

    public static volatile ConversationManager instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static ConversationManager getInstance() {
        if (instance == null) {
            synchronized (ConversationManager.class) {
                if (instance == null) {
                    instance = new ConversationManager();
                }
            }
        }
        return instance;
    }

    public void clearHistory(String targetId, Conversation.ConversationType type) {
        RongIM.getInstance().clearMessages(type, targetId, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                Boolean ret = (Boolean) o;
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) { }
        });
        // Issued right after the local clear without waiting for it; the current time as cutoff
        // covers messages up to this moment, and the null callback drops the outcome.
        RongIMClient.getInstance().cleanRemoteHistoryMessages(
                type,
                targetId,
                System.currentTimeMillis(),
                null
        );
    }

    public void clearConversation(String targetId, Conversation.ConversationType type) {
        RongIM.getInstance().getConversation(type, targetId, new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                Conversation conversation = (Conversation) o;
                // Runs only once the lookup succeeds; a failed lookup leaves both the messages and
                // the conversation untouched.
                RongIM.getInstance().clearMessages(
                        type,
                        targetId,
                        new ConversationRemoveCallback(type, targetId)
                );
            }
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) { }
        });
    }

}
