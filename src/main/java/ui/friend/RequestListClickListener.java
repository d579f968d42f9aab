/*
 * Deletes one friend request when its row is tapped. It reaches FriendRequestActivity through the
 * adapter's listener, which must be a FriendRequestAdapterListener. It reads the "requestId" at
 * this row's position and sends an HTTP DELETE to the request-list endpoint with that id appended.
 * FriendRequestDeleteCallback receives the activity and the position to act on the reply.
 */
package ui.friend;

import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendRequestActivity;
import com.ixronix.jytusm.adapter.friend.FriendRequestAdapter;

import app.friend.callback.FriendRequestAdapterListener;
import app.friend.callback.FriendRequestDeleteCallback;
import app.net.Http;
import app.net.ImApi;

/**
 * 好友请求列表项点击事件
 */
public class RequestListClickListener implements View.OnClickListener {

    public final FriendRequestAdapter adapter;
    public final int position;

    public RequestListClickListener(FriendRequestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FriendRequestAdapter.OnRequestActionListener listener = adapter.listener;
        FriendRequestActivity activity = ((FriendRequestAdapterListener) listener).activity;
        String requestId = activity.requests.get(position).get("requestId");
        ImApi imApi = activity.friendManager;
        FriendRequestDeleteCallback callback = new FriendRequestDeleteCallback(activity, position);
        Http.delete(imApi.context, "https://chat.host.example:11449/api/friends/request_list/" + requestId, callback);
    }
}
