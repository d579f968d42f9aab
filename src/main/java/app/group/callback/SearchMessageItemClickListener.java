/*
 * Opens the group conversation at a tapped search result, using the group id and name held by
 * SearchMessageActivity and the sentTime of that result.
 */
package app.group.callback;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.group.SearchMessageActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class SearchMessageItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchMessageActivity activity;

    public SearchMessageItemClickListener(SearchMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        String targetId = activity.groupId;
        // sentTime is stored as a string in each result map. Long.parseLong throws
        // NumberFormatException if it is missing or not a whole number.
        long sentTime = Long.parseLong(activity.searchResults.get(position).get("sentTime"));
        RongIM.getInstance().startConversation(activity.activity, conversationType, targetId, activity.groupName, sentTime);
    }
}
