// Stand-in for RongCloud IMKit's ForwardManager: sends the bodies of the chosen messages again,
// one new message each, to every chosen conversation.
package io.rong.imkit.utils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public class ForwardManager {
    private static final ForwardManager INSTANCE = new ForwardManager();

    public static ForwardManager getInstance() {
        return INSTANCE;
    }

    /**
     * Forwards messages (one by one from index, in list order) to each conversation; messageIds
     * name the same messages as stored ids.
     */
    public void forwardMessages(int index, List<Conversation> conversations, List<Integer> messageIds, List<Message> messages) {
        if (conversations == null || messages == null) {
            return;
        }
        for (Conversation conversation : conversations) {
            for (int i = Math.max(index, 0); i < messages.size(); i++) {
                Message source = messages.get(i);
                Message forward = Message.obtain(conversation.getTargetId(), conversation.getConversationType(), source.getContent());
                RongIMClient.getInstance().sendMessage(forward, null, null, null);
            }
        }
    }
}
