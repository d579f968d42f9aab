package com.ixronix.jytusm.activity.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.bean.Contact;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.group.callback.InviteContactsCallback;
import app.group.callback.InviteJoinCallback2;
import app.group.callback.InviteJoinGroupListener;
import app.group.callback.InviteMemberStatusCallback;
import app.net.Http;
import app.net.ImApi;
import app.net.SsoApi;
import app.select.adapter.ContactSelectAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请入群 by contact tags: a tag expands to its people; those in the exchange system who are not
 * members yet ("memberIds" of the intent) can be picked, and invite adds them to the group.
 */
public class InviteJoinGroupActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView rv_contacts;
    public QMUIEmptyView emptyView;
    public TextView tv_invite;

    public String groupId;
    public SsoApi contactService;
    public ImApi groupApi;
    public ContactSelectAdapter contactAdapter;
    public List<Contact> contacts = new ArrayList<>();
    public ArrayList<String> memberIds = new ArrayList<>();
    /** IM user id by mobile, for the people shown. */
    public Map<String, String> nameMap = new HashMap<>();
    /** The mobiles of the people shown who are members already. */
    public ArrayList<String> selectedNames = new ArrayList<>();
    /** The state of each row: 0 not chosen, 1 chosen, 2 member. */
    public Map<Integer, Integer> idMap = new HashMap<>();
    public ArrayList<String> selectedIds = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_join_group);
        rv_contacts = findViewById(R.id.rv_contacts);
        emptyView = findViewById(R.id.emptyView);
        tv_invite = findViewById(R.id.tv_invite);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_invite.setOnClickListener(this);

        groupId = getIntent().getStringExtra("groupId");
        if (getIntent().getStringArrayListExtra("memberIds") != null) {
            memberIds = getIntent().getStringArrayListExtra("memberIds");
        }
        contactService = new SsoApi(activity);
        groupApi = new ImApi(activity);
        rv_contacts.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        contactAdapter = new ContactSelectAdapter(activity, contacts, idMap);
        contactAdapter.itemClickListener = new InviteJoinGroupListener(this);
        rv_contacts.setAdapter(contactAdapter);
        contactService.getContactTags(appPrefs.getUserId(), appPrefs.getAccessToken(), new InviteContactsCallback(this));
    }

    /** Asks the exchange system for the user ids of the people listed, and which of them are members. */
    public static void submitPhones(InviteJoinGroupActivity activity, List<Contact> contacts) {
        activity.groupApi.queryUserIdsByMobiles(SelectContactsActivity.mobilesOf(contacts),
                new InviteMemberStatusCallback(activity, contacts));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_invite && selectedIds.size() > 0) {
            JSONObject body = new JSONObject();
            try {
                body.put("ids", new JSONArray(selectedIds));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Http.postJson(groupApi.context, ImApi.IM + "groups/" + groupId + "/invite", body.toString(), groupApi.headers,
                    new InviteJoinCallback2(this));
        }
    }
}
