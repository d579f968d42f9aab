/*
 * Reads room-launch extras from the starting intent and sends the user to one of two screens. Once
 * the deferred task calls loginByApp, a missing intent, missing extras, a zero room id or an empty
 * nickname leads to GuideActivity. Otherwise the server is recorded, and the extras are forwarded
 * to LoadingActivity, either at once when falling back to defaults or after a version request when
 * an explicit server passes its checks. startLoginActivity finishes this activity after launching
 * the next one.
 */
package com.drabefen.fastmeetingcloud.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.GuideActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.RequestCesVersionUtil;
import com.drabefen.fastmeetingcloud.util.ServerUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.HandlerUtils;

/**
 * 第三方进入 快速会议室  携带信息
 */
public class StartTheMeetingRoomActivity extends Activity {

    public static final String TAG = "TheMeetingRoomActivity";

    /**
     * Holds the intent extras once loginByApp has read them, so the version-request callback can
     * forward the same bundle later.
     */
    public Bundle bundle;

    /**
     * Extra keys a caller puts in the intent; the room id is read as a long and the others as
     * strings.
     */
    public interface ThirdLoginConstant {
        String BUNDLE_ROOMID = "roomId"; //房间号
        String BUNDLE_NICKNAME = "nickname"; //房间昵称
        String BUNDLE_ROOM_PASSWORD = "roomPassword"; //房间密码
        String BUNDLE_SERVER_ADDRESS = "svrAddress"; //服务器地址
        String BUNDLE_SERVER_PORT = "svrPort"; //服务器端口
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loginByApp does not run inline: it is queued on the launcher thread pool via
        // addTaskByDependInit, and that task posts it through HandlerUtils.postToMain.
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(() -> HandlerUtils.postToMain(StartTheMeetingRoomActivity.this::loginByApp));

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

        // Bundle.getLong returns 0 when the key is absent or not a long, so a room id passed as a
        // string ends up at GuideActivity through the check below.
        long mRoomId = bundle.getLong(ThirdLoginConstant.BUNDLE_ROOMID);

        String mNickName = bundle.getString(ThirdLoginConstant.BUNDLE_NICKNAME);

        String svrAddress = bundle.getString(ThirdLoginConstant.BUNDLE_SERVER_ADDRESS);
        String svrPort = bundle.getString(ThirdLoginConstant.BUNDLE_SERVER_PORT);

        if (mRoomId == 0 || TextUtils.isEmpty(mNickName)) {
            startLoginActivity(null);
            return;
        }

        String serverHost = svrAddress;
        if (!TextUtils.isEmpty(svrAddress)) {
            WriteLoginParamUtils.setServerAddress(serverHost);
        }
        if (!TextUtils.isEmpty(svrPort)) {
            try {
                // A port that Long.valueOf cannot parse, such as "80a", is logged and not written;
                // the original string still goes to the checks below.
                long serverPort = Long.valueOf(svrPort);
                WriteLoginParamUtils.setServerPort(serverPort);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        }

        // 如果APP方没有设置服务器地址，使用APP默认服务器地址
        if (TextUtils.isEmpty(svrAddress) || TextUtils.isEmpty(svrPort)) {
            // A missing address or port falls back to the configured "SERVER" address with port
            // "1089", skipping the legality check and the version request. Example: address "host"
            // with no port has already written "host" above, yet the current server becomes the
            // configured one. The bundle is forwarded unchanged, without these defaults.
            String server = ServerConfig.getAddress(ApplicationInstance.getInstance().getApplicationContext(), "SERVER");
            svrAddress = server;
            svrPort = "1089";

            ServerManager.getInstance().setCurServer(svrAddress, svrPort);

            startLoginActivity(bundle);
            return;
        }

        // 登录前检测服务器设置
        ServerManager.getInstance().setCurServer(svrAddress, svrPort);
        // Both parts must pass the ServerUtils checks; on failure only a toast is shown, and no
        // activity is launched or finished.
        boolean isLegal = ServerUtils.isLegalServerAddress(svrAddress)
                && ServerUtils.isLegalServerPort(svrPort);
        if (!isLegal) {
            ToastUtils.shortToast(R.string.hst_server_setting_illegal);
            return;
        }
        requestCesVersion();
    }

    private void requestCesVersion() {
        // The callback given to RequestCesVersionUtil forwards the field bundle to
        // LoadingActivity; when it fires is up to that class.
        new RequestCesVersionUtil(this, () -> startLoginActivity(bundle));
    }

    /**
     * A null bundle means the launch data was unusable and leads to GuideActivity; otherwise
     * LoadingActivity gets all extras under the room action string. finish() then removes this
     * activity from the back stack.
     */
    private void startLoginActivity(Bundle bundle) {
        Intent intent;
        if (bundle == null) {
            intent = new Intent(this, GuideActivity.class);
        } else {
            intent = new Intent(this, LoadingActivity.class);
            intent.setAction("intent_app_room_action");
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

}
