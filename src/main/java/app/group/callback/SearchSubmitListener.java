/*
 * Starts a message search in the current group when the user submits the search field with the IME
 * send action or Enter. It trims the text and ignores empty input. It then stores the keyword on
 * the adapter, runs RongIMClient.searchMessages with a SearchMessagesCallback, and hides the
 * keyboard.
 */
package app.group.callback;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixronix.jytusm.activity.group.SearchMessageActivity;

import app.util2.TextUtils2;

import app.util4.CommonUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class SearchSubmitListener implements TextView.OnEditorActionListener {

    private final SearchMessageActivity activity;

    public SearchSubmitListener(SearchMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // A hardware Enter sends a down and an up event. The down event is consumed and only
            // ACTION_UP goes on, so each press runs one search.
            if (event != null && event.getAction() != KeyEvent.ACTION_UP) return true;

            String key = TextUtils2.getTrimmedText(activity.et_search);
            // Blank or space-only input is consumed without searching.
            if (key.isEmpty()) return true;

            activity.adapter.keyword = key;
            RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP,
                    activity.groupId, key, 0, 0, new SearchMessagesCallback(activity));
            CommonUtils.hideKeyboard(activity.activity);
            return true;
        }
        // Other editor actions return false, so their default handling still runs.
        return false;
    }
}
