/*
 * Runs a phone-number and SMS-code login. The "get code" tap sends a GET request with the typed
 * phone. A reply with code 0 disables the button and starts a 60-second countdown, whose ticks and
 * end are shown through SmsListener. The login tap checks the phone, the code and the privacy
 * checkbox, then posts them with loginPresenter's headers. On code 0 it copies the returned user,
 * token, identity and unit fields into appPrefs, marks the login in shared preferences and moves
 * to IndexTabActivity. Both requests use loginPresenter, which onCreate builds after ButterKnife
 * binds the views, so clicks rely on onCreate having run.
 */
package com.ixronix.jytusm.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.apply.LoginCallbackAdapter;
import app.apply.LoginLinkSpan;
import app.net.Http;
import app.net.ResponseCallback;
import app.net.SsoApi;
import app.util4.CommonUtils;
import app.util4.SmsCountDownTimer;
import app.util2.TextUtils2;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短信登录
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.tv_getSMS)
    public TextView tv_getSMS;
    @BindView(R.id.et_verify)
    public EditText et_verify;
    @BindView(R.id.cb_isRead)
    public CheckBox cb_isRead;
    @BindView(R.id.tv_privacy)
    public TextView tv_privacy;

    /**
     * Built in onCreate from this activity. Only its context and headers are read here, as the
     * sender and the request headers of the two calls.
     */
    public SsoApi loginPresenter;

    /**
     * The SMS-code request's answer, which also shows the wait on the button while the countdown
     * runs and gives the button back at its end.
     */
    public abstract class SmsListener extends ResponseCallback.StringCallback {
        /**
         * Integer division drops the remainder, so 59400 ms left shows as 59 seconds.
         */
        public void onTick(long millisUntilFinished) {
            tv_getSMS.setText(millisUntilFinished / 1000 + "秒");
        }

        /**
         * Restores the original label and re-enables the button that the success branch disabled,
         * so another code can be requested.
         */
        public void onFinish() {
            tv_getSMS.setText("获取验证码");
            tv_getSMS.setEnabled(true);
        }
    }

    /**
     * Both buttons share this handler. The phone is read once, untrimmed, before branching, so
     * both cases see the same value.
     */
    @OnClick({R.id.tv_getSMS, R.id.bt_login})
    public void onViewClicked(View view) {
        final String phone = et_mobile.getText().toString();
        switch (view.getId()) {
            case R.id.tv_getSMS:
                // A request is sent only when CommonUtils.isEmpty finds the phone non-empty;
                // otherwise the user is asked to enter one.
                if (!CommonUtils.isEmpty(phone)) {
                    showLoadingDialog("短信发送中...");
                    // The phone is joined into the query string as typed. No params or headers are
                    // passed, unlike the login post.
                    Http.get(loginPresenter.context,
                            TextUtils2.concatStrings3("https://sso.portal.example/",
                                    "auth/mobile/sendSmsCode?header=示例平台&mobile=", phone),
                            null, null, new SmsListener() {

                        // The loading dialog opened above is dismissed here as well as on success,
                        // so neither outcome leaves it showing.
                        @Override
                        public void onFailure(Call failedRequest, Exception e) {
                            TextUtils2.describeException(e, "");
                            loadingDialog.dismiss();
                            Toast.makeText(activity, "短信发送失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            String response = (String) result;
                            loadingDialog.dismiss();
                            try {
                                JSONObject json = new JSONObject(response.toString());
                                // optInt returns 0 when code is missing or not numeric, so such a
                                // reply takes the success branch.
                                int code = json.optInt("code");
                                switch (code) {
                                    case 0:
                                        // The button is disabled before the countdown starts:
                                        // 60000 ms total with 1000 ms ticks gives 60 one-second
                                        // ticks; the countdown's end turns the button back on.
                                        tv_getSMS.setEnabled(false);
                                        // While the button is disabled it takes no clicks, so
                                        // another send cannot start until onFinish enables it
                                        // again.
                                        SmsCountDownTimer timer = new SmsCountDownTimer(60000L, 1000L, new LoginCallbackAdapter(this));
                                        timer.start();
                                        Toast.makeText(activity, "短信发送成功", Toast.LENGTH_SHORT).show();
                                        break;
                                    default:
                                        // Any non-zero code shows the server's msg text and leaves
                                        // the button enabled for another try.
                                        showShortToast(json.optString("msg"));
                                        break;
                                }
                            } catch (JSONException json) {
                                json.printStackTrace();
                            }
                        }
                    });
                } else {
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_login:
                // Checks run in order: phone, code, privacy checkbox. The first that fails shows
                // its prompt, and nothing is sent.
                final String verifyCode = et_verify.getText().toString();
                if (CommonUtils.isEmpty(phone)) {
                    Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (CommonUtils.isEmpty(verifyCode)) {
                    Toast.makeText(activity, "请输入短信验证码", Toast.LENGTH_SHORT).show();
                } else if (!cb_isRead.isChecked()) {
                    Toast.makeText(activity, "请阅读隐私政策", Toast.LENGTH_SHORT).show();
                } else {
                    // The phone is saved under mobile before the request, so it stays stored even
                    // if login then fails. commit writes synchronously.
                    SharedPreferences.Editor editor = appPrefs.prefs.edit();
                    editor.putString("mobile", phone);
                    editor.commit();
                    showLoadingDialog("登录中...");
                    // The form body is empty; phone and captcha travel in the query string.
                    HashMap params = new HashMap<>();
                    Http.postForm(loginPresenter.context,
                            "https://sso.portal.example/auth/mobile/token?mobile=" + phone + "&captcha=" + verifyCode,
                            params, loginPresenter.headers, new ResponseCallback.StringCallback() {
                        @Override
                        public void onFailure(Call failedRequest, Exception e) {
                            TextUtils2.describeException(e, "");
                            loadingDialog.dismiss();
                            Toast.makeText(activity, "登录失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(Object result) {
                            String response = (String) result;
                            loadingDialog.dismiss();
                            try {
                                JSONObject json = new JSONObject(response.toString());
                                final int code = json.optInt("code");
                                switch (code) {
                                    case 0:
                                        // On code 0, data holds the tokens and public_user. Fields
                                        // read with optString become an empty string when absent.
                                        JSONObject data = json.optJSONObject("data");
                                        JSONObject public_user = data.optJSONObject("public_user");
                                        // Name and personal id are written only when a personal
                                        // object exists; otherwise they are not set here.
                                        if (public_user.optJSONObject("personal") != null) {
                                            appPrefs.setName(public_user.optJSONObject("personal").optString("name"));
                                            appPrefs.setPersonalId(public_user.optJSONObject("personal").optString("id"));
                                        }
                                        // The whole public_user object is kept as a JSON string
                                        // alongside the separate fields.
                                        appPrefs.setPersonalInfo(public_user.toString());

                                        appPrefs.setAccessToken(data.optString("access_token"));
                                        data.optString("access_token");
                                        appPrefs.setRefreshToken(data.optString("refresh_token"));
                                        // realName records whether a personal object exists.
                                        // realNameCorrect is true when flag is 1. Otherwise,
                                        // authType 0 (which optInt also gives for a missing
                                        // authType) needs icard to pass CommonUtils.isIdCard, and
                                        // any other authType only needs a non-empty icard.
                                        // Example: flag 0, authType 2 and a non-empty icard give
                                        // true.
                                        if (public_user.optJSONObject("personal") == null) {
                                            appPrefs.setRealName(false);
                                        } else {
                                            appPrefs.setRealName(true);
                                            // Unlike the opt calls, getInt throws JSONException
                                            // when flag is missing or not a number. The catch
                                            // below then skips everything after this point,
                                            // including the login flag and navigation.
                                            if (public_user.optJSONObject("personal").getInt("flag") == 1) {
                                                appPrefs.setRealNameCorrect(true);
                                            } else {
                                                if (public_user.optJSONObject("personal").optInt("authType") == 0) {
                                                    if (CommonUtils.isIdCard(public_user.optJSONObject("personal").optString("icard"))) {
                                                        appPrefs.setRealNameCorrect(true);
                                                    } else {
                                                        appPrefs.setRealNameCorrect(false);
                                                    }
                                                } else {
                                                    if (CommonUtils.isNotEmpty(public_user.optJSONObject("personal").optString("icard"))) {
                                                        appPrefs.setRealNameCorrect(true);
                                                    } else {
                                                        appPrefs.setRealNameCorrect(false);
                                                    }
                                                }
                                            }

                                        }
                                        // Identity and unit values are written only for the
                                        // sub-objects present. A missing unit leaves the stored
                                        // unit fields unchanged.
                                        JSONObject appCurrPersonalType = public_user.optJSONObject("appCurrPersonalType");
                                        if (appCurrPersonalType != null) {
                                            JSONObject personalTypeJson = appCurrPersonalType.optJSONObject("personalType");
                                            if (personalTypeJson != null) {
                                                appPrefs.setCurrentCode(personalTypeJson.optString("code"));
                                                appPrefs.setCurrentIdentity(personalTypeJson.optString("name"));
                                            }
                                            JSONObject unitJson = appCurrPersonalType.optJSONObject("unit");
                                            if (unitJson != null) {
                                                appPrefs.setCurrentUnitCode(unitJson.optString("deptCode"));
                                                appPrefs.setCurrentUnitId(unitJson.optString("deptId"));
                                                appPrefs.setCurrentUnitName(unitJson.optString("deptName"));
                                                appPrefs.setCurrentUnitPid(unitJson.optString("deptPid"));
                                                appPrefs.setCurrentUnitTreeOperation(unitJson.optInt("tree_operation"));
                                            }
                                        }

                                        // isLogin is set only after the user fields above are
                                        // stored, so a JSONException earlier leaves it unset.
                                        SharedPreferences.Editor editor = appPrefs.prefs.edit();
                                        editor.putBoolean("isLogin", true);
                                        editor.commit();
                                        // The index screen starts with isLogin true after
                                        // installation info is uploaded. finish then removes this
                                        // screen, so Back does not return to it.
                                        uploadInstallationInfo();
                                        startActivity(new Intent(activity, IndexTabActivity.class).putExtra("isLogin", true));
                                        finish();
                                        break;
                                    default:
                                        // A non-zero code shows the server's msg in an info dialog
                                        // and leaves the user on this screen.
                                        showInfoDialog(json.optString("msg"), 1500);
                                        break;
                                }

                            } catch (JSONException json) {
                                json.printStackTrace();
                            }

                        }
                    });
                }
                break;
        }
    }

    /**
     * Binding must come before tv_privacy is styled. loginPresenter is created here before any
     * click can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        loginPresenter = new SsoApi(activity);
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("我已阅读《示例平台相关隐私政策》");
        // Both spans start at index 4, so the first four characters stay plain and only the
        // bracketed title is clickable and blue. LoginLinkSpan is given this activity.
        style.setSpan(new LoginLinkSpan(this), 4, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2774D8")), 4, style.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //使超链接可点击
        tv_privacy.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy.setText(style);

    }
}
