/*
 * Opens the private conversation with the searched friend at the time of the tapped search result.
 */
package app.friend.callback;

import android.view.View;
import android.widget.AdapterView;

import com.ixronix.jytusm.activity.friend.FriendSearchActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 搜索结果ListView条目点击监听器
 */
public class FriendSearchItemClickListener implements AdapterView.OnItemClickListener {

    private final FriendSearchActivity activity;

    public FriendSearchItemClickListener(FriendSearchActivity a){
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Conversation.ConversationType conversationType;
        conversationType = Conversation.ConversationType.PRIVATE;
        String targetId = activity.targetId;
        //查询到消息的时间
        long sentTime = Long.parseLong(activity.searchResults.get(position).get("sentTime"));
        RongIM.getInstance().startConversation(activity.activity, conversationType, targetId, activity.targetName, sentTime);
    }
}
