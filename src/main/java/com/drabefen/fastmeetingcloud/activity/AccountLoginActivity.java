/*
 * Runs the login screen and sends every successful form submission to LoadingActivity for the
 * login itself. There are two modes: account and password, or phone number and SMS verification
 * code. A radio group switches the visible panel and flips isAccountLogin, which later decides
 * which fields startLogin reads and which grant type it sends. The verification code is fetched in
 * two HTTP steps: checkMobile first, then getVerifyCode, whose success starts a 60-second
 * countdown that keeps the resend button disabled. QQ login runs through the Tencent SDK callbacks
 * on this activity, and WeChat login through WXControl; failures come back as result codes in
 * onActivityResult and are shown as toasts.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;


import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabefen.fastmeetingcloud.AppCache;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.callback.NoRepeatClickListener;
import com.drabefen.fastmeetingcloud.dialog.RegisterTipDialog;
import com.drabefen.fastmeetingcloud.dialog.StandardDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.domain.QQLoginResponse;
import com.drabefen.fastmeetingcloud.model.DropTextWatcher;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseResponse;
import com.ixrodor.meeting.utils.JsonUtils;
import com.drabefen.fastmeetingcloud.util.PackageInfoUtil;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.wxapi.WXControl;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.webview.WebViewActivity;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import analytics.agent.UmsAgent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IUiListener so the Tencent SDK reports QQ login results straight to this activity,
 * and OnCheckedChangeListener so the mode radio group can switch panels.
 */
public class AccountLoginActivity extends LinkEnterFinishActivity implements IUiListener,
        RadioGroup.OnCheckedChangeListener {

    // 登录状态广播 Action
    public static final String LOGIN_RESULT_ACTION = "com.drabefen.fastmeetingcloud.LOGOUT";
    /**
     * The same request code is used for account, SMS and QQ launches of LoadingActivity, so
     * onActivityResult treats all of them the same way.
     */
    public static final int ACTIVITY_RESULT_REQUEST_CODE = 0;
    public static final String TAG = "AccountLogin2Activity";

    //账号密码登陆界面的UI控件
    @BindView(R.id.btn_register)
    public Button btnApplyAccount;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.btn_back)
    public ImageView btnBack;
    @BindView(R.id.btn_forget_password_account)
    public Button btnForgetPwdAccount;
    @BindView(R.id.et_account)
    public EditText edtTxtUsername;
    @BindView(R.id.et_password)
    public EditText edtTxtPassword;
    @BindView(R.id.ib_qq_login)
    public ImageButton ibQQLogin;
    @BindView(R.id.ib_wx_login)
    public ImageButton ibWXLogin;
    @BindView(R.id.iv_title_setting)
    public ImageView ivSetting;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.rgLoginModel)
    public RadioGroup radioGroup;
    @BindView(R.id.rbAccountLogin)
    public RadioButton rbAccountLogin;
    @BindView(R.id.rbVerifyCodeLogin)
    public RadioButton rbVerifyCodeLogin;
    @BindView(R.id.tvGetVerifyCode)
    public TextView tvGetVerifyCode;
    @BindView(R.id.llAccount)
    public LinearLayout linearAccount;
    @BindView(R.id.llPhone)
    public LinearLayout linearPhone;
    @BindView(R.id.edtPhoneNumber)
    public EditText edtPhoneNumber;
    @BindView(R.id.edtVerifyCode)
    public EditText edtVerifyCode;
    @BindView(R.id.other_way_login_container)
    public LinearLayout otherWayLoginContainer;

    /**
     * True means account and password mode, false means phone and verification-code mode;
     * startLogin, saveAccountPassword, onResume and onActivityResult all branch on it.
     */
    public boolean isAccountLogin = true;
    /**
     * Set by the first countdown tick and cleared in onFinish; while true, checkoutPhoneInput
     * keeps the get-code button disabled even when the phone number is long enough.
     */
    public boolean countingDownTime;

    /**
     * Created lazily by getTencent, so code that needs it should go through getTencent rather than
     * read the field.
     */
    public Tencent tencent;

    //输入框的监听事件
    public TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //检查账号密码输入栏
            checkAccountInput();

        }
    } ;
    /**
     * Fires both when a field gains focus and when it loses it, and moves the cursor to the end of
     * the text either time.
     */
    public View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> UiHelper.setEditTextSelectionToEnd(
            (EditText) v);
    /**
     * Built in initData; a click on the register button before initData runs would meet a null
     * reference.
     */
    public RegisterTipDialog registerTipDialog;

    public NoRepeatClickListener noRepeatClickListener = new NoRepeatClickListener() {
        @Override
        public void onNoRepeatClick(View v) {
            int i = v.getId();
            if (i == R.id.btn_register) {
                UmsAgent.onEvent("login_register");
                registerTipDialog.show();
            } else if (i == R.id.btn_login) {
                UmsAgent.onEvent("login_login");
                // Marks the exit as normal before logging in, so dealCrashLogin will not start an
                // automatic login on a later creation unless the flag is reset.
                WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
                startLogin();
            } else if (i == R.id.btn_back) {
                startIssueActivity();
                overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
            } else if (i == R.id.btn_forget_password_account) {
                UmsAgent.onEvent("login_forget");
                forgetPwdAccount();
            } else if (i == R.id.ib_qq_login) {
                UmsAgent.onEvent("hst_login_qq");
                doQQLogin();
            } else if (i == R.id.ib_wx_login) {
                UmsAgent.onEvent("hst_login_wechat");
                doWXLogin();
            } else if (i == R.id.iv_title_setting) {
                startSettingActivity();
            }
        }
    };

    /**
     * Does not ask for a code at once: checkMobile first checks the number with the server, and
     * only a success reply goes on to getVerifyCode.
     */
    @OnClick(R.id.tvGetVerifyCode)
    public void onGetVerifyCodeClick(View view) {
        String phoneNumber = edtPhoneNumber.getText().toString().trim();
        checkMobile(phoneNumber);
    }

    /**
     * Registered through LocalBroadcastManager, so it only hears broadcasts sent inside this app;
     * it empties all four inputs so no credentials stay on screen after a logout.
     */
    public BroadcastReceiver loginResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 登出后清空已输入的内容
            if (LOGIN_RESULT_ACTION.equals(action)) {
                edtTxtUsername.setText("");
                edtTxtPassword.setText("");
                edtPhoneNumber.setText("");
                edtVerifyCode.setText("");
            }
        }
    };

    /**
     * Counts down 60 seconds in 1-second ticks, and runs only after getVerifyCode gets a success
     * reply from the server.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {

        private String formatStr;

        @Override
        public void onTick(long millisUntilFinished) {
            if (!countingDownTime) {
                countingDownTime = true;
            }
            // The format string is built once on the first tick and reused for the rest of the
            // countdown.
            if (TextUtils.isEmpty(formatStr)) {
                formatStr = getString(R.string.hst_verity_reget) + "(%ds)";
            }
            // Integer division drops the fraction, so 59,400 ms left shows as 59 seconds next to
            // the reget text.
            tvGetVerifyCode.setText(String.format(formatStr, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // The flag must be cleared before checkoutPhoneInput runs, or the button would stay
            // disabled after the countdown ends.
            countingDownTime = false;
            tvGetVerifyCode.setText(R.string.hst_verity_get);
            checkoutPhoneInput();
        }
    };
    public TextWatcher phoneNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both the phone field and the code field share this watcher, so editing either one
            // recomputes both the login button and the get-code button.
            checkoutPhoneInput();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_account_login);

        // Listeners are attached before the saved values are filled in, so the text watchers set
        // the login button's state from the restored text.
        initData();
        //判断是否有账号和密码，获取账号和密码
        getAccountPassword();
        // Has to run after getAccountPassword, because an automatic login reads the credentials
        // just restored into the fields.
        dealCrashLogin();
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGIN_RESULT_ACTION);
        // Paired with the unregister call in onDestroy so the receiver never outlives the
        // activity.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(loginResultReceiver, filter);
    }

    @Override
    public void onDestroy() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(loginResultReceiver);
        super.onDestroy();
        // Stops any countdown still running so no further ticks touch this activity's views after
        // it is destroyed.
        countDownTimer.cancel();
    }

    private void dealCrashLogin() {
        // A false value means the last session did not end through a normal exit, and the login
        // starts again with the saved credentials.
        boolean normalExit = ConfConfig.getInstance().readLoginParam().isExitNormalOnMeetingRoom;
        if (normalExit) {
            return;
        }
        startLogin();
    }

    private void initData() {
        registerTipDialog = new RegisterTipDialog(AccountLoginActivity.this, R.style.hst_inputRoomPasswordDialog);
        btnApplyAccount.setOnClickListener(noRepeatClickListener);
        btnLogin.setOnClickListener(noRepeatClickListener);
        btnBack.setOnClickListener(noRepeatClickListener);
        btnForgetPwdAccount.setOnClickListener(noRepeatClickListener);
        ibQQLogin.setOnClickListener(noRepeatClickListener);
        ibWXLogin.setOnClickListener(noRepeatClickListener);
        edtTxtUsername.addTextChangedListener(inputWatcher);
        DropTextWatcher DropTextWatcher = new DropTextWatcher(edtTxtUsername);
        edtTxtUsername.addTextChangedListener(DropTextWatcher);
        edtTxtPassword.addTextChangedListener(inputWatcher);
        edtTxtPassword.setOnFocusChangeListener(focusChangeListener);
        edtTxtUsername.setOnFocusChangeListener(focusChangeListener);
        ivSetting.setOnClickListener(noRepeatClickListener);
        //账号密码登陆界面的生命周期打点
        UmsAgent.onEvent("login_load");
        radioGroup.setOnCheckedChangeListener(this);
        edtPhoneNumber.addTextChangedListener(phoneNumberTextWatcher);
        edtVerifyCode.addTextChangedListener(phoneNumberTextWatcher);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        // 应用重新打开的回调
        registerSuccessLogin(intent);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Sends the buffered analytics events whenever the screen leaves the foreground.
        UmsAgent.flushData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        UmsAgent.refreshSession();

        // doWXLogin disables this button while WeChat is in front; coming back here is where it is
        // enabled again.
        if (!ibWXLogin.isEnabled()) {
            ibWXLogin.setEnabled(true);
        }

        // Each time the screen returns, it logs out of the meeting service and clears the login
        // flag, so no earlier session is still counted as logged in.
        InstantMeetingModel.getInstance().logoutPaas();
        GlobalData.setLoginPass(false);
        // Recomputes the login button for the active mode, since the fields may have changed while
        // the activity was paused.
        if (isAccountLogin) {
            checkAccountInput();
        } else {
            checkoutPhoneInput();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 判断当前服务器是否为FM服务器，决定显示哪些登录入口
        if (!ServerManager.getInstance().isCurFMServer()) {
            // On a non-FM server only account login is offered, the verification-code tab is
            // removed, and the account tab is forced on.
            otherWayLoginContainer.setVisibility(View.INVISIBLE);
            btnForgetPwdAccount.setVisibility(View.INVISIBLE);

            // 中性版去除申请账号按钮
            btnApplyAccount.setVisibility(View.INVISIBLE);
            rbVerifyCodeLogin.setVisibility(View.GONE);
            rbAccountLogin.setChecked(true);

            // The non-FM branch allows up to 256 characters in the username and password fields.
            edtTxtUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
            edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        } else {
            otherWayLoginContainer.setVisibility(View.VISIBLE);
            btnForgetPwdAccount.setVisibility(View.VISIBLE);

            btnApplyAccount.setVisibility(View.VISIBLE);
            rbVerifyCodeLogin.setVisibility(View.VISIBLE);
            // The FM branch limits the username and password fields to 32 characters each.
            edtTxtUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        }

        // 中性版隐藏第三方登陆及忘记密码功能
        otherWayLoginContainer.setVisibility(View.INVISIBLE);
        // These steps run after either branch, so on any server the other-login row,
        // forgot-password button, apply-account button and verification-code tab end up hidden;
        // only the length filters and the forced account tab differ between branches.
        btnForgetPwdAccount.setVisibility(View.INVISIBLE);
        ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.hst_neutral_login_logo));
        // 中性版去除申请账号按钮
        btnApplyAccount.setVisibility(View.INVISIBLE);
        rbVerifyCodeLogin.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 handles only the first press of a held back key; the normal-exit flag is
        // saved before the activity finishes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
            finish();
            overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 读取已保存的账号、密码和手机号并填入输入框
     */
    private void getAccountPassword() {
        String account, password, mobile;
        // Account and password are restored together, while the phone number is stored apart from
        // them; a saved verification code is never restored.
        account = AppCache.getSaveAccount(this);
        edtTxtUsername.setText(account);
        password = AppCache.getSavePassword(this);
        edtTxtPassword.setText(password);
        mobile = AppCache.getSavePhoneNumber(this);
        edtPhoneNumber.setText(mobile);
    }

    /**
     * 检查账号密码输入栏
     */
    private void checkAccountInput() {
        // The button is enabled only when both fields hold at least one character.
        btnLogin.setEnabled(edtTxtUsername.length() > 0 && edtTxtPassword.length() > 0);
    }

    /**
     * 返回时跳转到 IssueActivity 并关闭当前页面
     */
    private void startIssueActivity() {
        // Starts IssueActivity and then finishes this one, so going back from there does not
        // return to this login screen.
        Intent i = new Intent();
        i.setClass(AccountLoginActivity.this, IssueActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * 打开找回账号/密码页面
     */
    private void forgetPwdAccount() {

        try {
            // Opens the find-account page in the in-app WebViewActivity; the catch covers the case
            // where no activity can handle the intent, and the user then gets a no-browser toast.
            String findAccountUrl = NetworkXML.getFindAccountUrl(AccountLoginActivity.this);

            Bundle bundle = new Bundle();
            bundle.putString("url", findAccountUrl);
            bundle.putString("title", getString(R.string.hst_forget_pwd_account));
            bundle.putBoolean("isShowTitle", true);

            Intent intent = new Intent(AccountLoginActivity.this, WebViewActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);

        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        }
    }

    /**
     * 进行账号密码登陆的事件
     */
    private void startLogin() {
        // Reads the account fields first and replaces them with the phone and code fields when SMS
        // mode is active, so one code path serves both modes.
        String account = edtTxtUsername.getText().toString();
        String password = edtTxtPassword.getText().toString();
        if (!isAccountLogin) {
            account = edtPhoneNumber.getText().toString();
            password = edtVerifyCode.getText().toString();
        }

        // Nothing happens when either value is empty; this guard is also what keeps an automatic
        // login from dealCrashLogin or onNewIntent from running without saved data.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            if (!NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast(R.string.hst_netError);
                return;
            }

            // The action string and the extra keys form the contract with LoadingActivity, and
            // registerSuccessLogin reads the same keys, so these names must stay the same in both
            // places.
            Intent intent = new Intent(AccountLoginActivity.this, LoadingActivity.class);
            intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", account);
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);

            if (isAccountLogin) {
                intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", "password");
            } else {
                intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", "sms_code");
            }

            // 开启登陆流程
            startActivityForResult(intent, ACTIVITY_RESULT_REQUEST_CODE);
            // Saving happens after the launch and only on this path, so values that fail the empty
            // check or the network check are never saved.
            overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);

            saveAccountPassword(account, password);
        }
    }

    /**
     * 保存账号密码
     *
     * @param account
     * @param password
     */
    private void saveAccountPassword(String account, String password) {

        // In SMS mode only the phone number is kept; the one-time code is never stored.
        if (isAccountLogin) {
            AppCache.saveAccountAndPassword(this, account, password);
        } else {
            AppCache.savePhoneNumber(this, account);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 103 clears the entered code and returns at once, which also skips the QQ handling
        // further down.
        if (resultCode == 103) {
            edtVerifyCode.setText("");
            return;
        } else if (resultCode == 2001) {
            ToastUtils.shortToast(getString(R.string.error_invalid_user_state));
        } else if (resultCode == 400 || resultCode == ProtocolError.WPROTOCOL_RESULT_PASSWORDERROR) {
            // Result 400 or a password error counts as bad credentials, and the toast text follows
            // the current mode: wrong input in account mode, wrong code in SMS mode.
            if (isAccountLogin) {
                ToastUtils.shortToast(getString(R.string.hst_checkInput));
            } else {
                ToastUtils.shortToast(getString(R.string.verify_code_wrong));
            }
        } else if (requestCode == ACTIVITY_RESULT_REQUEST_CODE && resultCode != 0) {
            // 直接显示登陆结果失败值
            ToastUtils.shortToast(ProtocolError.switchResult(AccountLoginActivity.this, resultCode));
        }

        // QQ 登录结果
        if (requestCode == 11101) {
            // Forwards the QQ SDK's result so it can call onComplete, onCancel or onError on this
            // listener.
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The selected tab is shown at 16 and the other at 14, and the hidden panel is set to GONE
        // so it takes up no space.
        if (checkedId == R.id.rbAccountLogin) {
            rbAccountLogin.setTextSize(16);
            rbVerifyCodeLogin.setTextSize(14);
            linearAccount.setVisibility(View.VISIBLE);
            linearPhone.setVisibility(View.GONE);
            checkAccountInput();
            // The check helpers do not read isAccountLogin, so setting the flag after them does
            // not change what they compute.
            isAccountLogin = true;
        } else if (checkedId == R.id.rbVerifyCodeLogin) {
            rbAccountLogin.setTextSize(14);
            rbVerifyCodeLogin.setTextSize(16);
            linearAccount.setVisibility(View.GONE);
            linearPhone.setVisibility(View.VISIBLE);
            checkoutPhoneInput();
            isAccountLogin = false;
        }
    }

    private void checkoutPhoneInput() {
        // Length above 10 means at least 11 characters for the phone number, and above 5 means at
        // least 6 for the code; for example, an 11-digit number with a 4-digit code leaves login
        // disabled but get-code enabled.
        btnLogin.setEnabled(edtPhoneNumber.length() > 10 && edtVerifyCode.length() > 5);
        tvGetVerifyCode.setEnabled(edtPhoneNumber.length() > 10 && !countingDownTime);
    }

    /**
     * 跳转 APP 设置的页面
     */
    private void startSettingActivity() {
        startActivity(new Intent(this, SettingActivity.class));
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
    }

    @Override
    public void onCancel() {
        Logger.info(TAG, "onCancel");
        // The login call disables the QQ button, and every callback enables it again, whether the
        // user cancels, fails or succeeds.
        ibQQLogin.setEnabled(true);
    }

    @Override
    public void onComplete(Object response) {
        // 返回内容包含 access_token，不写入日志
        Logger.info(TAG, "onComplete");
        // The SDK response is turned back into JSON text and mapped onto QQLoginResponse to read
        // the openid and access token.
        QQLoginResponse qqLoginResponse = new Gson().fromJson(response.toString(), QQLoginResponse.class);
        String openId = qqLoginResponse.getOpenid();
        String token = qqLoginResponse.getAccess_token();
        LoginResponse bindingLoginResponse = new LoginResponse();
        bindingLoginResponse.setOpenId(openId);
        bindingLoginResponse.setToken(token);
        bindingLoginResponse.setType(LoginResponse.LoginType.QQ);
        // The openid and token go into GlobalData instead of the intent, and LoadingActivity,
        // started with the QQ/WX action, takes them from there.
        GlobalData.setBindingLoginResponse(bindingLoginResponse);
        Intent wxloadingIntent = new Intent(AccountLoginActivity.this, LoadingActivity.class);
        wxloadingIntent.setAction("INTENT_QQ_WX_LOGIN");
        startActivityForResult(wxloadingIntent, ACTIVITY_RESULT_REQUEST_CODE);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        ibQQLogin.setEnabled(true);

    }

    @Override
    public void onError(UiError errorInfo) {
        Logger.info(TAG, "onError msg:" + errorInfo.errorMessage + " code:" + errorInfo.errorCode);
        // Only the SDK's message and code are logged, and the button is enabled so the user can
        // try again.
        ibQQLogin.setEnabled(true);
    }

    private void doQQLogin() {
        // 确保 Tencent 实例已创建
        getTencent();
        // 检测手机QQ是否存在且版本是否符合要求
        boolean checkResult;
        // On a tablet the HD QQ package counts as enough with no version check, while the phone QQ
        // package must pass the version test below.
        if (Util.isTablet(this) && PackageInfoUtil.isPackageExist(this, "com.tencent.minihd.qq")) {
            checkResult = true;
        } else if (PackageInfoUtil.isPackageExist(this, "com.tencent.mobileqq")) {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            try {
                // If the package disappears between the existence check and this lookup,
                // packageInfo stays null and the check fails.
                packageInfo = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
            } catch (PackageManager.NameNotFoundException e) {
                SLog.e("openSDK_LOG.SystemUtils", "checkMobileQQ NameNotFoundException", e);
                e.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                try {
                    SLog.d("MobileQQ verson", versionName);
                    // Compares the first two dot-separated parts: "8.9.5" passes on major 8,
                    // "4.0.2" fails with minor 0, and "4" has no minor part, so the index
                    // exception is caught and the check fails.
                    String[] versionParts = versionName.split("\\.");
                    int major = Integer.parseInt(versionParts[0]);
                    int minor = Integer.parseInt(versionParts[1]);
                    // 需要 4.1 及以上版本
                    checkResult = major > 4 || major == 4 && minor >= 1;
                } catch (Exception e) {
                    SLog.e("openSDK_LOG.SystemUtils", "checkMobileQQ Exception", e);
                    e.printStackTrace();
                    checkResult = false;
                }
            } else {
                checkResult = false;
            }
        } else {
            checkResult = false;
        }
        // Any failed check shows the install-QQ toast and stops before the SDK is called.
        if (!checkResult) {
            // 提示用户安装最新版本的QQ
            ToastUtils.shortToast(R.string.hst_un_enable_qq);
            return;
        }
        // When the SDK already holds a valid session, no login is started and nothing else happens
        // here.
        if (!getTencent().isSessionValid()) {
            // 禁用按钮，防止重复点击
            ibQQLogin.setEnabled(false);
            getTencent().login(this, "all", this);
        }
    }

    private Tencent getTencent() {
        // The instance is created once and reused, so the session state checked in doQQLogin lasts
        // across clicks.
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
        return tencent;
    }

    private void doWXLogin() {
        IWXAPI api = WXControl.getInstance(this).getAPI();
        // When WeChat is missing, the button is left enabled and only a toast is shown.
        if (!api.isWXAppInstalled()) {
            // 提示未安装微信客户端
            ToastUtils.shortToast(R.string.hst_un_enable_wx);
            return;
        }
        // 禁用按钮，防止重复点击
        ibWXLogin.setEnabled(false);
        // The result of this request does not come back to this activity; the button stays
        // disabled until onResume enables it again.
        WXControl.getInstance(this).sendLoginReq();
    }

    /**
     * 注册成功后跳回登录页面进行自动登录
     *
     * @param intent intent
     */
    private void registerSuccessLogin(Intent intent) {
        // Any intent without the register-success action is ignored, so an ordinary reopening of
        // the screen changes nothing.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        if (!"INTENT_ACTION_REGISTER_SUCCESS_LOGIN".equals(action)) {
            return;
        }

        String account = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
        String pwd = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
        String extraValue = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE");
        // Forces account mode, because the extras hold an account and password and startLogin
        // reads fields according to this flag.
        isAccountLogin = true;
        edtTxtUsername.setText(account);
        edtTxtPassword.setText(pwd);
        // Goes through the same checks as a manual login, so empty extras or a missing network
        // stop here.
        startLogin();
    }

    private void checkMobile(String phoneNumber) {
        HttpRequest httpRequest = new HttpRequest();
        // The callbacks may run off the UI thread, so they change views only through enableVerify
        // and toast, which move the work to the UI thread.
        boolean sentSuccess = httpRequest.checkMobile("login", phoneNumber ,new HttpCallback() {
            @Override
            public void fail(Call call, int code) {
                enableVerify(true);
                toast(R.string.verify_code_failed);
            }

            @Override
            public void success(Call call, Response response) throws Exception {
                String result = response.body().string();
                Logger.debug(TAG, result);
                BaseResponse baseResponse = JsonUtils.parseJson(result,
                        new TypeToken<BaseResponse<Object>>() {
                        }.getType());
                // Result code 1 means the number may ask for a code, and the second request,
                // getVerifyCode, follows from here.
                if (baseResponse.getResCode() == 1) {
                    getVerifyCode(phoneNumber);
                }else if (baseResponse.getResCode() == 20825) {
                    // Code 20825 enables the button again and asks the user whether to register
                    // the number.
                    enableVerify(true);
                    showRegisterTipsDialog();
                }else {
                    enableVerify(true);
                    if (TextUtils.isEmpty(baseResponse.getResMessage())) {
                        toast(R.string.verify_code_failed);
                    } else {
                        toast(baseResponse.getResMessage());
                    }
                }
            }

            @Override
            public boolean fail(Call call, Response response) {
                return HttpCallback.super.fail(call, response);
            }
        });
        // If the request could not be sent, a failure toast appears; otherwise the button stays
        // disabled until a reply enables it again or the countdown starts.
        if (!sentSuccess) {
            toast(R.string.verify_code_failed);
        } else {
            enableVerify(false);
        }
    }

    private void enableVerify(boolean isEnable) {
        // Posting to the view moves the change onto its UI thread, so the method can be called
        // from network callbacks.
        tvGetVerifyCode.post(() -> tvGetVerifyCode.setEnabled(isEnable));
    }

    private void getVerifyCode(String phoneNumber) {
        HttpRequest httpRequest = new HttpRequest();
        boolean sentSuccess = httpRequest.getVerifyCode(phoneNumber, "login", new HttpCallback() {
            @Override
            public void fail(Call call, int code) {
                enableVerify(true);
                toast(R.string.verify_code_failed);
            }

            @Override
            public void success(Call call, Response response) throws Exception{
                String result = response.body().string();
                Logger.debug(TAG, result);
                BaseResponse baseResponse = JsonUtils.parseJson(result,
                        new TypeToken<BaseResponse<Object>>() {
                        }.getType());

                // Only result code 1 starts the countdown; any other code enables the button and
                // shows the server message, or a default failure text if that message is empty.
                if (baseResponse.getResCode() == 1) {
                    toast(R.string.verify_code_success);
                    // The button stays disabled, and checkoutPhoneInput keeps it that way once the
                    // first tick sets countingDownTime.
                    countDownTimer.start();
                    enableVerify(false);
                } else {
                    enableVerify(true);
                    if (TextUtils.isEmpty(baseResponse.getResMessage())) {
                        toast(R.string.verify_code_failed);
                    } else {
                        toast(baseResponse.getResMessage());
                    }
                }
            }

            @Override
            public boolean fail(Call call, Response response) {
                return HttpCallback.super.fail(call, response);
            }
        });
        // A request that could not be sent enables the button again, because checkMobile had
        // already disabled it.
        if (!sentSuccess) {
            enableVerify(true);
            ToastUtils.shortToast(R.string.verify_code_failed);
        }
    }

    private void toast(String text) {
        // Returns early while the activity is finishing or destroyed, so late network replies do
        // not toast from a screen that is closing.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Wraps the toast in runOnUiThread so it can be called from any thread; the int overload
        // below resolves the string first and then comes here.
        runOnUiThread(() -> ToastUtils.shortToast(text));
    }

    private void toast(int resId) {
        toast(getString(resId));
    }

    private void showRegisterTipsDialog() {
        // The whole dialog is built on the UI thread, and the finishing check is made there, so no
        // dialog is attached to an activity that is going away.
        runOnUiThread(() -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            StandardDialog standardDialog =
                    new StandardDialog(AccountLoginActivity.this, StandardDialog.DialogLayout.WRAP_HEIGHT);
            standardDialog.setMsgText(R.string.phone_not_register);
            standardDialog.setCancelButtonText(R.string.abort);
            standardDialog.setOkButtonText(R.string.hst_register);
            standardDialog.setButtonClickListener(new StandardDialog.SimpleButtonClickListener(){
                @Override
                public void onRightButtonClick(View view) {
                    // The confirm button, labeled register, opens the same find-account web page
                    // as the forgot-password button and then closes the dialog.
                    forgetPwdAccount();
                    standardDialog.dismiss();
                }

                @Override
                public void onLeftButtonClick(View view) {
                    standardDialog.dismiss();
                }
            });

            standardDialog.show();
        });
    }

    /**
     * A dialog listener that holds the activity and dialog passed in: the left button only
     * dismisses, and the right button opens the activity's register tip dialog.
     */
    public static class RegisterTipConfirmListener implements StandardDialog.IButtonClickListener {
        public final AccountLoginActivity activity;
        public final StandardDialog dialog;

        public RegisterTipConfirmListener(AccountLoginActivity activity, StandardDialog standardDialog) {
            this.activity = activity;
            this.dialog = standardDialog;
        }

        @Override
        public void onLeftButtonClick(View v) {
            this.dialog.dismiss();
        }

        @Override
        public void onRightButtonClick(View v) {
            // Reads the activity's registerTipDialog field, so the activity must have run initData
            // before this button is pressed.
            this.activity.registerTipDialog.show();
            this.dialog.dismiss();
        }
    }
}
