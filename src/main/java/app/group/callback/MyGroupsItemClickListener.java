package app.group.callback;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.group.MyGroupsActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * Opens the group chat for a tapped row.
 */
public class MyGroupsItemClickListener implements AdapterView.OnItemClickListener {
    public final MyGroupsActivity activity;

    public MyGroupsItemClickListener(MyGroupsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.GROUP;
        // Rows at or past groups.size() are footers, such as the total count, so they have no group
        // behind them and are ignored.
        if(position >= activity.groups.size()) {
            return;
        }
        String targetId = activity.groups.get(position).get("id").toString();
        String title = activity.groups.get(position).get("name").toString();
        RongIM.getInstance().startConversation(activity.activity, conversationType, targetId, title, null);
    }
}
