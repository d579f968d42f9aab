/*
 * Second step of ConversationManager.clearConversation: once the conversation's messages are
 * cleared, it removes the conversation itself for the type and target id captured at construction.
 */
package app.group.message;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationRemoveCallback extends RongIMClient.ResultCallback {

    public final Conversation.ConversationType type;
    public final String targetId;

    public ConversationRemoveCallback(Conversation.ConversationType type, String targetId) {
        this.type = type;
        this.targetId = targetId;
    }

    @Override
    public void onSuccess(Object o) {
        Boolean ret = (Boolean) o;
        // Reached only on success; a failed clear lands in the empty onError and the conversation
        // stays.
        RongIM.getInstance().removeConversation(
                type,
                targetId,
                null
        );
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
