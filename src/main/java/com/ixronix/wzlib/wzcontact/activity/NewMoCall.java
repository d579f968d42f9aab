package com.ixronix.wzlib.wzcontact.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.wzlib.wzcontact.database.ContactDao;
import com.wizhe.jytusm.R;

/**
 * One contact ("name", "number") from the downloaded contacts: its details, a call, and an SMS
 * that passes the details on (SendSmsListener). The details line opens fully with its toggle
 * (ExpandToggleListener).
 */
public class NewMoCall extends Activity {
    /** The contact's kind of number (SJLX): with "0" its mobile number is not passed on. */
    public static class ContactInfo {
        String type;

        public String getType() {
            return type;
        }
    }

    Context context;
    final ContactInfo userInfo = new ContactInfo();
    String name, region, department, mobile, shortNumber, duty, email, seat;
    boolean expanded = false;
    TextView toggleButton;
    TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_mo_call);
        context = this;
        name = getIntent().getStringExtra("name");
        mobile = getIntent().getStringExtra("number");
        load();
        ((TextView) findViewById(R.id.tv_name)).setText(name);
        ((TextView) findViewById(R.id.tv_phone)).setText(mobile);
        contentView = (TextView) findViewById(R.id.tv_content);
        contentView.setText("区域：" + region + "\n部门：" + department + "\n短号：" + shortNumber + "\n职务：" + duty
                + "\n电子邮箱：" + email + "\n座机：" + seat);
        contentView.setSingleLine(true);
        toggleButton = (TextView) findViewById(R.id.tv_toggle);
        toggleButton.setOnClickListener(new ExpandToggleListener(this));
        findViewById(R.id.bt_sms).setOnClickListener(new SendSmsListener(this));
        findViewById(R.id.bt_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", mobile, null)));
                } catch (SecurityException e) {
                    Toast.makeText(context, "应用没有获取拨打电话权限", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Reads the contact's row by its mobile or short number; what it lacks stays empty. */
    private void load() {
        region = department = shortNumber = duty = email = seat = "";
        userInfo.type = "1";
        ContactDao dao = new ContactDao(this);
        ContactDao.openDatabase();
        Cursor cursor = dao.queryPersons(null, "CH = ? OR DH = ?", new String[]{mobile, mobile}, null);
        if (cursor.moveToFirst()) {
            region = column(cursor, "QY");
            department = column(cursor, "BMMC");
            shortNumber = column(cursor, "DH");
            duty = column(cursor, "CZ");
            email = column(cursor, "EMAIL");
            seat = column(cursor, "ZJ");
            userInfo.type = column(cursor, "SJLX");
            if (name == null) {
                name = column(cursor, "XM");
            }
        }
        cursor.close();
        ContactDao.closeDatabase();
    }

    private static String column(Cursor cursor, String name) {
        String value = cursor.getString(cursor.getColumnIndex(name));
        return value == null ? "" : value;
    }
}
