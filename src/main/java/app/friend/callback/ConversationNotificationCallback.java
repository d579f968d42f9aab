/*
 * Copies the conversation's notification status from RongIMClient onto the do-not-disturb switch
 * of the friend settings screen.
 */
package app.friend.callback;

import com.ixronix.jytusm.activity.friend.FriendSettingActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class ConversationNotificationCallback extends RongIMClient.ResultCallback {

    private final FriendSettingActivity activity;

    public ConversationNotificationCallback(FriendSettingActivity a){
        this.activity = a;
    }

    @Override
    public void onSuccess(Object o) {
        Conversation.ConversationNotificationStatus notificationStatus = (
                Conversation.ConversationNotificationStatus) o;
        // Only DO_NOT_DISTURB checks the switch; every other status unchecks it. An error leaves
        // the switch as it was.
        if (notificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB){
            activity.sw_isNoDisturbing.setChecked(true);
        }else{
            activity.sw_isNoDisturbing.setChecked(false);
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
