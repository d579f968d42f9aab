package com.ixronix.jytusm.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.apply.ContactInfoCallback;
import app.net.ImApi;
import app.util4.CommonUtils;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 联系人详情: name, mobile (tap to dial), department and post of a person from the organisation; when
 * the person has an IM account a button opens the private chat.
 */
public class ContactInfoActivity extends BaseActivity {
    public TextView tv_name;
    public TextView tv_mobile;
    public TextView tv_deptName;
    public TextView tv_job;
    public Button bt_goConversation;
    public ImApi imApi;
    public JSONObject contactInfo;
    public String contactId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_info);
        tv_name = findViewById(R.id.tv_name);
        tv_mobile = findViewById(R.id.tv_mobile);
        tv_deptName = findViewById(R.id.tv_deptName);
        tv_job = findViewById(R.id.tv_job);
        bt_goConversation = findViewById(R.id.bt_goConversation);

        Intent intent = getIntent();
        final String name = intent.getStringExtra("name");
        final String mobile = intent.getStringExtra("mobile");
        tv_name.setText(name);
        tv_mobile.setText(mobile);
        tv_deptName.setText(intent.getStringExtra("deptName"));
        tv_job.setText(intent.getStringExtra("job"));

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isPhoneNumber(mobile)) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
                }
            }
        });
        bt_goConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, contactId, name, (Bundle) null);
            }
        });

        // 查询此人的信息交换账号
        if (CommonUtils.isPhoneNumber(mobile)) {
            imApi = new ImApi(activity);
            imApi.queryUserIdsByMobiles(new JSONArray().put(mobile), new ContactInfoCallback(this));
        }
    }
}
