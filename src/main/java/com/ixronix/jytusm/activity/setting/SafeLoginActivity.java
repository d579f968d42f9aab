/*
 * Shows a security settings screen for fingerprint login, the gesture password and the auto-lock
 * delay. These settings live in appPrefs: the screen shows them in onCreate and onResume and
 * writes them back when the user picks a value. Turning the fingerprint switch on first checks the
 * device: a hardware-backed test key, a detected sensor and enrolled fingerprints. If all pass, it
 * shows a verify dialog and starts listening. Results come back through the FingerprintCallback
 * methods, and onAuthenticated stores the flag. Turning the switch off only opens a confirmation
 * dialog; its buttons decide what happens next.
 */
package com.ixronix.jytusm.activity.setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.security.keystore.KeyInfo;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import analytics.agent.AppUtils2;
import com.fingerprint.core.auth.FingerprintManager;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.CommonTipDialog;
import app.ui.dialog.ConfirmClickListener;
import app.ui.dialog.DialogParams;
import app.ui.dialog.FingerprintCancelListener;
import app.ui.dialog.FingerprintVerifyDialog;
import app.ui.dialog.TouchIdClickListener;
import app.setting.callback.SafeLoginClickListener;
import app.setting.callback.SafeLoginListener;
import app.setting.callback.SafeLoginTouchIdListener;
import app.prompt.listener.ConfirmListener;
import fingerprint.json.PrefsManager;
import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;

public class SafeLoginActivity extends BaseActivity implements FingerprintManager.FingerprintCallback {

    @BindView(R.id.sw_isUseTouchId)
    public Switch sw_isUseTouchId;
    @BindView(R.id.tv_isSet)
    public TextView tv_isSet;
    @BindView(R.id.tv_lockTime)
    public TextView tv_lockTime;
    @BindView(R.id.tv_tip)
    public TextView tv_tip;

    /**
     * Each dialog is created on first use and then reused; its text and listeners are set again
     * before every show.
     */
    public ActionDialog lockTimeDialog;
    public CommonTipDialog errorDialog, closeTipDialog;
    public FingerprintManager fingerprintManager;
    public FingerprintVerifyDialog verifyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_login);
        ButterKnife.bind(this);

        fingerprintManager = FingerprintManager.create();
        fingerprintManager.init(getApplicationContext());
        // The callback must be set before startListening, so results reach onAuthenticated,
        // onError, onHelp and onFailed on this activity.
        fingerprintManager.callback = this;

        // A lock time of 0 gets a fixed label and the tip2 text. Any other value is formatted into
        // both strings; for example 5 fills the lockTime and tip formats with 5, as
        // createLockTimeItem does when the user picks it.
        if (appPrefs.getLockTime() == 0) {
            tv_lockTime.setText("立即");
            tv_tip.setText(getResources().getString(R.string.safeLoginActivity_tip2));
        } else {
            tv_lockTime.setText(String.format(getResources().getString(R.string.safeLoginActivity_lockTime), appPrefs.getLockTime()));
            tv_tip.setText(String.format(getResources().getString(R.string.safeLoginActivity_tip), appPrefs.getLockTime()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on resume, so a gesture password set in GesturePwdActivity shows as soon as the
        // user returns here.
        if (appPrefs.isUseFingerprint())
            sw_isUseTouchId.setChecked(true);
        else
            sw_isUseTouchId.setChecked(false);

        if (appPrefs.isHasGesture())
            tv_isSet.setText(getResources().getString(R.string.safeLoginActivity_enabled));
        else
            tv_isSet.setText(getResources().getString(R.string.notSet));
    }

    @OnClick({R.id.iv_back, R.id.ll_useHandPwd, R.id.ll_lockTime, R.id.sw_isUseTouchId})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_useHandPwd:
                startActivity(new Intent(activity, GesturePwdActivity.class));
                break;
            case R.id.sw_isUseTouchId:
                // The Switch toggles before its click listener runs, so checked here means the
                // user is turning fingerprint login on.
                if (sw_isUseTouchId.isChecked()) {
                    //登录时使用
                    // 1: 可用；0: 未录入指纹；-1: 不支持
                    int supportFingerprint = 0;
                    boolean secureKey;
                    try {
                        // Probe: create a throwaway "temp" key and ask AndroidKeyStore whether it
                        // lives in secure hardware that also enforces user authentication. A
                        // missing key or any exception counts as not secure.
                        fingerprintManager.keyHelper.createKey("temp");
                        SecretKey key = (SecretKey) fingerprintManager.keyHelper.keyStore.getKey("temp", null);
                        if (key != null) {
                            KeyInfo keyInfo = (KeyInfo) SecretKeyFactory.getInstance("AES", "AndroidKeyStore")
                                    .getKeySpec(key, KeyInfo.class);
                            secureKey = keyInfo.isInsideSecureHardware()
                                    && keyInfo.isUserAuthenticationRequirementEnforcedBySecureHardware();
                        } else {
                            secureKey = false;
                        }
                    } catch (Exception e) {
                        secureKey = false;
                    }
                    // Cases: not secure gives -1 with no toast; secure without a sensor gives a
                    // toast and -1; a sensor with nothing enrolled gives a toast and stays 0; only
                    // when every check passes does the value become 1.
                    if (secureKey) {
                        if (fingerprintManager.manager.isHardwareDetected()) {
                            if (!fingerprintManager.manager.hasEnrolledFingerprints()) {
                                Toast.makeText(this, "该设备未录入指纹，请去系统->设置中添加指纹",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                supportFingerprint = 1;
                            }
                        } else {
                            Toast.makeText(this, "该设备尚不支持指纹认证", Toast.LENGTH_SHORT).show();
                            supportFingerprint = -1;
                        }
                    } else {
                        supportFingerprint = -1;
                    }
                    // Only 1 goes on to verification; 0 and -1 flip the switch back off, since
                    // nothing was enabled.
                    if (supportFingerprint == 1) {
                        // The "key" key is created before listening starts.
                        fingerprintManager.keyHelper.createKey("key");
                        fingerprintManager.state = 1;

                        if (verifyDialog == null) {
                            verifyDialog = new FingerprintVerifyDialog(this);
                        }
                        verifyDialog.tipContent.setText(getResources().getString(R.string.fingerprintActivity_verifyTip));
                        verifyDialog.cancelButton.setOnClickListener(
                                new FingerprintCancelListener(verifyDialog, new SafeLoginTouchIdListener(this)));
                        verifyDialog.show();
                        fingerprintManager.state = 1;
                        // The outcome arrives later through the callback methods; until then the
                        // preference is unchanged.
                        fingerprintManager.startListening();
                    } else {
                        sw_isUseTouchId.setChecked(false);
                    }
                } else {
                    // Switching off changes nothing here; the two buttons share one
                    // SafeLoginListener, wrapped by different click listeners.
                    if (closeTipDialog == null) {
                        closeTipDialog = new CommonTipDialog(this);
                    }
                    closeTipDialog.tipContent.setText(getResources().getString(R.string.safeLoginActivity_closeTip));
                    closeTipDialog.setSingleButtonMode(false);
                    SafeLoginListener listener = new SafeLoginListener(this);
                    closeTipDialog.cancelButton.setOnClickListener(new TouchIdClickListener(closeTipDialog, listener));
                    // This is the app.ui.dialog SafeLoginClickListener, a different class from the
                    // imported app.setting.callback one used in onError.
                    closeTipDialog.confirmButton.setOnClickListener(new app.ui.dialog.SafeLoginClickListener(closeTipDialog, listener));
                    closeTipDialog.show();
                }
                break;
            case R.id.ll_lockTime:
                if (lockTimeDialog == null) {
                    lockTimeDialog = new ActionDialog(this);
                }
                DialogParams params = new DialogParams(getResources().getString(R.string.cancel), null);
                params.textColor = getResources().getColor(io.rong.imkit.R.color.mainColor);

                // Empty title and a cancel button in mainColor, followed by five choices from 15
                // down to 0, where 0 is the "immediately" case.
                lockTimeDialog.show("", true,
                        params,
                        createLockTimeItem("15分钟后", 15),
                        createLockTimeItem("10分钟后", 10),
                        createLockTimeItem("5分钟后", 5),
                        createLockTimeItem("1分钟后", 1),
                        createLockTimeItem("立即", 0));
                break;
        }
    }

    /**
     * Builds one dialog row. Its listener captures title and lockTime. On confirm it updates both
     * labels with the same 0-versus-other rule as onCreate, saves "lockTime", then shows a toast.
     */
    public final DialogParams createLockTimeItem(String title, int lockTime) {
        DialogParams params = new DialogParams(title, new ConfirmListener() {
            @Override
            public void onConfirm(DialogParams params) {
                tv_lockTime.setText(title);
                if (lockTime == 0) {
                    tv_tip.setText(getResources().getString(R.string.safeLoginActivity_tip2));
                } else {
                    tv_tip.setText(String.format(getResources().getString(R.string.safeLoginActivity_tip), lockTime));
                }
                SharedPreferences.Editor editor = appPrefs.prefs.edit();
                editor.putInt("lockTime", lockTime);
                // commit writes to disk before returning, so the value is saved before the success
                // toast appears.
                editor.commit();
                showShortToast(getString(R.string.safeLoginActivity_setSuccess));
            }
        });
        params.textColor = getResources().getColor(R.color.mainTextColor);
        return params;
    }

    @Override
    public void onAuthenticated(String keyName) {
        // The flag is stored before the dialog check, so it is set even when the dialog is no
        // longer showing. The dismiss, the toast and the fingerprint-info save happen only while
        // the dialog is visible.
        appPrefs.setUseFingerprint(true);
        if (null == verifyDialog || !verifyDialog.isShowing())
            return;
            verifyDialog.dismiss();

        showShortToast(getString(R.string.safeLoginActivity_open));

        PrefsManager prefsManager = PrefsManager.getInstance();
        String fingerprintInfo = AppUtils2.getFingerprintInfo(getApplicationContext());
        // commit makes the write happen before the method returns.
        prefsManager.editor.putString("sp_local_fingerprint_info", fingerprintInfo);
        prefsManager.editor.commit();
    }

    @Override
    public void onError(int errMsgId, CharSequence err) {
        // The dialog closes on every error, but a cancel returns without showing the error dialog.
        if (null != verifyDialog && verifyDialog.isShowing())
            verifyDialog.dismiss();
        if (errMsgId == android.hardware.fingerprint.FingerprintManager.FINGERPRINT_ERROR_CANCELED)
            return;

        // Any other error is shown with its code and message, for example "errorCode:7,<message>",
        // in a single-button dialog.
        String tip = err.toString();
        if (errorDialog == null) {
            errorDialog = new CommonTipDialog(this);
        }
        errorDialog.tipContent.setText("errorCode:" + errMsgId + "," + tip);
        errorDialog.setSingleButtonMode(true);
        errorDialog.singleButtonConfirm.setOnClickListener(
                new ConfirmClickListener(errorDialog, new SafeLoginClickListener(this)));
        errorDialog.show();
    }

    @Override
    public void onHelp(int helpMsgId, CharSequence help) {
        // Help hints only replace the dialog text; they are dropped if the dialog is not visible.
        String errMsg = help.toString();
        if (null != verifyDialog && verifyDialog.isShowing())
            verifyDialog.tipContent.setText(errMsg);
    }

    @Override
    public void onFailed() {
        // A finger that does not match only updates the text; the dialog stays open and listening
        // continues for another try.
        String errMsg = getResources().getString(R.string.fingerprintActivity_notMatch);
        if (null != verifyDialog && verifyDialog.isShowing())
            verifyDialog.tipContent.setText(errMsg);
    }

    /**
     * 关闭指纹登录
     */
    public static void disableFingerprintLogin(SafeLoginActivity activity) {
        // Clears the flag and then stops listening; unlike onAuthenticated, it does not touch
        // sp_local_fingerprint_info.
        activity.appPrefs.setUseFingerprint(false);
        activity.fingerprintManager.stopListening();
    }
}
