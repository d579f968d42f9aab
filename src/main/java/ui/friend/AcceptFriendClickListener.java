/*
 * Accepts one friend request when its button is tapped. It reaches FriendRequestActivity through
 * the adapter's listener, which must be a FriendRequestAdapterListener. It takes the "requestId"
 * of the request at this row's position and posts to the accept endpoint with that id appended and
 * no body. FriendRequestAcceptCallback receives the activity and the position to handle the reply.
 */
package ui.friend;

import android.view.View;

import com.ixronix.jytusm.activity.friend.FriendRequestActivity;
import com.ixronix.jytusm.adapter.friend.FriendRequestAdapter;

import app.friend.callback.FriendRequestAcceptCallback;
import app.friend.callback.FriendRequestAdapterListener;
import app.net.Http;
import app.net.ImApi;

/**
 * 接受好友请求点击事件
 */
public class AcceptFriendClickListener implements View.OnClickListener {

    public final FriendRequestAdapter adapter;
    public final int position;

    public AcceptFriendClickListener(FriendRequestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FriendRequestAdapter.OnRequestActionListener listener = adapter.listener;
        FriendRequestActivity activity = ((FriendRequestAdapterListener) listener).activity;
        String requestId = activity.requests.get(position).get("requestId");
        ImApi imApi = activity.friendManager;
        FriendRequestAcceptCallback callback = new FriendRequestAcceptCallback(activity, position);
        Http.post(imApi.context, "https://chat.host.example:11449" + "/api/friends/accept/" + requestId, null, null, callback);
    }
}
