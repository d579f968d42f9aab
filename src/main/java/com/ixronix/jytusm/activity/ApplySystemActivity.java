package com.ixronix.jytusm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.apply.ApplySubmitCallback;
import app.apply.ApplySystemItemListener;
import app.apply.ApplySystemListCallback;
import app.contacts.adapter.SystemAdapter;
import app.net.SsoApi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 系统权限申请: lists the business systems, marks those the user has; tapping another one applies
 * for access with a remark. The history of the applications opens from the title bar.
 */
public class ApplySystemActivity extends BaseActivity implements View.OnClickListener {
    public ListView lv_systems;
    public ArrayList<HashMap<String, String>> items = new ArrayList<>();
    public SystemAdapter adapter;
    public SsoApi api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_system);
        lv_systems = findViewById(R.id.lv_systems);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_history).setOnClickListener(this);
        adapter = new SystemAdapter(activity, items);
        lv_systems.setAdapter(adapter);
        lv_systems.setOnItemClickListener(new ApplySystemItemListener(this));
        api = new SsoApi(activity);
        api.getApplySystems(activity, new ApplySystemListCallback(this));
    }

    /** Sends the application for the system; ApplySubmitCallback tells the result. */
    public static void submitApply(ApplySystemActivity activity, String sysId, String remark) {
        activity.api.applySystem(sysId, remark, new ApplySubmitCallback(activity));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_history) {
            startActivity(new Intent(activity, ApplySystemHistoryActivity.class));
        }
    }
}
