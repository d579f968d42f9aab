package com.ixronix.jytusm.activity.friend;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.friend.callback.FriendListCallback2;
import app.friend.callback.SelectFriendEditorActionListener;
import app.friend.callback.SelectFriendItemClickListener;
import app.friend.callback.SelectFriendSearchWatcher;
import app.net.ImApi;
import ui.friend.SelectFriendAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择好友: the user's friends with a search box; the ticked ones go back as "selectedIds".
 */
public class SelectFriendActivity extends BaseActivity implements View.OnClickListener {
    public EditText et_search;
    public ImageView iv_delete;
    public TextView tv_confirm;
    public QMUIEmptyView emptyView;
    public ListView lv_friends;
    public ArrayList<HashMap<String, Object>> friends = new ArrayList<>();
    public SelectFriendAdapter adapter;
    public Map<String, Boolean> selectedFriends = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_friend);
        et_search = findViewById(R.id.et_search);
        iv_delete = findViewById(R.id.iv_delete);
        tv_confirm = findViewById(R.id.tv_confirm);
        emptyView = findViewById(R.id.emptyView);
        lv_friends = findViewById(R.id.lv_friends);
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        adapter = new SelectFriendAdapter(activity, friends);
        lv_friends.setAdapter(adapter);
        lv_friends.setOnItemClickListener(new SelectFriendItemClickListener(this));
        et_search.addTextChangedListener(new SelectFriendSearchWatcher(this));
        et_search.setOnEditorActionListener(new SelectFriendEditorActionListener(this));
        new ImApi(activity).getFriends(new FriendListCallback2(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_delete) {
            et_search.setText("");
        } else if (id == R.id.tv_confirm) {
            if (selectedFriends.isEmpty()) {
                showWarningDialog("请选择好友", 1500);
                return;
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("selectedIds", new ArrayList<>(selectedFriends.keySet())));
            finish();
        }
    }
}
