package com.ixronix.jytusm.fragment.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.base.BaseFragment2;
import app.net.Http;
import app.net.ResponseCallback;
import app.net.SsoApi;
import app.notice.adapter.NoticeAdapter;
import app.notice.listener.ReceivedNoticeItemClickListener;
import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The received notices of one type (0 unread, 1 read); a tapped notice opens its content, and a
 * handled one reloads the list.
 */
public class ReceivedNoticeListFragment extends BaseFragment2 {
    public View rootView;
    public ListView lv_notice;
    public QMUIEmptyView emptyView;
    public SsoApi api;
    public NoticeAdapter noticeAdapter;
    public int noticeType;
    public ArrayList<HashMap<String, String>> notices = new ArrayList<>();

    /**
     * The system restores the fragment through this constructor; the type comes back from its
     * arguments.
     */
    public ReceivedNoticeListFragment() {
        super();
    }

    public ReceivedNoticeListFragment(int noticeType) {
        super();
        this.noticeType = noticeType;
        Bundle args = new Bundle();
        args.putInt("noticeType", noticeType);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            if (getArguments() != null)
                noticeType = getArguments().getInt("noticeType");
            rootView = inflater.inflate(R.layout.fragment_received_notice_list, container, false);
            lv_notice = rootView.findViewById(R.id.lv_notice);
            emptyView = rootView.findViewById(R.id.emptyView);
            api = new SsoApi(context);
            noticeAdapter = new NoticeAdapter(context, notices, noticeType);
            lv_notice.setAdapter(noticeAdapter);
            lv_notice.setOnItemClickListener(new ReceivedNoticeItemClickListener(this));
            loadNotices();
        }
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code of ReceivedNoticeItemClickListener.
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            loadNotices();
        }
    }

    public void loadNotices() {
        ResponseCallback.StringCallback callback = new ResponseCallback.StringCallback() {
            @Override
            public void onFailure(okhttp3.Call request, Exception e) {
                if (TextUtils2.exceptionContains(e, "", "UnknownHostException"))
                    showSuccessDialog(getResources().getString(R.string.network_disconnection), 1500);
                else if (e.toString().contains("ConnectException"))
                    showSuccessDialog(getResources().getString(R.string.server_disconnection), 1500);
            }

            @Override
            public void onSuccess(Object response) {
                try {
                    JSONObject jsonObject = new JSONObject((String) response);
                    if (jsonObject.optInt("code") == 0) {
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        notices.clear();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            emptyView.hide();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.getJSONObject(i);
                                HashMap<String, String> notice = new HashMap<>();
                                notice.put("noticeId", json.optString("aid"));
                                notice.put("content", json.optString("nr"));
                                notice.put("time", json.optString("sj"));
                                notice.put("publisher", json.optString("xm"));
                                notice.put("isRead", json.optString("dqzt"));
                                notices.add(notice);
                            }
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        noticeAdapter.notifyDataSetChanged();
                    } else {
                        showWarningDialog(jsonObject.getString("msg"), 1500);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Http.get(context, "https://auth.example/" + "portal-api/api/businotice/getReceivedList?mobile="
                + helper.getMobile() + "&type=" + noticeType, new HashMap<String, String>(), api.headers, callback);
    }
}
