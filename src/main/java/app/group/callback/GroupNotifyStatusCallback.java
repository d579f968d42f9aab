/*
 * Completes a RongIM request that changes a group conversation's notification status by posting a
 * ConversationNotificationEvent for activity.groupId and activity.conversationType on
 * RongContext's event bus.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.GroupSettingActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class GroupNotifyStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    private final GroupSettingActivity activity;
    /**
     * Holds the status the caller asked for. It is posted instead of the value handed to
     * onSuccess.
     */
    private final Conversation.ConversationNotificationStatus status;

    public GroupNotifyStatusCallback(GroupSettingActivity activity, Conversation.ConversationNotificationStatus status) {
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        RongContext.getInstance().getEventBus().post(new Event.ConversationNotificationEvent(activity.groupId, activity.conversationType, status));
    }

    /**
     * On error no event is posted, so listeners keep the old status.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
