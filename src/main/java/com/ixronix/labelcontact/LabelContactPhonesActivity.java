/*
 * Lists the contacts under one tag, identified by the aid and title intent extras, and filters
 * them by a search box. loadPhones requests getry for aid with the session's unit code and phone,
 * and PhonesLoadCallback handles the reply. dialogContacts is the full list; contacts is the shown
 * one that ContactPhoneAdapter displays. filterContacts rebuilds contacts from dialogContacts and
 * refreshes the adapter.
 */
package com.ixronix.labelcontact;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.bean.ContactPhone;
import com.ixronix.config.ApiConfig;
import com.ixronix.config.UserSession;
import com.ixronix.http.HttpRequest;
import com.ixronix.util.CommonUtil;
import com.wizhe.jytusm.R;

import java.util.ArrayList;

public class LabelContactPhonesActivity extends AppCompatActivity {
    private ImageView backButton;
    private TextView titleText;
    private ListView listView;
    ArrayList<ContactPhone> contacts = new ArrayList<>();
    ArrayList<ContactPhone> dialogContacts = new ArrayList<>();
    ContactPhoneAdapter contactAdapter;
    private String title;
    Context context;
    private UserSession session;
    private String aid;
    EditText inEdit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_contact_phones);
        initData();
        initViews();
        loadPhones();

    }

    private void initData() {
        context = LabelContactPhonesActivity.this;
        session = new UserSession(context);
        session.init();
        aid = getIntent().getStringExtra("aid");
        title = getIntent().getStringExtra("title");
    }

    private void initViews() {
        backButton = findViewById(R.id.iv_back);
        listView = findViewById(R.id.listview);
        titleText = findViewById(R.id.tv_title);
        inEdit = findViewById(R.id.et_search);
        contactAdapter = new ContactPhoneAdapter(this);
        listView.setAdapter(contactAdapter);
        // Appending "" turns a missing title extra into the text "null" instead of passing null to
        // setText.
        titleText.setText(title + "");

        backButton.setOnClickListener(new PhonesBackClickListener(this));
        listView.setOnItemClickListener(new PhoneItemClickListener(this));
        inEdit.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Case-sensitive substring match on name, phone or department; example: key "13" keeps any
     * contact whose phone contains "13", and an empty key keeps every contact.
     */
    final void filterContacts(String key) {
        // Cleared in place rather than replaced, so any holder of this same list object sees the
        // filtered contents.
        contacts.clear();
        for (int i = 0; i < dialogContacts.size(); i++) {
            ContactPhone contact = dialogContacts.get(i);
            if (contact.getName().contains(key + "") || contact.getPhone().contains(key + "") || contact.getDept().contains(key + "") || CommonUtil.isEmpty(key)) {
                contacts.add(contact);
            }
        }

        // Guarded because the adapter is only created in initViews.
        if (contactAdapter != null) {
            contactAdapter.notifyDataSetChanged();
        }
    }

    private void loadPhones() {
        // Ends with a fixed fw=1; aid comes straight from the intent extra and may be the text
        // "null" if the extra is missing.
        String url = ApiConfig.protocol + ApiConfig.host + ApiConfig.basePath + "/" + ApiConfig.apiVersion + "/client/tag/getry?aid=" + aid + "&jtbm=" + session.getUnitCode() + "&sjhm=" + session.getPhone() + "&fw=" + 1;
        new HttpRequest().callback(new PhonesLoadCallback(this)).execute(url, context);
    }
}
