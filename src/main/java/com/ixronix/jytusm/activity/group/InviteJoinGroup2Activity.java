package com.ixronix.jytusm.activity.group;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.adapter.group.InviteJoinGroup2Adapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.ixronix.jytusm.view.PathTextView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.group.callback.InviteJoinCallback;
import app.group.callback.InviteJoinListener;
import app.group.callback.LoadDeptsCallback;
import app.group.callback.PathSelectListener;
import app.net.Http;
import app.net.ImApi;
import app.net.SsoApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请入群: walks the company's departments and picks people of the exchange system who are not
 * members yet ("memberIds" of the intent); invite adds them to the group.
 */
public class InviteJoinGroup2Activity extends BaseActivity implements View.OnClickListener {
    public PathTextView tv_path;
    public RecyclerView rv_contacts;
    public QMUIEmptyView emptyView;
    public TextView tv_watch;
    public TextView tv_invite;

    public String groupId;
    public SsoApi contactApi;
    public ImApi groupApi;
    public InviteJoinGroup2Adapter inviteAdapter;
    public List<ContactDTO> contacts = new ArrayList<>();
    public ArrayList<String> memberIds = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_join_group2);
        tv_path = findViewById(R.id.tv_path);
        rv_contacts = findViewById(R.id.rv_contacts);
        emptyView = findViewById(R.id.emptyView);
        tv_watch = findViewById(R.id.tv_watch);
        tv_invite = findViewById(R.id.tv_invite);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_watch.setOnClickListener(this);
        tv_invite.setOnClickListener(this);

        groupId = getIntent().getStringExtra("groupId");
        if (getIntent().getStringArrayListExtra("memberIds") != null) {
            memberIds = getIntent().getStringArrayListExtra("memberIds");
        }
        contactApi = new SsoApi(activity);
        groupApi = new ImApi(activity);
        // The first entry has id "-1", the top level that PathSelectListener loads again.
        tv_path.addPath("企业通讯录");
        tv_path.setOnItemClickListener(new PathSelectListener(this));
        rv_contacts.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        inviteAdapter = new InviteJoinGroup2Adapter(activity, contacts);
        inviteAdapter.listener = new InviteJoinListener(this);
        rv_contacts.setAdapter(inviteAdapter);

        contactApi.loadRootContacts(activity, new LoadDeptsCallback(this));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_watch) {
            if (selectedNames.size() > 0) {
                new AlertDialog.Builder(activity).setItems(selectedNames.toArray(new String[0]), null).create().show();
            }
        } else if (id == R.id.tv_invite) {
            if (selectedIds.size() == 0) {
                return;
            }
            JSONObject body = new JSONObject();
            try {
                body.put("ids", new JSONArray(selectedIds));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Http.postJson(groupApi.context, ImApi.IM + "groups/" + groupId + "/invite", body.toString(), groupApi.headers,
                    new InviteJoinCallback(this));
        }
    }
}
