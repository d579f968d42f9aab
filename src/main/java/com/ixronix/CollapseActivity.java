/*
 * Crash screen started with the error text in the "ex" extra. It shows that text, prefixes the
 * Android release and device model, Base64-encodes the result and posts it as feedback when the
 * network is available. It then starts IndexActivity and finishes at once; submitFeedback relies
 * on onCreate having prepared errorInfo first.
 */
package com.ixronix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.ixronix.NewUI.IndexActivity;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.http.HttpAsyncTask;
import com.ixronix.http.NetworkChecker;
import com.ixronix.util.StringUtils;
import com.wizhe.jytusm.R;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

public class CollapseActivity extends Activity {
    private Button restartButton;
    private Button exitButton;
    private String errorInfo = "";
    Context appContext;

    /**
     * Builds the form fields and posts them to the advice servlet on the SSO host; with no network
     * nothing is sent. The package name and version code are also written to shared static fields
     * in AppConstants.
     */
    private void submitFeedback() {
        if (NetworkChecker.isNetworkAvailable(CollapseActivity.this)) {
            PreferenceStore param = new PreferenceStore(CollapseActivity.this);
            param.open();
            param.loadServer();
            String phoneNumber = "";
            if (!StringUtils.isEmpty(param.getPhoneNumber())) {
                phoneNumber = param.getPhoneNumber();
            }

            HashMap<String, String> hashMap = new HashMap<String, String>();
            if (StringUtils.isEmpty(errorInfo))
                errorInfo = "没有获取到出错信息";
            AppConstants.lastValue = appContext.getPackageName();
            try {
                PackageInfo packageinfo;

                packageinfo = appContext.getPackageManager().getPackageInfo(AppConstants.lastValue, 0);
                // If the package lookup fails, noSelectionId keeps whatever value it held before.
                AppConstants.noSelectionId = packageinfo.versionCode + "";
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();

            }
            hashMap.put("yjfk", errorInfo);//yjfk 意见反馈
            hashMap.put("ch", phoneNumber);// ch 手机号码
            hashMap.put("sjlx", "android");// 手机类型  如:ios 或android
            hashMap.put("package", AppConstants.lastValue);// 包名
            hashMap.put("bbh", AppConstants.noSelectionId);// 版本号
            HttpAsyncTask httpAsyncTask = new HttpAsyncTask();
            httpAsyncTask.setResultListener(new FeedbackCallback(this)).postOptionallySigned(
                    (AppConstants.httpsPrefix + AppConstants.ssoHost + AppConstants.ssoPortSuffix + "/"
                            + AppConstants.clientName + "/servlet/home?_page=com.wz.Advice.suggestClient"),
                    hashMap, appContext);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collapse_activity);
        appContext = this;
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        errorInfo = bundle.getString("ex");
        TextView textView = (TextView) findViewById(R.id.collapse_data);
        restartButton = (Button) findViewById(R.id.collapse_restart);
        exitButton = (Button) findViewById(R.id.collapse_exit);

        textView.setText(errorInfo);
        // Concatenation logs the text "null" when the extra is missing.
        Log.e("err", errorInfo + "");
        try {
            // The screen shows the raw message; only the submitted copy carries this prefix and
            // the encoding below.
            errorInfo = "@android " + Build.VERSION.RELEASE + " 机型：" + Build.MODEL + "@\n" + errorInfo;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // base64 编码
        try {
            // getBytes uses the platform default charset, and Base64.DEFAULT wraps the output with
            // line breaks; the encoded text is ASCII, so reading it back as UTF-8 loses nothing.
            byte[] emcry = errorInfo.getBytes();
            byte[] encode1 = Base64.encode(emcry, Base64.DEFAULT);
            errorInfo = new String(encode1, "utf-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // 收集完错误信息后向服务器提交错误信息
        submitFeedback();

        // Navigation happens right after the submit call, without waiting for the HTTP result.
        Intent intent1 = new Intent(appContext, IndexActivity.class);
        startActivity(intent1);
        finish();


        restartButton.setOnClickListener(new GoIndexClickListener(this));

        exitButton.setOnClickListener(new ExitClickListener(this));

    }

}
