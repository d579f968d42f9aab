/*
 * Lists the current user's company-change applications. onCreate runs initData, initView and
 * getData in that order. The session has to be loaded before getData builds its query from the
 * user id and phone. The adapter is attached before the request goes out, so the list exists
 * before any reply can arrive. recordList is package-private, which lets the adapter and callback
 * classes in this package reach it through the activity they receive.
 */
package com.ixronix.changeCompany;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.ChangeRecordBean;
import com.ixronix.config.ApiConfig;
import com.ixronix.http.HttpRequest;
import com.wizhe.jytusm.R;

import java.util.ArrayList;

public class ChangeCompanyRecordListActivity extends AppCompatActivity {

    private ImageView iv_back;

    ArrayList<ChangeRecordBean> recordList = new ArrayList();

    private ListView listView;
    ChangeRecordAdapter adapter;
    private com.ixronix.config.UserSession userSession;

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_company_record_list);
        initData();
        initView();
        getData();
    }

    private void initData() {
        context = this;
        userSession= new com.ixronix.config.UserSession(context);
        userSession.init();
    }

    private void initView() {
        listView = findViewById(R.id.listview);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener (new RecordBackClickListener(this));

        adapter = new ChangeRecordAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener (new RecordItemClickListener(this));
    }

    private void getData() {
        // The user id and phone go into the query unencoded; if the session has no value, the
        // string "null" is sent.
        String url = ApiConfig.protocol + ApiConfig.host + ApiConfig.port+"/" + ApiConfig.appPath
                + "/client/changejtbm/getapplylist?userid=" + userSession.getUserId() + "&sjhm=" + userSession.getPhone();
        new HttpRequest()
                .setOnResultListener(new RecordListCallback(this))
                .request(url,context);
    }
}
