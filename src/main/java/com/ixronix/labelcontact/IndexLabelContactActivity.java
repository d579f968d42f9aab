/*
 * Shows a list of labels (tags) in a ListView backed by TagAdapter, with back and item-click
 * handlers. onCreate runs initUserInfo, initViews and loadContacts in that order, because the
 * request URLs read the phone, unit code and group code from the session. loadContacts requests
 * getryinfo and hands the reply to TagsLoadCallback. loadTags requests gettag for the group with
 * fw=1, answered by ContactsLoadCallback.
 */
package com.ixronix.labelcontact;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.model.LabelTag;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.wizhe.jytusm.R;

import java.util.ArrayList;

public class IndexLabelContactActivity extends AppCompatActivity {
    private ImageView backButton;
    ArrayList<LabelTag> labelList = new ArrayList<>();
    TagAdapter tagAdapter;
    private ListView listView;
    UserSession userInfo;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_label_contact);
        initUserInfo();
        initViews();
        loadContacts();//加载人员信息
    }

    private void initUserInfo() {
        context = IndexLabelContactActivity.this;
        userInfo = new UserSession(context);
        userInfo.init();
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        listView = findViewById(R.id.listview);
        // The adapter receives this activity and is bound before any request starts, so replies
        // arrive into an already-attached list.
        tagAdapter = new TagAdapter(this);
        listView.setAdapter(tagAdapter);

        backButton.setOnClickListener(new BackClickListener(this));
        listView.setOnItemClickListener(new TagItemClickListener(this));
    }


    private void loadContacts() {
        // Example shape: protocol + host + basePath + "/" + apiVersion +
        // "/clientmeetingpro/getryinfo?sjhm=<phone>&jtbmaqy=<unit code>".
        String url = ApiConfig.protocol + ApiConfig.host + ApiConfig.basePath + "/" + ApiConfig.apiVersion + "/clientmeetingpro/getryinfo?sjhm=" + userInfo.getPhone() + "&jtbmaqy=" + userInfo.getUnitCode();
        new HttpRequest().callback(new TagsLoadCallback(this)).execute(url, context);
    }


    /**
     * 加载标签，每个标签内含有多个联系人，在本activity主要是显示标签
     */
    final void loadTags() {
        // Sends the group code with a fixed fw=1; package-visible and final so helper classes in
        // this package can trigger it.
        String url = ApiConfig.protocol + ApiConfig.host + ApiConfig.basePath + "/" + ApiConfig.apiVersion + "/client/tag/gettag?jtbm=" + userInfo.getGroupCode() + "&fw=1";
        new HttpRequest().callback(new ContactsLoadCallback(this)).execute(url, context);
    }
}
