/*
 * Confirms deletion of a conversation. On submit, the conversation for the activity's targetId and
 * conversationType is cleared through the ConversationManager singleton and the main tab screen is
 * opened. Cancel and neutral do nothing, which leaves the conversation in place.
 */
package app.apply;

import android.content.Intent;

import app.group.message.ConversationManager;
import app.chat.ui.ToastDialog;
import com.ixronix.jytusm.activity.ConversationActivity;
import com.ixronix.jytusm.activity.IndexTabActivity;

/**
 * @Description: 删除会话的监听回调
 */

public class ConversationConfirmCallback implements ToastDialog.ToastDialogCallback {

    public final ConversationActivity activity;

    public ConversationConfirmCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit() {
        ConversationManager.getInstance().clearConversation(activity.targetId, activity.conversationType);
        activity.startActivity(new Intent(activity.activity, IndexTabActivity.class));
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onNeutral() {
    }
}
