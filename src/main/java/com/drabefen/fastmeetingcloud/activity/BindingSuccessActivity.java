/*
 * Confirms a finished binding. On start it fills the placeholder in the tip text with the name of
 * the linked service, taken from the binding login response in GlobalData. Pressing the
 * acknowledge button marks the session as an account login, opens the room list and closes this
 * screen.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.manager.util.ScreenUtils;

import analytics.agent.UmsAgent;

public class BindingSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_tip)
    public TextView tvTip;

    @BindView(R.id.btn_i_know)
    public Button btnIKnow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_binding_success);

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_i_know:
                clickIKnow();
                break;

            default:
                break;
        }
    }

    private void clickIKnow() {

        GlobalData.setIsAccountLogin(true);
        startActivity(new Intent(this, RoomListActivity.class));
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        finish();
    }

    private void initData() {
        btnIKnow.setOnClickListener(this);
        // The tip is rewritten once here, after the views are bound.
        replaceXXX();

        UmsAgent.onEvent("bind_ok_load");
    }

    private void replaceXXX() {
        LoginResponse loginResponse = GlobalData.getBindingLoginResponse();
        // With no response or no type the placeholder stays in the tip unchanged.
        if (loginResponse == null || loginResponse.getType() == null) {
            return;
        }

        // Stays empty for a type not listed below, so the placeholder is then simply removed.
        String xxx = "";
        if (loginResponse.getType() == LoginResponse.LoginType.QQ) {
            xxx = getString(R.string.qq);
        } else if (loginResponse.getType() == LoginResponse.LoginType.WeChat) {
            xxx = getString(R.string.wechat);
        } else if (loginResponse.getType() == LoginResponse.LoginType.EMail) {
            xxx = getString(R.string.hst_email);
        } else if (loginResponse.getType() == LoginResponse.LoginType.Phone) {
            xxx = getString(R.string.hst_phone);
        }

        String tip = tvTip.getText().toString();
        // Replaces every occurrence of the literal "xxx"; for a QQ login the tip gets the qq
        // string in its place.
        tip = tip.replace("xxx", xxx);
        tvTip.setText(tip);
    }
}
