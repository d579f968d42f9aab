/*
 * Passes the result of an asynchronous conversation-list query on to the fragment's history
 * callback, forwarding errors and results only when cb is non-null. On success it also stores the
 * sent time of the list's last conversation in the activity's startTime before handing the list
 * over.
 */
package app.apply;

import com.ixronix.jytusm.activity.ShareReceiveActivity;

import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class HistoryResultCallback extends RongIMClient.ResultCallback {
    public final ShareReceiveActivity activity;
    public final IHistoryDataResultCallback cb;

    public HistoryResultCallback(ShareReceiveActivity activity, IHistoryDataResultCallback cb) {
        this.activity = activity;
        this.cb = cb;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        if (cb != null) {
            cb.onError();
        }
    }

    @Override
    public void onSuccess(Object conversationBean) {
        List<Conversation> conversations = (List<Conversation>) conversationBean;
        // Results that arrive after the activity has begun finishing are dropped, and cb is never
        // told about them.
        if (!activity.isFinishing()) {
            if (cb != null) {
                if (conversations != null && !conversations.isEmpty()) {
                    // For a list of three conversations, the sent time at index 2 is stored; a
                    // null or empty list leaves startTime unchanged but is still passed to cb.
                    activity.startTime = conversations.get(conversations.size() - 1).getSentTime();
                }

                cb.onResult(conversations);
            }
        }
    }
}
