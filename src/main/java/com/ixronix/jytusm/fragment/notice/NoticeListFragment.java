/*
 * Lists notices of one type and reloads them every time the fragment resumes. The type is fixed at
 * construction and kept in the arguments; onCreateView reads it back. onCreateView also binds the
 * layout once and attaches NoticeAdapter over the notices list, with NoticeItemClickListener for
 * taps. onResume then requests getListByType for the user's mobile and that type, handing the
 * reply to NoticeListCallback.
 */
package com.ixronix.jytusm.fragment.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.base.BaseFragment2;
import app.net.Http;
import app.net.SsoApi;
import app.notice.adapter.NoticeAdapter;
import app.notice.listener.NoticeItemClickListener;
import app.notice.listener.NoticeListCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class NoticeListFragment extends BaseFragment2 {
    public View rootView;
    public SsoApi api;
    public NoticeAdapter adapter;
    /**
     * Stays 0 unless the one-argument constructor sets it or it is read back from the arguments.
     */
    public int type = 0;
    @BindView(R.id.v_white)
    public View v_white;
    @BindView(R.id.emptyView)
    public QMUIEmptyView emptyView;
    @BindView(R.id.lv_notice)
    public ListView lv_notice;
    public ArrayList<HashMap<String, String>> notices = new ArrayList<>();

    /**
     * The system restores the fragment through this constructor; the type comes back from its
     * arguments.
     */
    public NoticeListFragment() {
        super();
    }

    /**
     * The type is fixed when the fragment is created, and kept in its arguments for a restore.
     */
    public NoticeListFragment(int type) {
        super();
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // The arguments win over the field, so a fragment rebuilt through the no-argument
            // constructor gets its type back. With no arguments, type keeps its current value.
            if (getArguments() != null)
                type = getArguments().getInt("type");
            rootView = inflater.inflate(R.layout.fragment_notice_list, container, false);
            ButterKnife.bind(this, rootView);
            // Type 4 is the only value that reveals v_white.
            if (type == 4)
                v_white.setVisibility(View.VISIBLE);

            api = new SsoApi(context);
            adapter = new NoticeAdapter(context, notices, type);
            lv_notice.setAdapter(adapter);
            lv_notice.setOnItemClickListener(new NoticeItemClickListener(this));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        NoticeListCallback callback = new NoticeListCallback(this);
        HashMap<String, String> params = new HashMap<>();
        Http.get(context, "https://auth.example/" + "portal-api/api/businotice/getListByType?mobile="
                + api.helper.getMobile() + "&type=" + type, params, api.headers, callback);
    }
}
