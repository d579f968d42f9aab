package com.ixronix.jytusm.activity.group;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.ixronix.jytusm.adapter.group.SelectContacts2Adapter;
import com.ixronix.jytusm.bean.ContactDTO;
import com.ixronix.jytusm.view.PathTextView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.wizhe.jytusm.R;

import app.group.callback.ContactPathClickListener;
import app.group.callback.ContactRceMatchCallback;
import app.group.callback.ContactsLoadCallback;
import app.group.callback.SelectContactsAdapterListener;
import app.net.ImApi;
import app.net.SsoApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 选择联系人建群: walks the company's departments and picks the people who are in the exchange
 * system; confirm opens the group form with them.
 */
public class SelectContacts2Activity extends BaseActivity implements View.OnClickListener {
    public PathTextView tv_path;
    public RecyclerView rv_contacts;
    public QMUIEmptyView emptyView;
    public TextView tv_watch;
    public TextView tv_confirm;

    public SsoApi presenter;
    public ImApi imApi;
    public SelectContacts2Adapter adapter;
    public List<ContactDTO> contacts = new ArrayList<>();
    public ArrayList<String> selectedIds = new ArrayList<>();
    public ArrayList<String> selectedNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts2);
        tv_path = findViewById(R.id.tv_path);
        rv_contacts = findViewById(R.id.rv_contacts);
        emptyView = findViewById(R.id.emptyView);
        tv_watch = findViewById(R.id.tv_watch);
        tv_confirm = findViewById(R.id.tv_confirm);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_watch.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        presenter = new SsoApi(activity);
        imApi = new ImApi(activity);
        // The first entry has id "-1", the top level that ContactPathClickListener loads again.
        tv_path.addPath("企业通讯录");
        tv_path.setOnItemClickListener(new ContactPathClickListener(this));
        rv_contacts.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new SelectContacts2Adapter(activity, contacts, selectedIds);
        adapter.listener = new SelectContactsAdapterListener(this);
        rv_contacts.setAdapter(adapter);

        presenter.loadRootContacts(activity, new ContactsLoadCallback(this));
    }

    /**
     * Asks which of the mobiles belong to users of the exchange system; ContactRceMatchCallback
     * marks those contacts and refreshes the list.
     */
    public void matchRceUser(List<ContactDTO> contacts, JSONArray mobiles) {
        imApi.queryUserIdsByMobiles(mobiles, new ContactRceMatchCallback(this, contacts));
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
        } else if (id == R.id.tv_confirm) {
            if (selectedIds.size() == 0) {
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
