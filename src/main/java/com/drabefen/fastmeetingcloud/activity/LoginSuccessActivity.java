/*
 * After login, shows a choice between binding and registering, and logs an analytics event for the
 * screen load and for each choice. Binding opens BindingActivity and closes this screen;
 * registering shows a RegisterTipDialog created once in initData. Back, either the button or the
 * first press of the back key, finishes with the same exit animation.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.R2;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.dialog.RegisterTipDialog;
import com.drabefen.manager.util.ScreenUtils;

import analytics.agent.UmsAgent;

/**
 * Description 登录成功界面，用于展示绑定和注册界面
 */
public class LoginSuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.btn_register)
    public Button btnRegister;
    @BindView(R2.id.btn_binding)
    public Button btnBinding;
    @BindView(R2.id.btn_back)
    public Button btnBack;

    public RegisterTipDialog registerTipDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_login_success);

        initData();
    }

    private void initData() {
        btnBack.setOnClickListener(this);
        btnBinding.setOnClickListener(this);
        btnRegister.setOnClickListener(this);

        // The dialog uses the hst_inputRoomPasswordDialog style and is shown, not rebuilt, on each
        // register tap.
        registerTipDialog = new RegisterTipDialog(this, R.style.hst_inputRoomPasswordDialog);

        UmsAgent.onEvent("bind_choose_load");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void startBindingActivity() {
        Intent intent = new Intent(this, BindingActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        // Sets the enter transition for BindingActivity, then finishes, so back from binding does
        // not return here.
        finish();
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_back) {
            finishSelf();

        } else if (i == R.id.btn_binding) {
            UmsAgent.onEvent("bind_choose_bind");
            startBindingActivity();

        } else if (i == R.id.btn_register) {
            UmsAgent.onEvent("bind_choose_register");
            // Unlike binding, registering leaves this activity open behind the dialog.
            registerTipDialog.show();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Repeated events from a held back key go to the default handling instead of finishing
        // again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishSelf();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 销毁当前界面
     */
    private void finishSelf() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

}
