package app.meeting.chat;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.widget.chat.ChatRecyclerView;

/**
 * 记下聊天列表最后一条可见消息的位置
 */
public class ChatScrollListener extends RecyclerView.OnScrollListener {

    public final ChatRecyclerView recyclerView;

    public ChatScrollListener(ChatRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            recyclerView.lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
    }
}
