package com.ixronix.jytusm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.jytusm.activity.SearchContactActivity;
import com.ixronix.jytusm.activity.friend.FriendRequestActivity;
import com.ixronix.jytusm.activity.group.MyGroupsActivity;
import com.ixronix.jytusm.adapter.Contacts2Adapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.ixronix.jytusm.view.PathTextView;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;

import app.base.AppUpdateFragment;
import app.contacts.callback.ConnectionCheckTask;
import app.contacts.callback.ContactsAdapterListener;
import app.contacts.callback.ContactsLoadCallback;
import app.contacts.callback.PathClickListener;
import app.net.ImApi;
import app.net.SsoApi;

/**
 * 通讯录: the organisation tree, opened one department at a time below a breadcrumb, with the search,
 * the friend requests (and their unread count) and my groups on top.
 */
public class Contacts2TabFragment extends AppUpdateFragment {
    public View rootView;
    public PathTextView tv_path;
    public RecyclerView rv_contacts;
    public TextView tv_count;
    public List<ContactDTO> contacts = new ArrayList<>();
    public Contacts2Adapter adapter;
    public SsoApi ssoApi;
    public ImApi imApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_contacts2_tab, container, false);
            tv_path = rootView.findViewById(R.id.tv_path);
            rv_contacts = rootView.findViewById(R.id.rv_contacts);
            tv_count = rootView.findViewById(R.id.tv_count);
            rootView.findViewById(R.id.ll_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, SearchContactActivity.class));
                }
            });
            rootView.findViewById(R.id.ll_newFriend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_count.setVisibility(View.GONE);
                    helper.setFriendRequestCount(0);
                    startActivity(new Intent(context, FriendRequestActivity.class));
                }
            });
            rootView.findViewById(R.id.ll_myGroup).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MyGroupsActivity.class));
                }
            });

            tv_path.addPath("企业通讯录");
            tv_path.setOnItemClickListener(new PathClickListener(this));
            adapter = new Contacts2Adapter(context, contacts);
            adapter.listener = new ContactsAdapterListener(this);
            rv_contacts.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            rv_contacts.setAdapter(adapter);
            resetToRoot();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 未读好友申请数: asked once IM has had a moment to connect
        new Handler().postDelayed(new ConnectionCheckTask(this), 500);
    }

    /** Shows the top level of the organisation again. */
    public void resetToRoot() {
        ssoApi = new SsoApi(context);
        ssoApi.getDeptByIdAndMobile(context, helper.prefs.getString("companyId", ""), new ContactsLoadCallback(this, null));
    }
}
