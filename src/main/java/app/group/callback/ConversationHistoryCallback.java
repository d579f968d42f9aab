/*
 * Adapts a RongIMClient result to an IHistoryDataResultCallback for SelectConversation2Activity,
 * passing the conversation list on unchanged after storing the sent time of its last entry on the
 * activity.
 */
package app.group.callback;

import com.ixronix.jytusm.activity.group.SelectConversation2Activity;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class ConversationHistoryCallback extends RongIMClient.ResultCallback {
    public final SelectConversation2Activity activity;
    public final IHistoryDataResultCallback callback;

    public ConversationHistoryCallback(SelectConversation2Activity activity,IHistoryDataResultCallback callback) {
        this.activity = activity;
        this.callback = callback;

    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
        if (callback != null) {
            callback.onError();
        }
    }

    @Override
    public void onSuccess(Object o) {
        List<Conversation> conversationList = (List<Conversation>) o;

        // Once the activity is finishing, nothing is delivered; onError has no such check.
        if (!activity.isFinishing() && callback != null) {
            if (conversationList != null && !conversationList.isEmpty()) {
                // A null or empty list leaves lastSentTime unchanged but is still passed to
                // onResult.
                activity.lastSentTime = conversationList.get(conversationList.size() - 1).getSentTime();
            }
            callback.onResult(conversationList);
        }

    }
}
