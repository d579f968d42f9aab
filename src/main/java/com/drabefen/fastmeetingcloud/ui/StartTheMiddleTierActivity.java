/*
 * Reads account-login extras from the starting intent and hands them to LoadingActivity. When
 * loginByApp runs from the deferred task, a missing intent, missing extras, or an empty user name
 * or password leads to GuideActivity. Otherwise a given address and port are written through
 * WriteLoginParamUtils, missing ones are filled with defaults in the bundle, and after the version
 * request the bundle is forwarded. startLoginActivity finishes this activity after launching the
 * next one.
 */
package com.drabefen.fastmeetingcloud.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.activity.GuideActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.util.RequestCesVersionUtil;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.HandlerUtils;

/**
 * 第三方通过 账号 进入 用户 携带信息
 */
public class StartTheMiddleTierActivity extends Activity {

    public static final String TAG = "MiddleTierActivity";

    /**
     * Extras read by loginByApp and changed in place with server defaults, then forwarded by the
     * version-request callback.
     */
    public Bundle bundle;

    public interface ThirdLoginConstant {
        String BUNDLE_USERNAME = "userName"; //用户名
        String BUNDLE_PASSWORD = "userPwd"; //用户密码
        String BUNDLE_SERVER_ADDRESS = "svrAddress"; //服务器地址
        String BUNDLE_SERVER_PORT = "svrPort"; //服务器端口
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loginByApp is queued on the launcher thread pool and posted from there through
        // HandlerUtils.postToMain, not run inside onCreate.
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(() -> HandlerUtils.postToMain(StartTheMiddleTierActivity.this::loginByApp));

    }

    /**
     * app 调用进行登录
     */
    private void loginByApp() {
        Intent intent = getIntent();
        if (intent == null) {
            startLoginActivity(null);
            return;
        }
        bundle = intent.getExtras();
        if (bundle == null) {
            startLoginActivity(null);
            return;
        }

        ConfigModel.getInstance().freshFeatureVersion();

        String userName = bundle.getString(ThirdLoginConstant.BUNDLE_USERNAME);

        String userPwd = bundle.getString(ThirdLoginConstant.BUNDLE_PASSWORD);

        String svrAddress = bundle.getString(ThirdLoginConstant.BUNDLE_SERVER_ADDRESS);
        String svrPort = bundle.getString(ThirdLoginConstant.BUNDLE_SERVER_PORT);

        // 判断登录用户定位所需要的字段是否完整
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
            // Both user name and password must be non-empty; without them the user lands on
            // GuideActivity with no extras.
            startLoginActivity(null);
            return;
        }

        // 插入服务器地址
        String serverHost = svrAddress;
        // A missing address is filled from the configured "SERVER" entry into the bundle itself,
        // so LoadingActivity receives it; that default is not passed to WriteLoginParamUtils.
        if (!TextUtils.isEmpty(svrAddress)) {
            WriteLoginParamUtils.setServerAddress(serverHost);
        } else {
            svrAddress = ServerConfig.getAddress(ApplicationInstance.getInstance().getApplicationContext(), "SERVER");
            bundle.putString(ThirdLoginConstant.BUNDLE_SERVER_ADDRESS, svrAddress);
        }

        // 插入服务器端口号
        if (!TextUtils.isEmpty(svrPort)) {
            try {
                // A port that Long.valueOf rejects is logged and skipped, but the original string
                // stays in the bundle.
                long serverPort = Long.valueOf(svrPort);
                WriteLoginParamUtils.setServerPort(serverPort);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        } else {
            // A missing port becomes "1089" in the bundle. Example: when only userName and userPwd
            // are given, the bundle ends up with the configured address and port "1089".
            svrPort = "1089";
            bundle.putString(ThirdLoginConstant.BUNDLE_SERVER_PORT, svrPort);
        }

        // No legality check is done here, so every complete user name and password pair reaches
        // the version request.
        requestCesVersion();
    }

    private void requestCesVersion() {
        new RequestCesVersionUtil(this, () -> startLoginActivity(bundle));
    }

    /**
     * A null bundle leads to GuideActivity; otherwise LoadingActivity receives the extras under
     * the account action string. finish() removes this screen in both cases.
     */
    private void startLoginActivity(Bundle bundle) {
        Intent intent;
        if (bundle == null) {
            intent = new Intent(this, GuideActivity.class);
        } else {
            intent = new Intent(this, LoadingActivity.class);
            intent.setAction("intent_app_action");
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

}
