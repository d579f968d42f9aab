/*
 * Shows the list of incoming friend requests. onCreate sends a PUT to the server's clear_unread
 * endpoint and attaches a vertical RecyclerView whose adapter wraps the requests list. It then
 * asks ImApi for the requests and sets the adapter's listener. The list callback, the refresh
 * callback and the adapter listener each receive this activity. The requests list is the state
 * they share with the adapter. The back arrow finishes the activity.
 */
package com.ixronix.jytusm.activity.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.adapter.friend.FriendRequestAdapter;
import com.wizhe.jytusm.R;

import app.net.HttpRequest2;
import app.net.ImApi;
import app.friend.callback.FriendRequestAdapterListener;
import app.friend.callback.FriendRequestListCallback;
import app.friend.callback.FriendRequestRefreshCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendRequestActivity extends BaseActivity {

    @BindView(R.id.rv_requests)
    public RecyclerView rv_requests;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;

    public ImApi friendManager;
    public FriendRequestAdapter adapter;

    /**
     * The same list instance is handed to the adapter, so the adapter shows whatever is put here
     * once it is notified.
     */
    public ArrayList<HashMap<String, String>> requests = new ArrayList<HashMap<String, String>>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_request);
        ButterKnife.bind(this);

        friendManager = new ImApi(activity);
        // Marks the pending friend requests as read on the server
        FriendRequestRefreshCallback refreshCallback = new FriendRequestRefreshCallback(this);
        // The PUT is sent with the context held by ImApi, and its outcome goes to refreshCallback.
        Context context = friendManager.context;
        String url = "https://im.chat-server.example:11449" + "/api/friends/clear_unread";
        new HttpRequest2(context, "PUT", url, null, null, refreshCallback).execute();

        rv_requests.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new FriendRequestAdapter(activity, requests);
        rv_requests.setAdapter(adapter);
        // The fetch is started only after the layout manager and adapter are attached, so its
        // callback finds rv_requests and adapter already set.
        friendManager.getFriendRequests(new FriendRequestListCallback(this));

        adapter.listener = new FriendRequestAdapterListener(this);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // iv_back is the only id bound to this handler; any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
