/*
 * Shows a group's notification status on GroupSettingActivity: sw_isNoDisturbing is checked when
 * the status from the IM client is DO_NOT_DISTURB and cleared for any other value.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.GroupSettingActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class NotificationStatusCallback extends RongIMClient.ResultCallback {
    public final GroupSettingActivity activity;

    public NotificationStatusCallback(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        if ((Conversation.ConversationNotificationStatus)o == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            activity.sw_isNoDisturbing.setChecked(true);
        } else {
            activity.sw_isNoDisturbing.setChecked(false);
        }
    }

    /**
     * Errors leave the switch in whatever state it already had.
     */
    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {

    }
}
