package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.group.callback.LoadMyGroupsCallback;
import app.group.callback.MyGroupsItemClickListener;
import app.net.ImApi;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的群组: the groups the user is in, with their count below; a tap opens the group's chat, and
 * create chooses the contacts of a new group.
 */
public class MyGroupsActivity extends BaseActivity {
    public ListView lv_groups;
    public QMUIEmptyView emptyView;
    public ArrayList<HashMap<String, Object>> groups = new ArrayList<>();
    public SimpleAdapter groupAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_groups);
        lv_groups = findViewById(R.id.lv_groups);
        emptyView = findViewById(R.id.emptyView);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, SelectContactsActivity.class));
            }
        });
        groupAdapter = new SimpleAdapter(activity, groups, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
        lv_groups.setAdapter(groupAdapter);
        lv_groups.setOnItemClickListener(new MyGroupsItemClickListener(this));
        new ImApi(activity).getMyGroups(new LoadMyGroupsCallback(this));
    }
}
