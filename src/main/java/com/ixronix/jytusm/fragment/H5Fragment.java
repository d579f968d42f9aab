package com.ixronix.jytusm.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixronix.jytusm.activity.MoreH5Activity;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.base.AppUpdateFragment;
import app.contacts.adapter.WebAppAdapter;
import app.contacts.callback.H5AppItemClickListener;
import app.contacts.callback.H5NoticeItemClickListener;
import app.contacts.callback.ServiceListCallback;
import app.net.SsoApi;

/**
 * 公共服务: the to-do entries and the grid of H5 apps; an app opens in the web container (the
 * meeting app in the meeting screen), "更多" lists all apps.
 */
public class H5Fragment extends AppUpdateFragment {
    public View rootView;
    public GridView gv_list;
    public GridView lv_notice;
    public List<Map<String, Object>> apps = new ArrayList<>();
    public List<Map<String, Object>> notices = new ArrayList<>();
    public WebAppAdapter appAdapter;
    public WebAppAdapter noticeAdapter;
    public SsoApi apiClient2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_h5, container, false);
            gv_list = rootView.findViewById(R.id.gv_list);
            lv_notice = rootView.findViewById(R.id.lv_notice);
            appAdapter = new WebAppAdapter(context, apps, 0);
            noticeAdapter = new WebAppAdapter(context, notices, 1);
            gv_list.setAdapter(appAdapter);
            lv_notice.setAdapter(noticeAdapter);
            gv_list.setOnItemClickListener(new H5AppItemClickListener(this));
            lv_notice.setOnItemClickListener(new H5NoticeItemClickListener(this));
            rootView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(context, MoreH5Activity.class));
                }
            });
            apiClient2 = new SsoApi(context);
            apiClient2.getProxySys(context, new ServiceListCallback(this));
        }
        return rootView;
    }
}
