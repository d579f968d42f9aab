/*
 * Serves as the start screen, offering a join-meeting button and an account-login button that each
 * open their own activity. When launched with the RE_LOGIN action it shows a login-again toast,
 * closes every other activity and releases global data. After the layout is set up, a task on a
 * shared thread pool first reopens the last entry screen if the previous session did not exit
 * normally. It then requests the entrance config and uses its server id to fetch service
 * addresses. The callback field parses that response into a map of service types to URLs and
 * passes it to ServerConfig.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.model.EntranceConfigModel;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.EntranceConfigNotify;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IssueActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "IssueActivity";

    /**
     * Intent action that makes initValues treat this launch as a forced re-login.
     */
    public static final String RE_LOGIN = "com.drabefen.action.RE_LOGIN";

    public Button btnIssueJoinMeeting;

    public Button btnIssueLogin;

    public ImageView ivLogo;

    public LinearLayout llBg;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down half of a back press finishes the activity, so the matching key-up
        // does not trigger it a second time. The event still goes on to the superclass afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Relies on onCreate having already looked up llBg, the two buttons and ivLogo; calling it
     * earlier would dereference null fields.
     */
    @Override
    public void initValues() {
        super.initValues();

        // 根据横竖屏初始化背景图
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            llBg.setBackgroundResource(R.drawable.hst_start_in_bg_hp);
        } else {
            llBg.setBackgroundResource(R.drawable.hst_start_in_bg);
        }

        // The action comes from the launching intent, so a normal launch with no action skips this
        // cleanup.
        if (RE_LOGIN.equals(getIntent().getAction())) {
            // 需要重新登录，将其他的Activity关闭
            ToastUtils.shortToast(R.string.hst_login_again);
            ActivityManager.getInstance().finishOtherAllActivity(this);
            // 释放全局数据
            GlobalData.releaseGlobalData();
        }

        btnIssueJoinMeeting.setOnClickListener(this);
        btnIssueLogin.setOnClickListener(this);
        ivLogo.setImageDrawable(
            androidx.core.content.ContextCompat.getDrawable(this, R.drawable.hst_neutral_start_in_logo));
    }

    @Override
    public void onClick(View v) {
        // Any other view id is ignored; both cases route through issueActivty with a flag choosing
        // the target screen.
        switch (v.getId()) {
            case R.id.btn_issue_join_meeting: {
                issueActivty(false);
                break;
            }

            case R.id.btn_issue_login: {
                issueActivty(true);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android rejects the request for
        // a window without a title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_issue);
        btnIssueJoinMeeting = (Button) findViewById(R.id.btn_issue_join_meeting);
        btnIssueLogin = (Button) findViewById(R.id.btn_issue_login);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        llBg = (LinearLayout) findViewById(R.id.ll_bg);
        initValues();

        // Crash recovery runs before the address request, so any screen it opens starts while the
        // network lookup is still pending.
        Runnable loginCrashRunnable = () -> {
            dealCrashLogin();
            requestH5Url();
        };
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(loginCrashRunnable);

    }


    /**
     * true opens AccountLoginActivity and false opens JoinMeetingActivity; this activity stays on
     * the back stack beneath either one.
     */
    private void issueActivty(boolean isUserLogin) {
        Intent intent;
        if (isUserLogin) {
            intent = new Intent(this, AccountLoginActivity.class);
        } else {
            intent = new Intent(this, JoinMeetingActivity.class);
        }
        startActivity(intent);
    }

    private void dealCrashLogin() {
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // A normal exit from the meeting room means there is no interrupted session, so nothing is
        // reopened.
        if (loginParam.isExitNormalOnMeetingRoom) {
            return;
        }
        // Type 1 reopens account login and type 2 reopens join meeting; any other value reopens
        // neither.
        if (loginParam.userLoginType == 1) {
            issueActivty(true);
        } else if (loginParam.userLoginType == 2) {
            issueActivty(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void requestH5Url() {
        EntranceConfigModel.getInstance().requestEntranceConfig(new EntranceConfigNotify() {
            @Override
            public void onEntranceConfigRep(String entranceUrl, String entranceHelpUrl, String publicServerId) {
                // Only the first ';'-separated entry is used, so "a;b" yields "a". A value with no
                // ';' is used whole.
                String[] urlArray = publicServerId.split(";");
                String serverId = urlArray[0];
                // The shared callback field receives the response, so the parsing below runs for
                // this request.
                final HttpCallback requestCallback = callback;
                new AnalysisRequest().getServerAddress(requestCallback, new ServerAddressRequestDto(), serverId);
            }

            @Override
            public void onEntranceConfigFailed(int errorCode) {
            }
        });

    }

    public HttpCallback callback = new HttpCallback() {
        @Override
        public void success(okhttp3.Call httpRequest, okhttp3.Response response) throws Exception {
            String result = response.body().string();
            ServerAddressResultDto serverAddressResultDto = new Gson().fromJson(result, ServerAddressResultDto.class);
            // A null body parse or a missing result list leaves ServerConfig untouched.
            if (serverAddressResultDto != null && serverAddressResultDto.getResult() != null) {
                List<ServerAddressResultDto.Result> resultList = serverAddressResultDto.getResult();
                HashMap<String, String> map = new HashMap<>();
                for (ServerAddressResultDto.Result serviceAddress : resultList) {
                    List<ServerAddressResultDto.Result.Address> addressList = serviceAddress.getAddresses();
                    // A type with no addresses adds no map entry at all, so ServerConfig gets no
                    // key for it.
                    if (addressList == null || addressList.isEmpty()) {
                        continue;
                    }
                    // Error-homepage addresses go to GlobalData instead of the map.
                    if ("ERR_HOMEPAGE".equals(serviceAddress.getType())) {
                        GlobalData.parseFtpServer(addressList);
                        continue;
                    }
                    if ("MEETING_H5_PAGE".equals(serviceAddress.getType())) {
                        for (ServerAddressResultDto.Result.Address address : addressList) {
                            Map<String, Object> attrs = address.getAttrs();
                            if (attrs == null) {
                                continue;
                            }

                            // Only addresses whose attrs mark the terminal as MOBILE count. The
                            // page attribute picks one of five fixed keys, and an unknown page
                            // name is dropped.
                            if ("MOBILE".equals(attrs.get("terminal"))) {
                                Object pageUrl = attrs.get("page");

                                if ("register".equals(pageUrl)) {
                                    map.put("MEETING_H5_REGISTER_PAGE", address.getUrl());
                                } else if ("meetingDetail".equals(pageUrl)) {
                                    map.put("MEETING_H5_MEETING_DETAIL_PAGE", address.getUrl());
                                } else if ("createMeeting".equals(pageUrl)) {
                                    map.put("MEETING_H5_CREATE_MEETING_PAGE", address.getUrl());
                                } else if ("fileShare".equals(pageUrl)) {
                                    map.put("MEETING_H5_FILE_SHARE_PAGE", address.getUrl());
                                } else if ("roomInfo".equals(pageUrl)) {
                                    map.put("MEETING_H5_USER_INFO_PAGE", address.getUrl());
                                }
                            }

                        }
                        continue;
                    }

                    // Any other type maps to the URL of its first address only. A repeated type
                    // overwrites the earlier entry in the HashMap.
                    map.put(serviceAddress.getType(), addressList.get(0).getUrl());
                }
                // The whole map is handed over in one call, after every result has been processed.
                ServerConfig.updateAddress(IssueActivity.this, map, true);
            }
        }

        @Override
        public void fail(okhttp3.Call httpRequest, int code) {
        }
    };
}
