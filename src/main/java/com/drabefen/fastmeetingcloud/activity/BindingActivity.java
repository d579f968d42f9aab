/*
 * Links a third-party login to an existing account. The user enters an account name and password,
 * and pressing the bind button shows a blocking progress dialog and starts a chain of three HTTP
 * requests. The login reply is stored in GlobalData, then the current user info is fetched and
 * stored, then the binding request combines that user id with the pending third-party login
 * response from GlobalData. Each HTTP callback only posts a message to UIHanlder, which runs the
 * next step or the error handling against a weakly held activity. Success opens
 * BindingSuccessActivity and closes this screen; failures dismiss the dialog and show a toast.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.NetUtils;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.UmsAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

public class BindingActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher {

    /**
     * TAG
     */
    public static final String TAG = "BindingActivity";

    @BindView(R.id.btn_binding)
    public Button btnBinding;

    @BindView(R.id.btn_back)
    public Button btnBack;

    @BindView(R.id.edtTxt_account)
    public EditText edtUsername;

    @BindView(R.id.edtTxt_password)
    public EditText edtPassword;

    //忘记账号
    @BindView(R.id.btn_forget_password_account)
    public Button btnForget;

    /**
     * Non-cancelable, so the user can't dismiss it while requests run; the error handlers dismiss
     * it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_binding);

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is created in initData during onCreate, so it exists here.
        progressDialog.dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count check makes a held back key finish only on its first event, not on each
        // auto-repeat.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishSelf();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_back:
                finishSelf();
                break;

            case R.id.btn_binding:
                UmsAgent.onEvent("bind_bind");
                InputUtils.hideSoftInput(this, v);
                // The dialog is shown before requestLogin, which dismisses it itself when there is
                // no network.
                progressDialog.show();
                requestLogin();
                break;

            case R.id.btn_forget_password_account:
                UmsAgent.onEvent("bind_forget");
                forgetPwdAccount();
                break;

            default:
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // Enables bind only while both fields hold text; for example "a" with an empty password
        // leaves it disabled. Both edit texts share this watcher, so a change in either field
        // re-checks both.
        boolean isUsernameEmpty = edtUsername.length() < 1;
        boolean isPasswordEmpty = edtPassword.length() < 1;
        if (isUsernameEmpty || isPasswordEmpty) {
            btnBinding.setEnabled(false);
        } else {
            btnBinding.setEnabled(true);
        }
    }

    /**
     * Codes the HTTP callbacks post to UIHanlder; each one selects a step of the login, user info
     * and binding chain, or an error path.
     */
    public static final int MSG_LOGIN_SUCCESS = 1;
    public static final int MSG_PASSWORD_ERR = 2;
    public static final int MSG_USER_INFO = 3;
    public static final int MSG_BINDING_SUCCESS = 4;
    public static final int MSG_UNKNOW_ERR = 5;

    /**
     * Created while the activity is constructed, so whatever thread the HTTP callbacks run on,
     * their UI work runs on the Looper of the thread that created the activity.
     */
    public UIHanlder uiHanlder = new UIHanlder(this);

    /**
     * Static with a weak reference so queued messages don't keep a finished activity alive.
     */
    public static class UIHanlder extends Handler {
        public WeakReference<BindingActivity> weakReference;

        public UIHanlder(BindingActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindingActivity activity = weakReference.get();
            // Drops the message unless UiHelper reports the activity active; the weak reference
            // may also return null here once the activity is collected.
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }
            switch (msg.what) {
                case MSG_LOGIN_SUCCESS:
                    doLoginSuccess(activity);
                    break;

                case MSG_PASSWORD_ERR:
                    doPasswordError(activity);
                    break;

                case MSG_USER_INFO:
                    doBinding(activity);
                    break;

                case MSG_BINDING_SUCCESS:
                    doBindingSuccess(activity);
                    break;

                case MSG_UNKNOW_ERR:
                    doUnknowErr(activity);
                    break;

                default:
                    break;
            }
        }

        private void doLoginSuccess(BindingActivity activity) {
            // Second step: fetches the current user's info, whose result comes back through
            // userInfoCallback.
            new HttpRequest(activity).getCurrentUserInfoRequest(activity.userInfoCallback);
        }

        private void doPasswordError(BindingActivity activity) {
            ToastUtils.shortToast(activity.getString(R.string.hst_checkInput));
            activity.progressDialog.dismiss();
        }

        /**
         * Reports an unknown error when data is missing or the login type is unknown, which also
         * dismisses the progress dialog.
         */
        private void doBinding(BindingActivity activity) {
            // Both values come from GlobalData: the user info stored by userInfoCallback and the
            // pending third-party login response set by other code.
            CurrentUserInfo userInfo = GlobalData.getCurrentUserInfo();
            LoginResponse loginResponse = GlobalData.getBindingLoginResponse();
            if (userInfo == null || loginResponse == null) {
                doUnknowErr(activity);
                return;
            }

            String userId = userInfo.getUserId();
            String openId = loginResponse.getOpenId();
            String accessToken = loginResponse.getToken();

            // Maps the login type to the numeric bind type sent to the server, e.g. a WeChat
            // response gives 3 and a QQ response gives 4; any other type, including null, gives
            // -1.
            int bindType;
            if (loginResponse.getType() == LoginResponse.LoginType.QQ) {
                bindType = 4;
            } else if (loginResponse.getType() == LoginResponse.LoginType.WeChat) {
                bindType = 3;
            } else if (loginResponse.getType() == LoginResponse.LoginType.EMail) {
                bindType = 2;
            } else if (loginResponse.getType() == LoginResponse.LoginType.Phone) {
                bindType = 1;
            } else {
                bindType = -1;
            }

            // An empty id or token, or an unmapped type, stops before the request and reports an
            // unknown error.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(openId) ||
                    TextUtils.isEmpty(accessToken) || bindType == -1) {
                doUnknowErr(activity);
                return;
            }
            new HttpRequest(activity).bindingAccount(
                    userId, openId, accessToken, bindType, activity.bindingCallback);
        }

        private void doBindingSuccess(BindingActivity activity) {
            // The success screen reads the same binding login response from GlobalData to name the
            // linked service.
            activity.startActivity(new Intent(activity, BindingSuccessActivity.class));
            activity.overridePendingTransition(
                    R.anim.activity_translate6, R.anim.activity_translate5);
            activity.finish();
        }

        private void doUnknowErr(BindingActivity activity) {
            activity.progressDialog.dismiss();
            ToastUtils.shortToast(R.string.hst_uknowError);
        }
    }

    private void initData() {
        btnBack.setOnClickListener(this);
        btnForget.setOnClickListener(this);
        btnBinding.setOnClickListener(this);
        edtUsername.addTextChangedListener(this);
        edtPassword.addTextChangedListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.hst_doing_binding));

        UmsAgent.onEvent("bind_load");
    }

    private void finishSelf() {
        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    private void requestLogin() {

        // With no network the request is never sent, so the dialog shown by onClick is dismissed
        // here.
        if (!NetUtils.isNetworkAvailable()) {
            progressDialog.dismiss();
            ToastUtils.shortToast(R.string.hst_netError);
            return;
        }

        String username = edtUsername.getText().toString();
        String password = edtPassword.getText().toString();
        // The watcher disables the button while either field is empty, so this check normally
        // passes.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            HttpRequest request = new HttpRequest(this);
            int grant_type = 0;
            request.loginRequest(username, password, "password", grant_type, loginCallback);
        }
    }

    public HttpCallback loginCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            try {
                // Reading the body can throw IOException, which is reported as an unknown error;
                // the parsed info is stored globally before the next step is triggered.
                String string = response.body().string();
                HttpLoginInfo loginInfo = new Gson().fromJson(string, HttpLoginInfo.class);
                GlobalData.setHttpLoginInfo(loginInfo);
                uiHanlder.sendEmptyMessage(MSG_LOGIN_SUCCESS);
            } catch (IOException e) {
                Logger.warn(TAG, e);
                uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
            }
        }

        @Override
        public void fail(Call request, int code) {
            // Status 400 is treated as wrong credentials and shows the check-input toast; every
            // other failure code is an unknown error.
            if (code == 400) {
                //400 - Bad Request
                uiHanlder.sendEmptyMessage(MSG_PASSWORD_ERR);
            } else {
                uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
            }
        }
    };

    public HttpCallback userInfoCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            try {
                String string = response.body().string();
                // Stores only the nested user info from the reply; doBinding then reads it back
                // from GlobalData.
                CurrentUserInfo currentUserInfo = new Gson().fromJson(string, CurrentUserInfo.class);
                GlobalData.setCurrentUserInfo(currentUserInfo.getUserInfo());
                uiHanlder.sendEmptyMessage(MSG_USER_INFO);
            } catch (IOException e) {
                Logger.warn(TAG, e);
                uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
            }
        }

        @Override
        public void fail(Call request, int code) {
            uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
        }
    };

    public HttpCallback bindingCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            // Any success response counts as bound; the body is not read.
            uiHanlder.sendEmptyMessage(MSG_BINDING_SUCCESS);
        }

        @Override
        public void fail(Call request, int code) {
            uiHanlder.sendEmptyMessage(MSG_UNKNOW_ERR);
        }
    };

    private void forgetPwdAccount() {

        try {
            // Opens the find-account page in a browser; no browser or no permission gives a toast
            // instead of a crash.
            Uri uri = Uri.parse(NetworkXML.getFindAccountUrl(this));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        } catch (SecurityException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_no_permission_to_browser);
        }
    }
}
