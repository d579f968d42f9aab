package com.ixronix.jytusm.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.group.callback.GroupMembersItemClickListener;
import app.select.adapter.GroupMemberAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the group members handed over as "memberList"; a tapped member opens their card.
 */
public class GroupMembersActivity extends BaseActivity implements View.OnClickListener {
    public ListView lv_members;
    public QMUIEmptyView emptyView;
    public String groupId;
    public ArrayList<HashMap<String, Object>> members = new ArrayList<>();
    public GroupMemberAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        lv_members = findViewById(R.id.lv_members);
        emptyView = findViewById(R.id.emptyView);
        findViewById(R.id.iv_back).setOnClickListener(this);

        groupId = getIntent().getStringExtra("groupId");
        if (getIntent().getSerializableExtra("memberList") != null) {
            members = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("memberList");
        }
        if (members.isEmpty()) {
            emptyView.show("暂无群成员", null);
        } else {
            emptyView.hide();
        }
        adapter = new GroupMemberAdapter(activity, members);
        lv_members.setAdapter(adapter);
        lv_members.setOnItemClickListener(new GroupMembersItemClickListener(this));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
