/*
 * Runs phone-number registration: the user fills in company, nick name, phone and a 6-character
 * code, asks the server for that code, then submits the form. Clicks go through onClick to
 * startGetVerifyCodeRequest or registerRequest, which fire HttpRequest calls. Their callbacks turn
 * each server answer into a Message for UIHandler, so callback results reach the views only
 * through handleMessage. The verify-code button runs a countdown kept in timeCountdown and driven
 * by self-reposting HANDLER_MSG_DELAY messages, and resetGetPasswdButton stops it. A success
 * answer opens RegisterCompleteActivity with the trial details and the entered phone and password,
 * then closes this screen.
 */
package com.drabefen.fastmeetingcloud.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.domain.RegisterResult;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.InputUtils;
import com.drabefen.manager.util.ScreenUtils;
import com.drabefen.manager.util.UiHelper;

import analytics.agent.UmsAgent;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 注册界面
 *
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "RegisterActivity";

    /**
     * Message codes that UIHandler.handleMessage switches on; they share one switch, so each value
     * must stay distinct.
     */
    public static final int HANDLER_MSG_DELAY = 1;
    public static final int HANDLER_MSG_VERIFY_CODE = 2;
    public static final int HANDLER_MSG_REGISTER_SUCCESS = 3;
    public static final int HANLDER_MSG_REGISTER_FAIL = 4;
    public static final int HANDLER_MSG_VERIFY_CODE_FAIL = 5;
    public static final int HANDLER_MSG_VERIFY_CODE_ERROR = 6;
    public static final int HANDLER_MSG_NUMBER_EXIST = 7;

    /**
     * Network-failure codes are split by request kind so that the handler resets the right button:
     * the countdown for a verify-code failure, the register button for a register failure.
     */
    public static final int HANDLER_MSG_GET_VERIFY_NET_ERROR = 8;
    public static final int HANDLER_MSG_REGISTER_NET_ERROR = 9;

    /**
     * 重复获取验证码时间间隔，单位秒
     */
    public static final int TIMES = 60;

    @BindView(R.id.btn_back)
    public Button btnBack;
    @BindView(R.id.edtTxt_company_name)
    public EditText edtTxtCompanyName;
    @BindView(R.id.edtTxt_name)
    public EditText edtTxtNickName;
    @BindView(R.id.edtTxt_phone_number)
    public EditText edtTxtPhoneNumber;
    /**
     * Verify-code button, bound as a TextView; its text also shows the remaining seconds while the
     * countdown runs.
     */
    @BindView(R.id.btn_get_password)
    public TextView btnGetPassword;
    @BindView(R.id.edtTxt_password)
    public EditText edtTxtPassword;
    @BindView(R.id.til_password)
    public LinearLayout tilPassword;
    @BindView(R.id.btn_register)
    public Button btnRegister;
    @BindView(R.id.btn_register_pact)
    public Button btnPact;


    /**
     * 电话号码
     */
    public String phoneNumber;
    /**
     * 倒计时时间
     */
    public int timeCountdown = TIMES;
    /**
     * Copied from the form on each register attempt and sent with the request.
     */
    public String companyName;
    public String nickName;

    /**
     * Built with the activity, so it is bound to the looper of the thread that creates the
     * activity; it reaches the activity only through a weak reference.
     */
    public UIHandler handler = new UIHandler(this);

    /**
     * 获取验证码回调
     */
    public HttpCallback getVerifyCodeCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            // A null response, an empty body or a parse error only logs and posts no message, so
            // the countdown started by the click runs until it ends.
            if (response == null) {
                return;
            }
            try {
                String resultStr = response.body().string();
                if (TextUtils.isEmpty(resultStr)) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(resultStr);
                // JSONObject.getInt and getString throw if a key is missing, which sends control
                // to the catch below.
                int resCode = jsonObject.getInt("resCode");
                String resMessage = jsonObject.getString("resMessage");
                // resCode 1 means the code was sent; any other value passes the server's
                // resMessage on as failure text.
                if (resCode == 1) {
                    handler.sendEmptyMessage(HANDLER_MSG_VERIFY_CODE);
                } else {
                    sendGetVerifyCodeFailMsg(resMessage);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        // Puts the server text in msg.obj so that handleVerifyCodeFailMsg can show it.
        private void sendGetVerifyCodeFailMsg(String resMessage) {
            Message msg = handler.obtainMessage();
            msg.what = HANDLER_MSG_VERIFY_CODE_FAIL;
            msg.obj = resMessage;
            handler.sendMessage(msg);
        }

        @Override
        public void fail(Call request, int errorCode) {
            // The handler shows a network-error toast and stops the countdown so that the user can
            // retry at once.
            handler.sendEmptyMessage(HANDLER_MSG_GET_VERIFY_NET_ERROR);
        }
    };

    /**
     * 注册过程，用户点击“输入框”
     */
    public View.OnFocusChangeListener focusChangeListener = (view, isFocus) -> UiHelper.setEditTextSelectionToEnd((EditText) view);

    /**
     * 注册过程输入框监听
     */
    public TextWatcher editTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // The verify-code button is enabled only with a phone of at least 6 characters and no
            // countdown running; for example, 11 characters with timeCountdown at 42 keeps it
            // disabled.
            if (edtTxtPhoneNumber.length() >= 6 && timeCountdown == TIMES) {
                btnGetPassword.setEnabled(true);
            } else {
                btnGetPassword.setEnabled(false);
            }

            // Register needs a phone of 6 or more characters and a password of exactly 6; a
            // password of length 5 or 7 keeps it disabled.
            if (edtTxtPhoneNumber.length() >= 6 && edtTxtPassword.length() == 6) {
                btnRegister.setEnabled(true);
            } else {
                btnRegister.setEnabled(false);
            }
        }
    };

    /**
     * Maps the register answer to handler messages. resCode 1 is success and carries the parsed
     * result. -999 with resMessage "success" is a verify-code error, any other -999 is a
     * number-exists error, and anything else is a generic failure.
     */
    public HttpCallback registerCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            if (response == null) {
                return;
            }
            try {
                String resultStr = response.body().string();
                Gson gson = new Gson();
                RegisterResult registerResult = gson.fromJson(resultStr, RegisterResult.class);
                if (registerResult.getResCode() == 1) {
                    Message message = handler.obtainMessage();
                    message.what = HANDLER_MSG_REGISTER_SUCCESS;
                    message.obj = registerResult;
                    handler.sendMessage(message);
                } else if (registerResult.getResCode() == -999 && registerResult.getResMessage().equals("success")) {
                    Message message = handler.obtainMessage();
                    message.what = HANDLER_MSG_VERIFY_CODE_ERROR;
                    // Both -999 branches take their text from getVerifyCodeMsg; the handler swaps
                    // an empty value for a generic error string.
                    message.obj = registerResult.getErrorInfo().getVerifyCodeMsg();
                    handler.sendMessage(message);
                } else if (registerResult.getResCode() == -999){
                    Message message = handler.obtainMessage();
                    message.what = HANDLER_MSG_NUMBER_EXIST;
                    message.obj = registerResult.getErrorInfo().getVerifyCodeMsg();
                    handler.sendMessage(message);
                } else {
                    handler.sendEmptyMessage(HANLDER_MSG_REGISTER_FAIL);
                }
            } catch (Exception e) {
                // Any exception while reading or parsing reports a generic failure, so the
                // register button is restored.
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANLDER_MSG_REGISTER_FAIL);
            }
        }

        @Override
        public void fail(Call request, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_REGISTER_NET_ERROR);
        }
    };

    /**
     * The toast plus a countdown reset puts the verify-code button back at once after a network
     * failure.
     */
    private void dealGetVerifyCodeNetError() {
        ToastUtils.shortToast(getString(R.string.hst_netError));
        resetGetPasswdButton();
    }

    /**
     * Restores the register button, which registerRequest had disabled, after a network failure.
     */
    private void dealRegisterNetError() {
        ToastUtils.shortToast(getString(R.string.hst_netError));
        resetRegisterButton();
    }

    /**
     * Static, so it holds no implicit reference to the activity; it reaches the activity only
     * through weakReference.
     */
    public static class UIHandler extends Handler {

        public WeakReference<RegisterActivity> weakReference;

        public UIHandler(RegisterActivity allMeetingActivity) {
            weakReference = new WeakReference<>(allMeetingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            RegisterActivity registerActivity = weakReference.get();
            switch (msg.what) {
                case HANDLER_MSG_DELAY:
                    handleDelayMsg(registerActivity);
                    break;

                // Only a toast, because the countdown was already started by the click.
                case HANDLER_MSG_VERIFY_CODE:
                    ToastUtils.shortToast(R.string.hst_verifyCodeHasSend);
                    break;

                case HANDLER_MSG_REGISTER_SUCCESS:
                    registerActivity.startRegisterCompleteActivity((RegisterResult) msg.obj);
                    break;

                case HANLDER_MSG_REGISTER_FAIL:
                    registerActivity.resetRegisterButton();
                    ToastUtils.shortToast(registerActivity.getString(R.string.hst_registerFail));
                    break;

                case HANDLER_MSG_VERIFY_CODE_FAIL:
                    handleVerifyCodeFailMsg(msg, registerActivity);
                    break;

                case HANDLER_MSG_GET_VERIFY_NET_ERROR:
                    registerActivity.dealGetVerifyCodeNetError();
                    break;

                case HANDLER_MSG_REGISTER_NET_ERROR:
                    registerActivity.dealRegisterNetError();
                    break;

                case HANDLER_MSG_VERIFY_CODE_ERROR:
                    handleVerifyCodeErrorMsg(msg, registerActivity);
                    break;

                case HANDLER_MSG_NUMBER_EXIST:
                    handleNumberExistMsg(msg, registerActivity);
                    break;

                default:
                    break;
            }
        }

        /**
         * One countdown tick: it decrements, shows the remaining seconds and reposts itself after
         * 1000 ms. The first tick is sent at the click, so from 60 it shows "59s", reaches "0s" on
         * the 60th tick and resets on the next, about 60 seconds after the click.
         */
        private void handleDelayMsg(RegisterActivity registerActivity) {
            if (registerActivity.timeCountdown > 0) {

                registerActivity.timeCountdown -= 1;
                registerActivity.btnGetPassword.setText(registerActivity.timeCountdown + "s");
                sendEmptyMessageDelayed(HANDLER_MSG_DELAY, 1000L);

            } else {
                registerActivity.resetGetPasswdButton();
            }
        }

        /**
         * Shows the server's text and ends the countdown so that a new code can be requested; a
         * null text leaves the countdown running.
         */
        private void handleVerifyCodeFailMsg(Message msg, RegisterActivity registerActivity) {
            String result = (String) msg.obj;
            if (result != null) {
                ToastUtils.shortToast(result);
                registerActivity.resetGetPasswdButton();
            }
        }

        /**
         * Empty text falls back to the generic unknown-error string, and the register button is
         * restored for another try.
         */
        private void handleVerifyCodeErrorMsg(Message msg, RegisterActivity registerActivity) {
            String result = (String) msg.obj;
            if (TextUtils.isEmpty(result)) {
                result = registerActivity.getString(R.string.hst_uknowError);
            }
            ToastUtils.shortToast(result);
            registerActivity.resetRegisterButton();
        }

        /**
         * Same handling as the verify-code error, for the case where the phone number is reported
         * as taken.
         */
        private void handleNumberExistMsg(Message msg, RegisterActivity registerActivity) {
            String result = (String) msg.obj;
            if (TextUtils.isEmpty(result)) {
                result = registerActivity.getString(R.string.hst_uknowError);
            }
            ToastUtils.shortToast(result);
            registerActivity.resetRegisterButton();
        }
    }

    /**
     * Both the phone and password fields share one watcher, since the state of both buttons
     * depends on the lengths of the two.
     */
    private void initData() {
        UmsAgent.onEvent("phone_register_load");
        btnBack.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        btnGetPassword.setOnClickListener(this);
        btnPact.setOnClickListener(this);
        edtTxtPhoneNumber.addTextChangedListener(editTextWatcher);
        edtTxtPassword.addTextChangedListener(editTextWatcher);
        edtTxtPassword.setOnFocusChangeListener(focusChangeListener);
        edtTxtPhoneNumber.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * 注册成功
     */
    private void startRegisterCompleteActivity(RegisterResult result) {
        if (result == null) {
            return;
        }
        // Restores the register button before this screen is left.
        resetRegisterButton();

        Intent intent = new Intent(this, RegisterCompleteActivity.class);

        String productName = result.getProductName();
        // The product name is passed only when it is non-empty, so the next screen keeps its
        // default label otherwise.
        if (!TextUtils.isEmpty(productName)) {
            intent.putExtra("tryout_product", productName);
        }

        result.getTryDays();
        intent.putExtra("tryout_time", result.getValidityPeriodMsg());
        // The trial point count is turned into a String because the next screen reads it with
        // getStringExtra.
        intent.putExtra("try_out_max_user", "" + result.getTryPoint());
        String password = edtTxtPassword.getText().toString();
        // Uses the phone captured in registerRequest, not the field's current text.
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("password", password);

        startActivity(intent);
        // Finishing means Back from the next screen does not return to this form.
        finish();
    }

    private void resetRegisterButton() {
        btnRegister.setEnabled(true);
        btnRegister.setText(getString(R.string.hst_register));
    }

    /**
     * 注册
     */
    private void registerRequest() {
        // Copies the form into fields, then returns without a request if any of the four values is
        // empty. The watcher checks only the phone and password lengths, so the company and nick
        // name are checked only here.
        InputUtils.hideSoftInput(this, btnRegister);
        phoneNumber = edtTxtPhoneNumber.getText().toString();
        companyName = edtTxtCompanyName.getText().toString();
        nickName = edtTxtNickName.getText().toString();
        String password = edtTxtPassword.getText().toString();

        if (TextUtils.isEmpty(password)) {
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            return;
        }

        if (TextUtils.isEmpty(nickName)) {
            return;
        }

        // The button stays disabled with a "registering" label until a handler message restores it
        // or success leaves the screen.
        btnRegister.setEnabled(false);
        btnRegister.setText(getString(R.string.hst_registing));
        new HttpRequest(this).registerRequest(registerCallback, phoneNumber, password, companyName, nickName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
                break;
            case R.id.btn_register:
                // The sign_up event is logged on each tap, whether or not registerRequest sent a
                // request.
                registerRequest();
                // 注册按钮统计
                UmsAgent.onEvent("sign_up");
                break;
            case R.id.btn_get_password:
                startGetVerifyCodeRequest();
                UmsAgent.onEvent("phone_register_getpwd");
                break;
            case R.id.btn_register_pact:
                readArgeenment();
                UmsAgent.onEvent("phone_register_agreement");
                break;
            default:
                break;
        }
    }

    /**
     *  阅读协议详情
     */
    private void readArgeenment() {
        // Opens the agreement address from ServerConfig with ACTION_VIEW. When no app can handle
        // it, ActivityNotFoundException is caught and a no-browser toast is shown.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(ServerConfig.getAddress(this, "registerAgreement")));
            startActivity(intent);
            overridePendingTransition(R.anim.activity_translate2, R.anim.activity_translate1);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
            ToastUtils.shortToast(R.string.hst_has_no_browser);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initData, which works with the bound views.
        ScreenUtils.setContentViewWithOrientation(this, R.layout.activity_register);
        initData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back key event finishes with this screen's own animation; repeats go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.activity_translate3, R.anim.activity_translate4);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so that none runs after the activity is destroyed.
        handler.removeMessages(HANDLER_MSG_DELAY);
    }

    /**
     * The countdown starts at once, before the request: the first tick moves timeCountdown below
     * TIMES, which stops the watcher from enabling the button again.
     */
    private void startGetVerifyCodeRequest() {
        InputUtils.hideSoftInput(this, btnGetPassword);
        btnGetPassword.setEnabled(false);
        handler.sendEmptyMessage(HANDLER_MSG_DELAY);
        requestVerifyCode();
    }

    private void requestVerifyCode() {
        phoneNumber = edtTxtPhoneNumber.getText().toString();
        // With an empty phone no request is sent, but the countdown started by the caller still
        // runs.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        HttpRequest request = new HttpRequest(this);
        request.getVerifyCodeRequest(getVerifyCodeCallback, phoneNumber);
    }

    private void resetGetPasswdButton() {
        // Pending ticks are removed before TIMES is restored; otherwise a queued tick would see 60
        // and start the countdown again.
        handler.removeMessages(HANDLER_MSG_DELAY);
        timeCountdown = TIMES;

        btnGetPassword.setText(getString(R.string.hst_get_password));
        btnGetPassword.setEnabled(true);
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
