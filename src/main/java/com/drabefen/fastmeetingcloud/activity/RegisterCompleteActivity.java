/*
 * Shows the trial details that RegisterActivity passed as extras and, on the start button, asks
 * LoadingActivity to log in with the phone and password from registration. onCreate sets the
 * layout, wires the button, then delaIntent copies the extras into the labels and the two fields.
 * startLoadingActivity reads those fields, so it depends on delaIntent having run.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.manager.util.ScreenUtils;

import analytics.agent.UmsAgent;

/**
 * 注册成功，试用开始界面
 *
 */
public class RegisterCompleteActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_user_count)
    public TextView tvMaxUserCount;
    @BindView(R.id.btn_start_tryout)
    public Button btnTryout;

    /**
     * 登录用户名
     */
    public String phoneNumber;
    /**
     * 登录密码
     */
    public String password;

    private void initData() {
        btnTryout.setOnClickListener(this);
        UmsAgent.onEvent("register_ok_load");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_start_tryout:
                startLoadingActivity();
                break;
            default:
                break;
        }
    }

    private void startLoadingActivity() {
        // 登录点击事件
        UmsAgent.onEvent("register_ok_start");
        Intent intent = new Intent(this, LoadingActivity.class);
        // The login request is described by this action plus three extras, with the grant type
        // fixed to "password".
        intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", phoneNumber);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", "password");
        startActivity(intent);
        // Finishing means Back from the loading screen does not return here.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_register_complete);
        initData();
        delaIntent();
    }

    /**
     * Each label changes only when its extra is non-empty, so a missing value keeps the layout's
     * default text.
     */
    private void delaIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String fragmentProduct = intent.getStringExtra("tryout_product");
        if (!TextUtils.isEmpty(fragmentProduct)) {
            tvProductName.setText(fragmentProduct);
        }

        String fragmentTime = intent.getStringExtra("tryout_time");
        if (!TextUtils.isEmpty(fragmentTime)) {
            tvTime.setText(fragmentTime);
        }

        String fragmentMaxUser = intent.getStringExtra("try_out_max_user");
        if (!TextUtils.isEmpty(fragmentMaxUser)) {
            tvMaxUserCount.setText(fragmentMaxUser);
        }

        // getStringExtra returns null when an extra is absent, so either field may hold null.
        phoneNumber = intent.getStringExtra("phoneNumber");
        password = intent.getStringExtra("password");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 日志上传
        UmsAgent.flushData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新session
        UmsAgent.refreshSession();
    }
}
