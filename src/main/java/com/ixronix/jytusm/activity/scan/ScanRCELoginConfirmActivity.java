/*
 * Confirms a login that began by scanning an RCE_LOGIN code. The scanner passes the token cut from
 * that code as the "token" extra. Tapping login sends the token to the IM confirm endpoint and
 * hands the reply to ScanLoginConfirmCallback, which receives this activity. Close and cancel just
 * finish.
 */
package com.ixronix.jytusm.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.net.Http;
import app.net.ImApi;
import app.scan.callback.ScanLoginConfirmCallback;
import app.util2.TextUtils2;

public class ScanRCELoginConfirmActivity extends BaseActivity {

    public String token;
    public ImApi rceLoginApi;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login_confirm);
        ButterKnife.bind(this);

        rceLoginApi = new ImApi(this.activity);

        // Empty when the scanned code had a single '@', and null if the extra is absent.
        token = getIntent().getStringExtra("token");
    }

    @OnClick({R.id.iv_close, io.rong.callkit.R.id.tv_cancel, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.iv_close:
            case io.rong.callkit.R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_login:
                // 登录验证
                Http.request(rceLoginApi.context,
                        TextUtils2.concatStrings3("https://im.portal.example:11449", "/api/user/qrcode/login/confirm/", token),
                        null, null, new ScanLoginConfirmCallback(ScanRCELoginConfirmActivity.this));
                break;
        }
    }
}
