/*
 * Turns the results of a RongIM group message search into rows for SearchMessageActivity and looks
 * up sender names it does not know. When there are matches it shows the list and the total count.
 * It builds one map per message holding the sender id, the raw and formatted sent time, and a
 * content string. It then requests the user record, through SearchSenderNameCallback, for each
 * distinct sender missing from the "idAndName" map in appPrefs. With no matches it hides the list
 * and shows the no-result view.
 */
package app.group.callback;

import android.view.View;

import com.ixronix.jytusm.activity.group.SearchMessageActivity;
import com.wizhe.jytusm.R;

import app.util2.TextUtils2;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SearchMessagesCallback extends RongIMClient.ResultCallback<List<Message>> {

    private final SearchMessageActivity activity;

    public SearchMessagesCallback(SearchMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // The SDK error is shown as its value and message joined by a colon.
        activity.showInfoDialog(errorCode.getValue() + ":" + errorCode.getMessage(), 1500);
    }

    @Override
    public void onSuccess(List<Message> messages) {
        if (messages.size() > 0) {
            // searchResults is cleared only when there are matches; on an empty result the old
            // rows stay in the list, but the list is hidden.
            activity.searchResults.clear();
            activity.lv_messages.setVisibility(View.VISIBLE);
            activity.ll_totalNum.setVisibility(View.VISIBLE);
            activity.ll_noResult.setVisibility(View.GONE);
            activity.tv_totalNum.setText(String.format(activity.getResources().getString(R.string.SearchMessageActivity_totalNum), messages.size()));

            for (Message message : messages) {
                // Content stays empty for message types other than text and file.
                String content = "";
                if (message.getContent() instanceof TextMessage) {
                    // extractField reads the named field from the message content: "content" for
                    // text, and "name" for files, which get the "[文件] " prefix.
                    content = SearchMessageActivity.extractField(activity, "content", message.getContent()).toString();
                } else if (message.getContent() instanceof FileMessage) {
                    content = TextUtils2.toBuilder("[文件] ").append(SearchMessageActivity.extractField(activity, "name", message.getContent())).toString();
                }
                Map<String, String> map = new HashMap<>();
                map.put("senderUserId", message.getSenderUserId());
                // The raw time is kept as a string next to normalizeTime's display form.
                map.put("sentTime", String.valueOf(message.getSentTime()));
                map.put("sentTimeNormal", activity.normalizeTime(message.getSentTime()));
                map.put("content", content);
                activity.searchResults.add(map);
            }
            // The set keeps each sender once, so 5 results from 2 senders give 2 ids and at most 2
            // lookups.
            HashSet<String> userIds = new HashSet<>();
            for (Map<String, String> map : activity.searchResults) {
                userIds.add(map.get("senderUserId"));
            }
            for (String id : userIds) {
                // Senders already in idAndName are skipped. Each lookup gets the same userIds set,
                // so any of them can tell when every name is known.
                if (!((HashMap<String, String>) activity.appPrefs.getMap("idAndName")).containsKey(id)) {
                    activity.presenter.getUser(id, new SearchSenderNameCallback(activity, id, userIds));
                }
            }
        } else {
            activity.lv_messages.setVisibility(View.GONE);
            activity.ll_totalNum.setVisibility(View.GONE);
            activity.ll_noResult.setVisibility(View.VISIBLE);
        }
    }
}
