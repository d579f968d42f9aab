package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendSettingActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * Sets the pin-to-top switch to match the private conversation's state.
 */
public class ConversationTopCallback extends RongIMClient.ResultCallback<Conversation> {

    private final FriendSettingActivity activity;

    public ConversationTopCallback(FriendSettingActivity a){
        this.activity = a;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // A null conversation (no messages yet) leaves the switch unchanged.
        if (conversation != null) {
            activity.sw_isSessionTop.setChecked(conversation.isTop());
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
    }
}
