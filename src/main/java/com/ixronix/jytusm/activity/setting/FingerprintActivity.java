package com.ixronix.jytusm.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import analytics.agent.AppUtils2;
import com.fingerprint.core.auth.FingerprintManager;
import com.ixronix.jytusm.activity.LoginActivity;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.prefs.AppPreferences;
import app.setting.callback.FingerprintCancelListener;
import app.setting.callback.FingerprintRetryListener;
import app.ui.dialog.CommonTipDialog;
import app.ui.dialog.ConfirmClickListener;
import fingerprint.json.PrefsManager;
import io.rong.imkit.RongIM;

/**
 * 指纹解锁: the app is unlocked with a fingerprint when fingerprint login is on. Fingerprints changed
 * since it was turned on end it (the user logs in another way); the gesture (when set) or a new
 * login are the other ways in.
 */
public class FingerprintActivity extends BaseActivity implements FingerprintManager.FingerprintCallback, View.OnClickListener {
    public TextView tv_tip;
    public FingerprintManager fingerprintHelper;
    public CommonTipDialog tipDialog;

    public static AppPreferences getAppPrefs(FingerprintActivity activity) {
        return activity.appPrefs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint);
        tv_tip = findViewById(R.id.tv_tip);
        findViewById(R.id.tv_fingerprint).setOnClickListener(this);
        findViewById(R.id.tv_otherLogin).setOnClickListener(this);
        View gestureLogin = findViewById(R.id.tv_gestureLogin);
        gestureLogin.setOnClickListener(this);
        gestureLogin.setVisibility(appPrefs.isHasGesture() ? View.VISIBLE : View.GONE);

        fingerprintHelper = FingerprintManager.create();
        fingerprintHelper.init(getApplicationContext());
        fingerprintHelper.callback = this;
        String enrolled = PrefsManager.getInstance().prefs.getString("sp_local_fingerprint_info", null);
        if (enrolled != null && !enrolled.equals(AppUtils2.getFingerprintInfo(getApplicationContext()))) {
            showTip("指纹信息已变更，指纹登录已关闭，请使用其他方式登录", new FingerprintCancelListener(this));
        } else {
            fingerprintHelper.startListening();
        }
    }

    public void showTip(String tip, CommonTipDialog.ButtonClickListener listener) {
        if (tipDialog == null) {
            tipDialog = new CommonTipDialog(this);
        }
        tipDialog.tipContent.setText(tip);
        tipDialog.setSingleButtonMode(true);
        tipDialog.singleButtonConfirm.setOnClickListener(new ConfirmClickListener(tipDialog, listener));
        tipDialog.show();
    }

    @Override
    public void onAuthenticated(String keyName) {
        finish();
    }

    @Override
    public void onError(int errMsgId, CharSequence err) {
        if (errMsgId != android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            showTip("errorCode:" + errMsgId + "," + err, new FingerprintRetryListener(this));
        }
    }

    @Override
    public void onHelp(int helpMsgId, CharSequence help) {
        tv_tip.setText(help);
    }

    @Override
    public void onFailed() {
        tv_tip.setText(getResources().getString(R.string.fingerprintActivity_notMatch));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_fingerprint && appPrefs.isUseFingerprint()) {
            tv_tip.setText(getResources().getString(R.string.fingerprintActivity_verifyTip));
            fingerprintHelper.startListening();
        } else if (id == R.id.tv_gestureLogin) {
            fingerprintHelper.stopListening();
            GestureUnlockActivity.start(activity, 1);
            finish();
        } else if (id == R.id.tv_otherLogin) {
            fingerprintHelper.stopListening();
            RongIM.getInstance().logout();
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        fingerprintHelper.stopListening();
        super.onDestroy();
    }
}
