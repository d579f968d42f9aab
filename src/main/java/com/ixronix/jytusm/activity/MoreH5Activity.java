/*
 * Shows a grid of web apps. onCreate gives the items list to a WebAppAdapter and sets it on the
 * grid before sending the list request through presenter. The list callback and the item click
 * listener each receive this activity. The back icon closes the screen.
 */
package com.ixronix.jytusm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.contacts.adapter.WebAppAdapter;
import app.apply.MoreH5ItemClickListener;
import app.apply.MoreH5ListCallback;
import app.net.SsoApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoreH5Activity extends BaseActivity {

    public SsoApi presenter;
    /**
     * Created empty here and passed to the adapter in onCreate, so the grid starts with no
     * entries.
     */
    public List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    public WebAppAdapter adapter;
    @BindView(R.id.gv_webApp)
    public GridView gv_webApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        ButterKnife.bind(this);
        presenter = new SsoApi(this);
        adapter = new WebAppAdapter(this, items, 1);
        gv_webApp.setAdapter(adapter);
        presenter.getProxySys(activity, new MoreH5ListCallback(this));
        gv_webApp.setOnItemClickListener(new MoreH5ItemClickListener(this));
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
