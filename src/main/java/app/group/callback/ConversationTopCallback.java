/*
 * Mirrors a conversation's pinned state onto the group settings screen: the result delivered by
 * the IM client is read as a Conversation, and its isTop flag sets the sw_isSessionTop switch.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.GroupSettingActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationTopCallback extends RongIMClient.ResultCallback {
    public final GroupSettingActivity activity;

    public ConversationTopCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        Conversation conversation = (Conversation)o;
        // A null result leaves the switch as it was.
        if (conversation != null) {
            if (conversation.isTop()) {
                activity.sw_isSessionTop.setChecked(true);
            } else {
                activity.sw_isSessionTop.setChecked(false);
            }
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
