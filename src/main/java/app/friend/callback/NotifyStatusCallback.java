package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendSettingActivity;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Result of changing the private conversation's notification status; on success the change is
 * broadcast on the IM event bus.
 */
public class NotifyStatusCallback extends RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> {

    private final FriendSettingActivity activity;
    private final Conversation.ConversationNotificationStatus status;

    public NotifyStatusCallback(FriendSettingActivity a, Conversation.ConversationNotificationStatus status){
        this.activity = a;
        this.status = status;
    }

    @Override
    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        RongContext.getInstance().getEventBus().post(new Event.ConversationNotificationEvent(activity.userId, activity.conversationType, status));
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.showInfoDialog(errorCode.getValue() + ":" + errorCode.getMessage(), 1500);
    }
}
