package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.adapter.group.SelectGroupAdapter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.group.callback.SelectGroupEditorActionListener;
import app.group.callback.SelectGroupItemClickListener;
import app.group.callback.SelectGroupLoadCallback;
import app.group.callback.SelectGroupSearchWatcher;
import app.net.ImApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择群组: the user's groups with a search box; the ticked ones go back as "selectedIds".
 */
public class SelectGroupActivity extends BaseActivity implements View.OnClickListener {
    public EditText et_search;
    public ImageView iv_delete;
    public TextView tv_confirm;
    public QMUIEmptyView emptyView;
    public ListView lv_groups;
    public ArrayList<HashMap<String, Object>> groups = new ArrayList<>();
    public SelectGroupAdapter groupAdapter;
    public Map<String, Boolean> selectedGroups = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_group);
        et_search = findViewById(R.id.et_search);
        iv_delete = findViewById(R.id.iv_delete);
        tv_confirm = findViewById(R.id.tv_confirm);
        emptyView = findViewById(R.id.emptyView);
        lv_groups = findViewById(R.id.lv_groups);
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        groupAdapter = new SelectGroupAdapter(activity, groups);
        lv_groups.setAdapter(groupAdapter);
        lv_groups.setOnItemClickListener(new SelectGroupItemClickListener(this));
        et_search.addTextChangedListener(new SelectGroupSearchWatcher(this));
        et_search.setOnEditorActionListener(new SelectGroupEditorActionListener(this));
        new ImApi(activity).getMyGroups(new SelectGroupLoadCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_delete) {
            et_search.setText("");
        } else if (id == R.id.tv_confirm) {
            if (selectedGroups.isEmpty()) {
                showWarningDialog("请选择群组", 1500);
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectedIds", new ArrayList<>(selectedGroups.keySet())));
            finish();
        }
    }
}
