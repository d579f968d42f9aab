/*
 * Shows the people attached to one notice. On the first onCreateView it binds the layout, reads
 * noticeId from the host activity's intent and puts NoticePeopleAdapter over the people list. It
 * then requests that notice's list through SsoApi, with NoticePeopleCallback handling the reply.
 * Later calls return the cached view without a new request.
 */
package com.ixronix.jytusm.fragment.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wizhe.jytusm.R;

import app.base.BaseFragment2;
import app.net.SsoApi;
import app.notice.adapter.NoticePeopleAdapter;
import app.notice.listener.NoticePeopleCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticePeopleFragment extends BaseFragment2 {
    public View rootView;
    @BindView(R.id.lv_people)
    public ListView lv_people;
    public SsoApi api;
    public String noticeId;
    public NoticePeopleAdapter adapter;
    /**
     * The adapter is built over this same list instance.
     */
    public ArrayList<HashMap<String, String>> people = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_notice_people, container, false);
            ButterKnife.bind(this, rootView);
            noticeId = getActivity().getIntent().getStringExtra("noticeId");
            api = new SsoApi(context);
            adapter = new NoticePeopleAdapter(context, people);
            lv_people.setAdapter(adapter);
            api.getNoticeListById(noticeId, context, new NoticePeopleCallback(NoticePeopleFragment.this));
        }
        return rootView;
    }
}
