/*
 * Shows the scan-code login confirmation screen. onCreate inflates the layout. initData then fills
 * the shared fields: context, an IdentityService, a progress dialog and the Intent's uuid.
 * initViews attaches confirm and cancel listeners, and each listener receives this activity.
 */
package com.ixronix.NewUI;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ixronix.service.IdentityService;
import com.wizhe.jytusm.R;

/**
 * 登陆确认界面
 * 主要是点击确认和取消的按钮
 */
public class ScanCodeLoginConfirmActivity extends AppCompatActivity {

    Context context;
    IdentityService helper;
    ProgressDialog progressDialog;
    private Button confirmButton;
    private Button cancelButton;
    // 从Intent传入的uuid
    String uuid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_login_confirm);


        // initData runs before initViews, so the fields are already set when the listeners are
        // built with this activity. setContentView must come first, because findViewById only
        // finds views in the inflated layout.
        initData();
        initViews();

    }


    /**
     * 初始化数据
     */
    private void initData() {

        context = ScanCodeLoginConfirmActivity.this;
        helper = new IdentityService(context);
        // 5: 设备默认浅色主题
        progressDialog = new ProgressDialog(context, 5);
        // getStringExtra returns null when the Intent has no uuid extra, and that null replaces
        // the empty-string default.
        uuid = getIntent().getStringExtra("uuid");

    }


    private void initViews() {

        confirmButton = findViewById(R.id.bt_confirmLogin);
        cancelButton = findViewById(R.id.bt_cancelLogin);

        //confirm 按钮点击事件监听
        confirmButton.setOnClickListener( new ConfirmLoginClickListener(this));

        //cancelButton按钮点击事件监听
        cancelButton.setOnClickListener( new CancelLoginClickListener(this));

    }



}
