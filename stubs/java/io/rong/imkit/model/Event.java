// Stand-in for RongCloud IMKit's Event: the events posted on RongContext's event bus.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class Event {

    /** A conversation's notification status changed. */
    public static class ConversationNotificationEvent {
        private final String targetId;
        private final Conversation.ConversationType conversationType;
        private final Conversation.ConversationNotificationStatus status;

        public ConversationNotificationEvent(String targetId, Conversation.ConversationType conversationType, Conversation.ConversationNotificationStatus status) {
            this.targetId = targetId;
            this.conversationType = conversationType;
            this.status = status;
        }

        public String getTargetId() {
            return targetId;
        }

        public Conversation.ConversationType getConversationType() {
            return conversationType;
        }

        public Conversation.ConversationNotificationStatus getStatus() {
            return status;
        }
    }
}
