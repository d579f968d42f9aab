package com.ixronix.jytusm.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.bean.Contact;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.group.callback.LoadContactTagsCallback;
import app.group.callback.SelectContactsCallback;
import app.group.callback.SelectContactsListener;
import app.net.ImApi;
import app.net.SsoApi;
import app.select.adapter.SelectContactsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择联系人建群 by contact tags: a tag expands to its people; those in the exchange system can be
 * picked, and confirm opens the group form with them.
 */
public class SelectContactsActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView rv_contacts;
    public QMUIEmptyView emptyView;
    public TextView tv_confirm;

    public SsoApi contactService;
    public ImApi imApi;
    public SelectContactsAdapter contactAdapter;
    public List<Contact> contacts = new ArrayList<>();
    /** IM user id by mobile, for the people shown. */
    public Map<String, String> userIdMap = new HashMap<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        rv_contacts = findViewById(R.id.rv_contacts);
        emptyView = findViewById(R.id.emptyView);
        tv_confirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        contactService = new SsoApi(activity);
        imApi = new ImApi(activity);
        rv_contacts.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        contactAdapter = new SelectContactsAdapter(activity, contacts);
        contactAdapter.listener = new SelectContactsListener(this);
        rv_contacts.setAdapter(contactAdapter);
        contactService.getContactTags(appPrefs.getUserId(), appPrefs.getAccessToken(), new LoadContactTagsCallback(this));
    }

    /** Asks the exchange system for the user ids of the people listed; the list shows them once known. */
    public static void submitMobiles(SelectContactsActivity activity, List<Contact> contacts) {
        activity.imApi.queryUserIdsByMobiles(mobilesOf(contacts), new SelectContactsCallback(activity) {
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                activity.contactAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The mobiles ("sjhm") of the people rows. */
    public static JSONArray mobilesOf(List<Contact> contacts) {
        JSONArray mobiles = new JSONArray();
        for (Contact contact : contacts) {
            if (!contact.isLabel()) {
                try {
                    mobiles.put(new JSONObject(contact.getData()).optString("sjhm"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return mobiles;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {
            if (selectedIds.isEmpty()) {
                showWarningDialog("请选择联系人", 1500);
                return;
            }
            startActivity(new Intent(activity, CreateGroupActivity.class)
                    .putStringArrayListExtra("selectedUserIdList", selectedIds)
                    .putStringArrayListExtra("selectedUserNameList", selectedNames));
            finish();
        }
    }
}
