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

import c.w.r;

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

import f.q.a.c.k_2;
import f.q.c.a$h;
import f.q.c.c.j_2;
import analytics.callback.d_2;
import analytics.agent.UmsAgent;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountLoginActivity extends LinkEnterFinishActivity implements f.q.e.b,
        RadioGroup.OnCheckedChangeListener {

    // 登录状态广播 Action
    public static final String LOGIN_RESULT_ACTION = "com.drabefen.fastmeetingcloud.LOGOUT";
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

    public boolean isAccountLogin = true;
    public boolean countingDownTime;

    public f.q.e.c_2 tencent;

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
    public View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> UiHelper.setEditTextSelectionToEnd(
            (EditText) v);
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

    @OnClick(R.id.tvGetVerifyCode)
    public void onGetVerifyCodeClick(View view) {
        String phoneNumber = edtPhoneNumber.getText().toString().trim();
        checkMobile(phoneNumber);
    }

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

    public CountDownTimer countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {

        private String formatStr;

        @Override
        public void onTick(long millisUntilFinished) {
            if (!countingDownTime) {
                countingDownTime = true;
            }
            if (TextUtils.isEmpty(formatStr)) {
                formatStr = getString(R.string.hst_verity_reget) + "(%ds)";
            }
            tvGetVerifyCode.setText(String.format(formatStr, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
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
            checkoutPhoneInput();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_account_login);

        initData();
        //判断是否有账号和密码，获取账号和密码
        getAccountPassword();
        dealCrashLogin();
        IntentFilter filter = new IntentFilter();
        filter.addAction(LOGIN_RESULT_ACTION);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(loginResultReceiver, filter);
    }

    @Override
    public void onDestroy() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(loginResultReceiver);
        super.onDestroy();
        countDownTimer.cancel();
    }

    private void dealCrashLogin() {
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

        UmsAgent.flushData();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        UmsAgent.refreshSession();

        if (!ibWXLogin.isEnabled()) {
            ibWXLogin.setEnabled(true);
        }

        InstantMeetingModel.getInstance().logoutPaas();
        GlobalData.setLoginPass(false);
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
            otherWayLoginContainer.setVisibility(View.INVISIBLE);
            btnForgetPwdAccount.setVisibility(View.INVISIBLE);

            // 中性版去除申请账号按钮
            btnApplyAccount.setVisibility(View.INVISIBLE);
            rbVerifyCodeLogin.setVisibility(View.GONE);
            rbAccountLogin.setChecked(true);

            edtTxtUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
            edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(256)});
        } else {
            otherWayLoginContainer.setVisibility(View.VISIBLE);
            btnForgetPwdAccount.setVisibility(View.VISIBLE);

            btnApplyAccount.setVisibility(View.VISIBLE);
            rbVerifyCodeLogin.setVisibility(View.VISIBLE);
            edtTxtUsername.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            edtTxtPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        }

        // 中性版隐藏第三方登陆及忘记密码功能
        otherWayLoginContainer.setVisibility(View.INVISIBLE);
        btnForgetPwdAccount.setVisibility(View.INVISIBLE);
        ivLogo.setImageDrawable(getResources().getDrawable(R.drawable.hst_neutral_login_logo));
        // 中性版去除申请账号按钮
        btnApplyAccount.setVisibility(View.INVISIBLE);
        rbVerifyCodeLogin.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        btnLogin.setEnabled(edtTxtUsername.length() > 0 && edtTxtPassword.length() > 0);
    }

    /**
     * 返回时跳转到 IssueActivity 并关闭当前页面
     */
    private void startIssueActivity() {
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
        String account = edtTxtUsername.getText().toString();
        String password = edtTxtPassword.getText().toString();
        if (!isAccountLogin) {
            account = edtPhoneNumber.getText().toString();
            password = edtVerifyCode.getText().toString();
        }

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            if (!NetUtils.isNetworkAvailable()) {
                ToastUtils.shortToast(R.string.hst_netError);
                return;
            }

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

        if (isAccountLogin) {
            AppCache.saveAccountAndPassword(this, account, password);
        } else {
            AppCache.savePhoneNumber(this, account);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 103) {
            edtVerifyCode.setText("");
            return;
        } else if (resultCode == 2001) {
            ToastUtils.shortToast(getString(R.string.error_invalid_user_state));
        } else if (resultCode == 400 || resultCode == 8449) {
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
            a$h.g("openSDK_LOG.Tencent",
                    "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode
                            + ", data = null ? " + (data == null) + ", listener = null ? " + (null == this));
            f.q.a.e.b mInstance = f.q.a.e.b.a();
            a$h.g("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
            String action = r.V(requestCode);
            f.q.e.b listener = null;
            if (action == null) {
                a$h.j("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
            } else {
                listener = mInstance.b(action);
            }
            if (listener == null) {
                if (requestCode == 11101) {
                    a$h.j("openSDK_LOG.UIListenerManager",
                            "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11105) {
                    a$h.j("openSDK_LOG.UIListenerManager",
                            "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                } else if (requestCode == 11106) {
                    a$h.j("openSDK_LOG.UIListenerManager",
                            "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
                }
                listener = this;
            }

            if (resultCode == -1) {
                if (data == null) {
                    listener.onError(new d_2(-6, "onActivityResult intent data is null.",
                            "onActivityResult intent data is null."));
                } else {
                    String response;
                    int retCode;
                    String errorMsg;
                    String errorDetail;
                    JSONObject jsonRes;
                    String key_action = data.getStringExtra("key_action");
                    if ("action_login".equals(key_action)) {
                        retCode = data.getIntExtra("key_error_code", 0);
                        if (retCode == 0) {
                            response = data.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    jsonRes = j_2.l(response);
                                    listener.onComplete(jsonRes);
                                } catch (JSONException e) {
                                    listener.onError(new d_2(-4, "服务器返回数据格式有误!", response));
                                    a$h.f("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                                }
                            } else {
                                a$h.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            a$h.j("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + retCode);
                            errorMsg = data.getStringExtra("key_error_msg");
                            errorDetail = data.getStringExtra("key_error_detail");
                            listener.onError(new d_2(retCode, errorMsg, errorDetail));
                        }
                    } else if ("action_share".equals(key_action)) {
                        String result = data.getStringExtra("result");
                        response = data.getStringExtra("response");
                        if ("cancel".equals(result)) {
                            listener.onCancel();
                        } else if ("error".equals(result)) {
                            listener.onError(new d_2(-6, "unknown error", response + ""));
                        } else if ("complete".equals(result)) {
                            try {
                                listener.onComplete(new JSONObject(response == null ? "{\"ret\": 0}" : response));
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                                listener.onError(new d_2(-4, "json error", response + ""));
                            }
                        }
                    } else {
                        retCode = data.getIntExtra("key_error_code", 0);
                        if (retCode == 0) {
                            response = data.getStringExtra("key_response");
                            if (response != null) {
                                try {
                                    jsonRes = j_2.l(response);
                                    listener.onComplete(jsonRes);
                                } catch (JSONException e) {
                                    listener.onError(new d_2(-4, "服务器返回数据格式有误!", response));
                                }
                            } else {
                                listener.onComplete(new JSONObject());
                            }
                        } else {
                            errorMsg = data.getStringExtra("key_error_msg");
                            errorDetail = data.getStringExtra("key_error_detail");
                            listener.onError(new d_2(retCode, errorMsg, errorDetail));
                        }
                    }
                }
            } else {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbAccountLogin) {
            rbAccountLogin.setTextSize(16);
            rbVerifyCodeLogin.setTextSize(14);
            linearAccount.setVisibility(View.VISIBLE);
            linearPhone.setVisibility(View.GONE);
            checkAccountInput();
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
        ibQQLogin.setEnabled(true);
    }

    @Override
    public void onComplete(Object arg0) {
        // 返回内容包含 access_token，不写入日志
        Logger.info(TAG, "onComplete");
        QQLoginResponse qqLoginResponse = new Gson().fromJson(arg0.toString(), QQLoginResponse.class);
        String openId = qqLoginResponse.getOpenid();
        String token = qqLoginResponse.getAccess_token();
        LoginResponse bindingLoginResponse = new LoginResponse();
        bindingLoginResponse.setOpenId(openId);
        bindingLoginResponse.setToken(token);
        bindingLoginResponse.setType(LoginResponse.LoginType.QQ);
        GlobalData.setBindingLoginResponse(bindingLoginResponse);
        Intent wxloadingIntent = new Intent(AccountLoginActivity.this, LoadingActivity.class);
        wxloadingIntent.setAction("INTENT_QQ_WX_LOGIN");
        startActivityForResult(wxloadingIntent, ACTIVITY_RESULT_REQUEST_CODE);
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        ibQQLogin.setEnabled(true);

    }

    @Override
    public void onError(d_2 errorInfo) {
        Logger.info(TAG, "onError msg:" + errorInfo.b + " code:" + errorInfo.a);
        ibQQLogin.setEnabled(true);
    }

    private void doQQLogin() {
        // 确保 Tencent 实例已创建
        getTencent();
        // 检测手机QQ是否存在且版本是否符合要求
        boolean checkResult;
        if (j_2.j(this) && PackageInfoUtil.isPackageExist(this, "com.tencent.minihd.qq")) {
            checkResult = true;
        } else if (PackageInfoUtil.isPackageExist(this, "com.tencent.mobileqq")) {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo("com.tencent.mobileqq", 0);
            } catch (PackageManager.NameNotFoundException e) {
                a$h.f("openSDK_LOG.SystemUtils", "checkMobileQQ NameNotFoundException", e);
                e.printStackTrace();
                packageInfo = null;
            }
            if (packageInfo != null) {
                String versionName = packageInfo.versionName;
                try {
                    a$h.e("MobileQQ verson", versionName);
                    String[] versionParts = versionName.split("\\.");
                    int major = Integer.parseInt(versionParts[0]);
                    int minor = Integer.parseInt(versionParts[1]);
                    // 需要 4.1 及以上版本
                    checkResult = major > 4 || major == 4 && minor >= 1;
                } catch (Exception e) {
                    a$h.f("openSDK_LOG.SystemUtils", "checkMobileQQ Exception", e);
                    e.printStackTrace();
                    checkResult = false;
                }
            } else {
                checkResult = false;
            }
        } else {
            checkResult = false;
        }
        if (!checkResult) {
            // 提示用户安装最新版本的QQ
            ToastUtils.shortToast(R.string.hst_un_enable_qq);
            return;
        }
        k_2 qqAuth = getTencent().a_4;
        a$h.c("openSDK_LOG.QQAuth",
                "isSessionValid(), result = " + (qqAuth.b.a() ? "true" : "false") + "");
        if (!qqAuth.b.a()) {
            // 禁用按钮，防止重复点击
            ibQQLogin.setEnabled(false);
            f.q.e.c_2 loginTencent = getTencent();
            a$h.g("openSDK_LOG.Tencent", "login() with activity, scope is all");
            k_2 loginAuth = loginTencent.a_4;
            a$h.g("openSDK_LOG.QQAuth", "login()");
            a$h.g("openSDK_LOG.QQAuth", "-->login activity: " + this);
            // 查找本应用安装包路径，用于读取渠道号
            String sourceDir = null;
            String packageName = getApplicationContext().getPackageName();
            for (ApplicationInfo info : getPackageManager().getInstalledApplications(128)) {
                if (packageName.equals(info.packageName)) {
                    sourceDir = info.sourceDir;
                    break;
                }
            }
            if (sourceDir != null) {
                try {
                    String channelId = f.q.c.c.a.b(new File(sourceDir));
                    if (!TextUtils.isEmpty(channelId)) {
                        a$h.c("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                        a$h.g("openSDK_LOG.QQAuth", "loginWithOEM");
                        f.q.a.e.a.e = true;
                        String registerChannel = channelId.equals("") ? "null" : channelId;
                        f.q.a.e.a.c_4 = channelId.equals("") ? "null" : channelId;
                        f.q.a.e.a.b_3 = registerChannel;
                        f.q.a.e.a.d = "null";
                        loginAuth.a_4.e(this, "all", this, false, null);
                        return;
                    }
                } catch (IOException e) {
                    a$h.f("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
                    e.printStackTrace();
                }
            }
            a$h.e("openSDK_LOG.QQAuth", "-->login channelId is null ");
            f.q.a.e.a.e = false;
            loginAuth.a_4.e(this, "all", this, false, null);
        }
    }

    private f.q.e.c_2 getTencent() {
        if (tencent == null) {
            tencent = f.q.e.c_2.b("YOUR_QQ_APP_ID", this);
        }
        return tencent;
    }

    private void doWXLogin() {
        f.q.b.a.f.b api = (f.q.b.a.f.b) WXControl.getInstance(this).getAPI();
        if (!api.d()) {
            // 提示未安装微信客户端
            ToastUtils.shortToast(R.string.hst_un_enable_wx);
            return;
        }
        // 禁用按钮，防止重复点击
        ibWXLogin.setEnabled(false);
        WXControl.getInstance(this).sendLoginReq();
    }

    /**
     * 注册成功后跳回登录页面进行自动登录
     *
     * @param intent intent
     */
    private void registerSuccessLogin(Intent intent) {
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
        isAccountLogin = true;
        edtTxtUsername.setText(account);
        edtTxtPassword.setText(pwd);
        startLogin();
    }

    private void checkMobile(String phoneNumber) {
        HttpRequest httpRequest = new HttpRequest();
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
                if (baseResponse.getResCode() == 1) {
                    getVerifyCode(phoneNumber);
                }else if (baseResponse.getResCode() == 20825) {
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
        if (!sentSuccess) {
            toast(R.string.verify_code_failed);
        } else {
            enableVerify(false);
        }
    }

    private void enableVerify(boolean isEnable) {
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

                if (baseResponse.getResCode() == 1) {
                    toast(R.string.verify_code_success);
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
        if (!sentSuccess) {
            enableVerify(true);
            ToastUtils.shortToast(R.string.verify_code_failed);
        }
    }

    private void toast(String text) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        runOnUiThread(() -> ToastUtils.shortToast(text));
    }

    private void toast(int resId) {
        toast(getString(resId));
    }

    private void showRegisterTipsDialog() {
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
                public void onRightButtonClick() {
                    forgetPwdAccount();
                    standardDialog.dismiss();
                }

                @Override
                public void onLeftButtonClick() {
                    standardDialog.dismiss();
                }
            });

            standardDialog.show();
        });
    }
}
