package com.drabefen.fastmeetingcloud.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.google.gson.Gson;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.base.BaseActivity;
import com.drabefen.fastmeetingcloud.contract.JoinRecordContract;
import com.drabefen.fastmeetingcloud.dialog.DialogHelper;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.dialog.InputPasswordDialog;
import com.drabefen.fastmeetingcloud.dialog.PermissionTipsDialog;
import com.drabefen.fastmeetingcloud.dialog.PrivateUpdateDialog;
import com.drabefen.fastmeetingcloud.dialog.PublicUpdateDialog;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.domain.JoinRoomParam;
import com.drabefen.fastmeetingcloud.domain.LoginResponse;
import com.drabefen.fastmeetingcloud.domain.MyRoomListManager;
import com.drabefen.fastmeetingcloud.domain.PreRoomInfo;
import com.drabefen.fastmeetingcloud.domain.PreRoomInfoResultDto;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.fastmeetingcloud.model.HstLinkParser;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigCenterCallBack;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigModel;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetResultDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressResultDto;
import com.drabefen.fastmeetingcloud.model.login.AccountLoginManager;
import com.drabefen.fastmeetingcloud.model.login.LoginHelper;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.plugins.AppPlugin;
import com.drabefen.fastmeetingcloud.presenter.JoinRecordPresenter;
import com.drabefen.fastmeetingcloud.sdk.SdkConfig;
import com.drabefen.fastmeetingcloud.util.AppUtil;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.fastmeetingcloud.util.PackageInfoUtil;
import com.drabefen.fastmeetingcloud.util.RequestCesVersionUtil;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.WriteLoginParamUtils;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ActivityManager;
import com.drabefen.manager.beans.PaasAuthInfoDto;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.interfaceclass.UiStartupRoomConfStateNotify;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.manager.model.EntranceConfigModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.manager.server.ServerManager;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.manager.util.HandlerUtils;
import com.drabefen.manager.util.LogUtil;
import com.drabefen.manager.util.NetworkXML;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.PaasCode;
import com.drabefen.nativeapi.adaptor.PaasOnlineParam;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.StartupRoomConfState;
import com.drabefen.nativeapi.interfaces.StartupRoomConfStateNotify;
import com.drabefen.nativeapi.interfaces.UserManager;

import app.meeting.MeetingManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity registers itself with InstantMeetingModel as the online-state listener (in
 * requestLoginPaas), so the onOnline and onOffline family at the end of the class continue the
 * base cloud login flow and decide whether to open a room or report success.
 */
public class LoadingActivity extends BaseActivity implements InstantMeetingModel.OnOnlineStateCallBack {

    public static final String TAG = "Loading2Activity";
    /**
     * Values for loginType. onLoginSuccess branches on ACCOUNT, LINK_ACCOUNT and APP_ACCOUNT,
     * handleEnterRoomActionFail remaps the not-found error for ROOM_LIST, ROOM_SEARCH and TRYOUT,
     * and dealSessionFail retries other servers only for LINK_PRIVATE_ROOM_NUM.
     */
    public static final int LOGIN_TYPE_ACCOUNT = 0;
    public static final int LOGIN_TYPE_LINK_ACCOUNT = 1;
    public static final int LOGIN_TYPE_APP_ACCOUNT = 2;
    public static final int LOGIN_TYPE_LINK_PRIVATE_ACCOUNT = 3;
    public static final int LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM = 4;
    /**
     * 登录前查询房间信息的来源是房间列表页面
     */
    public static final int LOGIN_TYPE_ROOM_LIST = 5;
    /**
     * 登录前查询房间信息的来源是房间搜索页面
     */
    public static final int LOGIN_TYPE_ROOM_SEARCH = 6;
    /**
     * 试用会议
     */
    public static final int LOGIN_TYPE_TRYOUT = 7;

    /**
     * Message codes read by UIHandler.handleMessage; each callback in this class reports its
     * outcome by sending one of these to the handler so the next step runs on the main thread.
     */
    public static final int HANDLER_MSG_LOGIN_SUCCESS = 1;
    public static final int HANDLER_MSG_LOGIN_FAIL = 2;
    public static final int HANDLER_MSG_CHECK_UPDATE = 3;
    public static final int HANDLER_MSG_ENTER_ROOM = 4;
    public static final int HANDLER_MSG_SHOW_UPDATE_DIALOG = 5;
    public static final int HANDLER_MSG_GET_ROOM_NOT_EXIT = 6;
    public static final int HANDLER_MSG_CONFIG_CENTER_ADDRESS = 7;
    public static final int HANDLER_MSG_GET_PAAS = 8;
    /**
     * 登录基础云
     */
    public static final int HANDLER_MSG_LOGIN_PAAS = 9;
    /**
     * 校验用户是否登陆基础云, 匿名登陆
     */
    public static final int HANDLER_MSG_VERITY_ROOM = 16;
    /**
     * 获取基础云认证信息失败
     */
    public static final int HANDLER_MSG_GET_PAAS_FAIL = 17;
    /**
     * 非法配置
     */
    public static final int HANDLER_MSG_ILLEGAL_CONFIGURATION_FAIL = 18;
    /**
     * 登录基础云失败
     */
    public static final int HANDLER_MSG_LOGIN_PAAS_FAIL = 19;

    /**
     * 级联FM只能用户登录
     */
    public static final int HANDLER_MSG_CASCADE_ENABLE = 20;

    /**
     * Static, so it is shared by every instance; getIntentAction sets it per action, and it
     * decides the roomLoginType extra (2 when true, 0 when false) handed to the meeting screens.
     */
    public static boolean isThirdLogin = false;
    /**
     * Lower-case brand substrings checked by isNormalDevice; on a matching device the meeting
     * screen is opened after a 400 ms delay and the custom transition animation is skipped.
     */
    public static final String[] SPECIAL_DEVICES = {"oppo"};

    /**
     * Room startup timeout in milliseconds, 30 * 1000 = 30000. It is posted when
     * startupMeetingRoom is called and removed once onState reports state 3, so it limits the time
     * to reach that state.
     */
    public static final int TO_TIME = 30 * 1000;
    @BindView(R.id.loading_imageView)
    public ImageView loadingImageView;
    @BindView(R.id.progress_textView)
    public TextView progressTextView;
    @BindView(R.id.cancel_textView)
    public TextView cancelTextView;
    /**
     * Self reference assigned in onCreate and used where dialogs and HttpRequest need a Context
     * from inside the inner callback classes.
     */
    public LoadingActivity context;
    /**
     * Created in initData before any request is sent, because every callback below reports through
     * it.
     */
    public UIHandler handler;
    /**
     * Starts as LOGIN_TYPE_ACCOUNT, so paths that never assign it (the app-launch login in
     * dealAPPMode, for one) are treated as plain account logins by onLoginSuccess.
     */
    public int loginType = LOGIN_TYPE_ACCOUNT;
    /**
     * 房间号密码
     */
    public String meetingPasswordByJoinMeeting;
    /**
     * "允许匿名直接进入"，启动时使用的密码
     */
    public String startMiddleTierPassword;

    /**
     * Spinner rotation built and started in initData and cancelled in onDestroy.
     */
    public RotateAnimation rotateAnimation;

    /**
     * 记录混合云密码错误次数，但密码错误次数超过1次时，即不再尝试自动登录，弹出密码输入框提示用户输入
     */
    public int passwordErrorCount = 0;

    /**
     * 私有化环境服务器队列
     */
    public List<ServerParam> privateServers;

    /**
     * 私有化式房间号登录(粘贴url)，服务器队列位置
     */
    public int privateRoomLoginServerIndex = 0;

    /**
     * 记录进入会议的进度
     */
    public int enterRoomState = 0;

    /**
     * 是否已经取消登录
     */
    public boolean isLoginCanceling = false;
    /**
     * False only while AccountLoginManager.login is in flight; PrivateLoginCallback sets it back
     * to true on success or failure. While it is false, cancelLogin goes through
     * cancelPrivateAccountLogin instead of the room path.
     */
    public boolean isPrivateAccountLoginFinished = true;

    /**
     * Non-null only while a room startup is being prepared or run; initStartupRoomConfState
     * creates it lazily, and releaseStartUpRoom and onDestroy release it and set it back to null.
     */
    public StartupRoomConfState startupRoomConfState;
    /**
     * Created once and reused, so a StartupRoomConfState recreated after a release is wired to the
     * same notifier.
     */
    public StartupRoomConfStateNotify startupRoomCallback;

    /**
     * True for room-number (anonymous) entries. It selects registerUser in getPaasCallBack, the
     * branch taken in onOnline and onOffline, the fallback on HANDLER_MSG_GET_PAAS_FAIL, and
     * whether cancelRoomLogin logs out of the base cloud.
     */
    public boolean isNumberLogin = false;
    /**
     * 进房间时，是否是第一次房间密码出错
     */
    public boolean frontVerify = false;
    /**
     * When true, startRoomListActivity does not open the room list.
     */
    public boolean isForceLogin = false;
    /**
     * Dropped in onDestroy; it is not shown or dismissed anywhere in this class.
     */
    public DoubleButtonDialog loginTipDialog;
    /**
     * True when a MeetingActivity was alive as this screen was created; requestEnterMeeting and
     * verityUser then poll every 500 ms until MeetingRoomNotify stops reporting that a room is
     * running.
     */
    public boolean needWaiting;
    /**
     * Assigned only by dealLinkMode. inputRoomPassword, fmAccountLogin and onLoginSuccess read it
     * and treat null as "not launched from a link".
     */
    public HstLinkParser linkParser;
    /**
     * One buffer reused by ServerAddressCallback; it is emptied before each multi-address entry is
     * joined.
     */
    public StringBuffer urlBuilder = new StringBuffer();

    /**
     * 等待依赖初始化完成
     */
    public CountDownLatch countDownLatch = new CountDownLatch(1);
    /**
     * 从 {@link GuideActivity} 恢复
     */
    public boolean resumeFromGuide = false;

    /**
     * Order matters here: dependencies are awaited before EventBus and ButterKnife are set up,
     * views are bound before initData touches them, and the permission and privacy checks come
     * last because they can start the login flow or another screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the instant-meeting model busy once its dependencies are ready; onDestroy clears
        // the flag again.
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(() -> InstantMeetingModel.getInstance().setBusy(true));

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_loding);
        long curTime = System.currentTimeMillis();
        // Queued behind the dependency init tasks, so the latch opens only after those tasks have
        // run.
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(() -> {
            countDownLatch.countDown();
        });

        try {
            // Blocks the main thread for at most 5 seconds; the boolean that reports a timeout is
            // not checked, so onCreate goes on either way.
            countDownLatch.await(5, TimeUnit.SECONDS);
            curTime = System.currentTimeMillis();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that await cleared when it threw.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }


        // Registered here and unregistered in onDestroy; EventBus requires at least one @Subscribe
        // method on the class, which runOnMainThread provides.
        EventBus.getDefault().register(this);
        Logger.info(TAG, "onCreate()");
        context = this;
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind because initData starts the animation on loadingImageView
        // and sets a click listener on cancelTextView.
        initData();

        // 检查权限
        List<String> requestedPermissions = PermissionUtils.requestMeetingPermission(this);

        // Checked once here; the result decides whether later room entry waits for an old meeting
        // screen to close.
        Activity meetingActivity = ActivityManager.getInstance().getActivityByClass(MeetingActivity.class);
        needWaiting = meetingActivity != null;


        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // Without an action there is no path to take, so the screen closes at once.
            if (action == null) {
                finishWithAnimation();
                return;
            }

            // Before API 23 permissions are granted at install, so the action is dispatched
            // straight away without the permission dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                getIntentAction();
                return;
            }

            switch (action) {
                case Intent.ACTION_VIEW:
                case "INTENT_ACTION_TRYOUT_MEETING":
                case "INTENT_ACTION_JOIN_MEETING":
                case "INTENT_ACTION_ROOM_LIST_JOIN_MEETING":
                case "INTENT_ACTION_SEARCH_ROOM":
                case "INTENT_ACTION_ROOM_LIST":
                case "intent_app_room_action":
                    // A null list or a missing RECORD_AUDIO permission goes through the tips
                    // dialog; dispatch then continues from onRequestPermissionsResult rather than
                    // from here.
                    if (requestedPermissions == null || requestedPermissions.contains(Manifest.permission.RECORD_AUDIO)) {
                        // 显示权限请求界面。
                        showPermissionDialog(requestedPermissions);
                    } else {
                        // Other missing permissions do not hold up the login; only RECORD_AUDIO
                        // triggers the dialog above.
                        getIntentAction();
                    }
                    break;
                case "intent_app_action":
                    // Lets onActivityResult dispatch the intent when the guide screen started
                    // below returns.
                    resumeFromGuide = true;

                    // 已同意隐私协议
                    if (ShareUtil.getBoolean(this, "privacy_protocol", false)) {
                        // Privacy already accepted, so no guide screen follows and the intent is
                        // dispatched now.
                        getIntentAction();
                    }

                    break;
                default:
                    getIntentAction();
                    break;
            }
        }

        // 未处理过隐私协议
        if (!ShareUtil.getBoolean(this, "privacy_protocol", false)) {
            // Reached for every action, including those already dispatched above; the guide result
            // (request code 11) re-dispatches only when resumeFromGuide was set.
            Logger.info(TAG, "INTENT_ACTION_FIRST_START_LINK_LOGIN");
            Intent newIntent = new Intent(this, GuideActivity.class);
            newIntent.setAction("INTENT_ACTION_FIRST_START_LINK_LOGIN");
            startActivityForResult(newIntent, 11);
        }
    }

    private void initData() {
        // The handler exists before any request is made, so every callback can post to it.
        handler = new UIHandler(this);

        // Spins around its own centre from 0 to 3600 degrees, ten turns over 20000 ms, about 180
        // degrees per second, repeating until cancelled in onDestroy.
        rotateAnimation = new RotateAnimation(0f, 3600f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(20000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        loadingImageView.startAnimation(rotateAnimation);


        // The cancel label and the back key (onKeyDown) share cancelLogin.
        cancelTextView.setOnClickListener(v -> cancelLogin());

    }

    private void showPermissionDialog(List<String> permissions) {
        // A null or empty list shows nothing. On confirm the permission request is made, and its
        // result reaches onRequestPermissionsResult, which dispatches the intent whatever was
        // granted.
        if (permissions != null && !permissions.isEmpty()) {
            PermissionTipsDialog dialog = new PermissionTipsDialog(this, PermissionTipsDialog.DialogType.NEED_PMS_TIP);
            dialog.addTextViewByList(permissions);
            dialog.setDialogClickListener(() -> PermissionUtils.requestPermission(this, permissions));
            dialog.show();
        }
    }

    /**
     * 应用拉起接口参数
     */
    private boolean dealAPPMode(Bundle mBundle) {
        // Needs all four extras; if any is missing or empty it returns false and getIntentAction
        // closes the screen. True means the login request chain has been started.
        if (mBundle == null) {
            return false;
        }
        String username = mBundle.getString("userName", null);
        String password = mBundle.getString("userPwd", null);
        String ip = mBundle.getString("svrAddress", null);
        String port = mBundle.getString("svrPort", null);
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(ip) || TextUtils.isEmpty(port)) {
            return false;
        }
        // 先设置服务器
        ServerManager.getInstance().setCurServer(ip, port);

        requestAccountLogin(username, password, "password");
        progressTextView.setText(getString(R.string.hst_loging));
        return true;
    }

    /**
     * 应用拉起接口参数(进入某房间)
     * <p>
     * "roomId"  :   111111                                   //本次要进入的房间号
     * "nickname" :  ""                                                    //本次入会昵称
     * "roomPassword":""                                                   //房间号密码
     * }
     */
    private boolean dealAppRoomMode(Intent mBundle) {
        // A missing roomId reads as 0 and a missing nickname as null; either one makes this return
        // false so the caller finishes.
        Bundle extras = mBundle.getExtras();
        if (extras == null) {
            return false;
        }
        Long roomId = extras.getLong("roomId", 0);
        String nickname = extras.getString("nickname", null);
        // Kept in startMiddleTierPassword so inputRoomPassword can send it automatically the first
        // time the server asks for a room password.
        if (mBundle.getStringExtra("roomPassword") != null) {
            startMiddleTierPassword = mBundle.getStringExtra("roomPassword");
        }
        if (roomId != 0 && !TextUtils.isEmpty(nickname)) {
            // roomNumberEnterMeeting reads the same intent again, this time with -1 as the default
            // roomId and with the "anony" extra deciding isNumberLogin.
            roomNumberEnterMeeting(mBundle);
            return true;
        } else {
            return false;
        }

    }

    /**
     * H5拉起接口参数
     */
    private boolean dealLinkMode(Intent intent) {
        // Parses the link, tears down any existing session state and then hands off to
        // processLinkStep; a null intent or a link that fails to parse stops here without starting
        // a login.
        if (intent == null) {
            return false;
        }
        if (finishByIntentNull(intent)) {
            return false;
        }
        Uri uri = intent.getData();
        linkParser = new HstLinkParser();
        if (!linkParser.parserUri(uri)) {
            return false;
        }

        // 关闭房间列表Activity
        ActivityManager.getInstance().killActivity(RoomListActivity.class);

        // Detached before logoutPaas so the offline event from that logout does not reach an
        // earlier listener.
        InstantMeetingModel.getInstance().setOnOnlineStateCallBack(null);

        // 注销基础云登录
        InstantMeetingModel.getInstance().logoutPaas();
        GlobalData.setLoginPass(false);
        // 释放即时会议资源
        InstantMeetingOperation.getInstance().release();

        processLinkStep();
        return false;
    }

    private void processLinkStep() {
        // Also called from a posted callback, so it checks that the screen is still alive.
        if (isFinishing()) {
            return;
        }

        ConfigModel.getInstance().freshFeatureVersion();

        List<ServerParam> servers = linkParser.getServers();

        // A private link needs its first server made current and a version query finished before
        // linkLogin runs; the query's callback posts linkLogin to the main thread. This assumes
        // the parser returned at least one server.
        if (linkParser.isPrivateServer()) {
            ServerParam serverParam = servers.get(0);
            ServerManager.getInstance().setCurServer(serverParam.serverAddress, serverParam.serverPort);
            new RequestCesVersionUtil(LoadingActivity.this, () -> HandlerUtils.postToMain(LoadingActivity.this::linkLogin));
        } else {
            // Public links go back to the last configured server and log in synchronously.
            ServerManager.getInstance().resetServerByLastConfig();
            linkLogin();
        }

    }

    /**
     * Picks account or guest login from the parsed link; a false return means no login was
     * started.
     */
    private boolean linkLogin() {
        if (isFinishing()) {
            return false;
        }
        List<ServerParam> servers = linkParser.getServers();
        long roomId = linkParser.getRoomId();

        String userName = linkParser.getUserName();
        if (linkParser.isAccountLogin()) {
            Logger.info(TAG, "accountLogin now");

            if (linkParser.isPrivateServer()) {
                // The account manager gets the whole private server list so it can try each
                // address itself.
                AccountLoginManager.getInstance().setServers(servers);
            }

            loginType = LOGIN_TYPE_LINK_ACCOUNT;

            // If ConfDataContainer rejects the room id, no login is attempted.
            if (!setCurrentRoomInfo(roomId)) {
                return false;
            }

            String userPwd = linkParser.getUserPassword();
            requestAccountLogin(userName, userPwd, "password");

        } else if (linkParser.isGuestLogin()) {
            Logger.info(TAG, "GuestLogin now");
            // Guest entry counts as an anonymous room-number login, which affects the paas and
            // online-callback branches later.
            isNumberLogin = true;
            String roomPassword = linkParser.getRoomPassword();
            // The room parameters are stored before a server is picked, because
            // setPrivateRoomLinkLoginServer only changes the current server.
            setLoginParamForRoomIdLogin(roomId, userName, roomPassword);
            if (linkParser.isPrivateServer()) {
                loginType = LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM;
                privateServers = servers;
                // Makes the first private server current (index 0 becomes 1); dealSessionFail
                // moves to the next one on failure.
                setPrivateRoomLinkLoginServer();
            }
            Bundle bundle = new Bundle();
            bundle.putLong("roomId", roomId);
            // false means no account bundle goes to the entrance-config callback; the room id
            // still reaches ServerAddressCallback through the bundle.
            transferTypeByNextAction(UpdateHttpCallback.ROOM_NUMBER_LOGIN, bundle, false);
        } else {
            Logger.info(TAG, "loginType error");
            return false;
        }

        // Only reached after one of the two login branches has been started.
        progressTextView.setText(getString(R.string.hst_loging));
        return true;
    }

    /**
     * 切换到私有化服务器队列中的下一个地址，切换成功返回true
     */
    private boolean setPrivateRoomLinkLoginServer() {
        // Returns false when the list is empty or every entry has been used; the index is not
        // reset here.
        if (!privateServers.isEmpty() && privateRoomLoginServerIndex < privateServers.size()) {
            ServerParam serverParam = privateServers.get(privateRoomLoginServerIndex);
            ServerManager.getInstance().setCurServer(serverParam.serverAddress, serverParam.serverPort);
            privateRoomLoginServerIndex += 1;
            return true;
        }
        return false;
    }

    /**
     * Checks run in order: a cancel already in progress is ignored, an in-flight private account
     * login is cancelled through its manager, a room startup is cancelled unless it reached state
     * 5, and with nothing started the screen simply closes.
     */
    private boolean cancelLogin() {

        if (isLoginCanceling) {
            return true;
        }

        if (!isPrivateAccountLoginFinished) {
            cancelPrivateAccountLogin();
            return true;
        }

        if (null != startupRoomConfState) {

            // 进会进度已到5及以上时不再取消
            if (enterRoomState >= 5) {
                return true;
            } else {
                setNormalExitAndCancelRoomLogin();
            }

        } else {
            resetHandlerAndFinish();
        }

        return true;
    }

    private void setNormalExitAndCancelRoomLogin() {
        // The normal-exit flag is written to both the cache and local storage before the room
        // startup is torn down.
        WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
        cancelRoomLogin();
    }

    private void setLoginCancelingAndCancelingText() {
        isLoginCanceling = true;
        progressTextView.setText(R.string.hst_cancel_login_tip);
    }

    private void cancelPrivateAccountLogin() {
        setLoginCancelingAndCancelingText();

        // For the FM server there is no private login to wait for; otherwise the screen closes
        // only when the manager confirms the cancel.
        if (ServerManager.getInstance().isCurFMServer()) {
            resetHandlerAndFinish();
        } else {
            AccountLoginManager.getInstance().cancelLogin(() -> resetHandlerAndFinish());
        }
    }


    private void cancelRoomLogin() {
        // The canceling flag makes later cancel presses no-ops while teardown runs.
        setLoginCancelingAndCancelingText();
        releaseStartUpRoom();

        // Only an anonymous entry that logged into the base cloud during this screen is logged
        // out; account sessions are kept.
        if (isNumberLogin && GlobalData.getLoginPass()) {
            InstantMeetingModel.getInstance().logoutPaas();
            GlobalData.setLoginPass(false);
        }

        // Posted rather than called, so the finish runs after the current message;
        // resetHandlerAndFinish then drops any pending timeout or delayed navigation.
        handler.post(this::resetHandlerAndFinish);
    }

    private void releaseStartUpRoom() {
        // The startup is cancelled before it is released, and the field is cleared so later checks
        // see no startup in progress.
        if (startupRoomConfState != null) {
            startupRoomConfState.cancelStartup();
        }
        if (startupRoomConfState != null) {
            startupRoomConfState.release();
        }
        startupRoomConfState = null;
    }

    private void resetHandlerAndFinish() {
        // Clears every pending message and runnable on this handler, including timeoutRunnable and
        // the 400 ms delayed navigations, so none of them fires after the finish.
        handler.removeCallbacksAndMessages(null);
        finishWithAnimation();
    }

    private boolean finishByIntentNull(Intent intent) {
        // Closes the screen when there is no intent; true tells callers to stop.
        if (intent == null) {
            finishWithAnimation();
            return true;
        }
        return false;
    }

    /**
     * 根据Intent的action分发登录/入会流程
     */
    private void getIntentAction() {
        // Called from onCreate, onRequestPermissionsResult and onActivityResult, so the same
        // intent can be dispatched more than once.
        Intent intent = getIntent();
        if (finishByIntentNull(intent)) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            finishWithAnimation();
            return;
        }
        Logger.info(TAG, "getIntentAction() action=" + action);

        switch (action) {
            case Intent.ACTION_VIEW:
                // Link launch: other listeners are told a meeting entry is starting, then the link
                // is parsed and followed.
                isThirdLogin = true;
                sendEnterMeetingBroadcast();
                dealLinkMode(intent);
                break;
            case "INTENT_QQ_WX_LOGIN":
                // Third-party login sets its step type directly and requests the entrance config
                // without a bundle; ServerAddressCallback then calls requestQqWeChatLogin, which
                // reads the binding stored in GlobalData.
                isThirdLogin = true;
                progressTextView.setText(getString(R.string.hst_waiting));
                updateCallback.setType(UpdateHttpCallback.TENCENT_LOGIN);
                EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER_ADDRESS));
                break;
            case "intent_app_action":
            case "INTENT_EXTRA_LOGIN_TYPE":
                // App-launch login: the base cloud session is logged out and loginPass cleared
                // before the new credentials from the extras are used.
                isThirdLogin = true;

                // 注销基础云登录
                InstantMeetingModel.getInstance().logoutPaas();
                GlobalData.setLoginPass(false);

                sendEnterMeetingBroadcast();

                // dealAPPMode returns false when extras are missing, which ends the screen.
                if (!dealAPPMode(intent.getExtras())) {
                    finishWithAnimation();
                }
                break;
            case "INTENT_ACCOUNT_AND_PASSWORD_LOGING":
                isThirdLogin = false;
                loginByAccountPassword(intent);
                break;
            case "INTENT_ACTION_TRYOUT_MEETING":
                isThirdLogin = false;
                // Set before tryoutEnterMeeting so a room-not-found result is reported as
                // room-not-exist.
                loginType = LOGIN_TYPE_TRYOUT;
                tryoutEnterMeeting();
                break;
            case "INTENT_ACTION_JOIN_MEETING":
                isThirdLogin = false;
                roomNumberEnterMeeting(intent);
                break;
            case "intent_app_room_action":
                // App-launch room entry: like the login case, the existing base cloud session is
                // logged out first.
                isThirdLogin = true;

                // 注销基础云登录
                InstantMeetingModel.getInstance().logoutPaas();
                GlobalData.setLoginPass(false);

                sendEnterMeetingBroadcast();

                if (!dealAppRoomMode(intent)) {
                    finishWithAnimation();
                }
                break;
            case "INTENT_ACTION_ROOM_LIST_JOIN_MEETING":
                // loginType keeps its current value on this path.
                roomNumberEnterMeeting(intent);
                break;
            case "INTENT_ACTION_SEARCH_ROOM":
                // The two list-based entries differ only in loginType; both go through
                // accountEnterMeeting with the logged-in account.
                loginType = LOGIN_TYPE_ROOM_SEARCH;
                accountEnterMeeting(intent);
                break;
            case "INTENT_ACTION_ROOM_LIST":
                loginType = LOGIN_TYPE_ROOM_LIST;
                accountEnterMeeting(intent);
                break;
            default:
                // Unknown actions close the screen.
                finishWithAnimation();
                break;
        }
    }

    /**
     * 账号登陆（列表页面进入参数）
     */
    private void accountEnterMeeting(Intent intent) {

        if (intent == null) {
            return;
        }
        if (finishByIntentNull(intent)) {
            return;
        }

        // Without a room id there is nothing to enter, so the user is sent to the room list
        // instead.
        long roomId = intent.getLongExtra("roomId", -1);

        if (roomId == -1) {
            startRoomListActivity();
            return;
        }

        // Account entry: login type 1, not unregistered, normal join type 0 and the access token
        // stored in GlobalData.
        LoginParam info = ConfDataContainer.getInstance().getLoginInfoFromCache();
        info.userLoginType = 1;
        info.isLoginWithUnRegister = false;
        // 设置ID
        info.dwLoginRoomID = roomId;
        //登录方式为普通登录。
        info.joinRoomType = 0;
        //设置apk登陆使用的token
        info.token = GlobalData.getAccessToken();

        String roomNodeId = intent.getStringExtra("roomNodeId");

        Logger.info(TAG, "accountEnterMeeting joinRoomType = " + info.joinRoomType);
        // With a node id the room is looked up by id and node; without one a new RoomInfo holding
        // only the id is set. If either is rejected the screen finishes without an animation.
        if (roomNodeId == null) {
            if (!setCurrentRoomInfo(roomId)) {
                finish();
                return;
            }
        } else {
            if (!ConfDataContainer.getInstance().setCurrentRoomInfoByRoomID(roomId, roomNodeId)) {
                finish();
                return;
            }
        }
        setLoginParam(info);

        CurrentUserInfo userInfo = GlobalData.getCurrentUserInfo();
        LoginResponse bindingLoginResponse = GlobalData.getBindingLoginResponse();
        // Only for the FM server with both a current user and a binding response present are that
        // user's name and password copied into the login parameters, which are then saved again.
        if (!(userInfo == null || bindingLoginResponse == null) && ServerManager.getInstance().isCurFMServer()) {
            info.strLastUserName = userInfo.getUserName();
            info.strUserPassword = userInfo.getPassword();
            setLoginParam(info);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        // false means no account bundle for the config center; the room id travels to
        // ServerAddressCallback in the bundle.
        transferTypeByNextAction(UpdateHttpCallback.ROOM_LIST_JOIN, bundle, false);

    }

    /**
     * 账号密码登录
     */
    private void loginByAccountPassword(Intent intent) {
        // Credentials come from extras set by the screen that started this one; the grant type is
        // passed through unchanged to the login request.
        String name = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
        String password = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            finishWithAnimation();
        }
        progressTextView.setText(getString(R.string.hst_loging));
        loginType = LOGIN_TYPE_ACCOUNT;
        String grantType = intent.getStringExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE");
        requestAccountLogin(name, password, grantType);
    }

    /**
     * 加入会议
     */
    private void roomNumberEnterMeeting(Intent intent) {
        if (intent == null) {
            return;
        }
        if (finishByIntentNull(intent)) {
            return;
        }

        // Saved for inputRoomPassword, which sends it automatically on the first password request
        // and clears it after the meeting screen opens.
        meetingPasswordByJoinMeeting = intent.getStringExtra("meetingPassword");

        long roomId = intent.getLongExtra("roomId", -1);
        String nickname = intent.getStringExtra("nickname");

        // Defaults to anonymous when the extra is absent.
        isNumberLogin = intent.getBooleanExtra("anony", true);//true 匿名登陆

        // The nickname and a room id are both required.
        if (TextUtils.isEmpty(nickname) || roomId == -1) {
            finishWithAnimation();
            return;
        }


        // Stores the room login parameters and current room before the config chain starts, since
        // the later steps read them from ConfDataContainer.
        setLoginParamForRoomIdLogin(roomId, nickname, meetingPasswordByJoinMeeting);

        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        transferTypeByNextAction(UpdateHttpCallback.ROOM_NUMBER_LOGIN, bundle, false);


    }

    /**
     * 试用会议进入代码
     */
    private void tryoutEnterMeeting() {

        // The tryout room id is read from local configuration; an empty value ends the method with
        // nothing started.
        String roomIdString = NetworkXML.getTryoutRoomId(this);

        roomIdString = roomIdString.trim();
        if (TextUtils.isEmpty(roomIdString)) {
            return;
        }
        long roomId = 0;
        // If the value does not parse, the error is logged and roomId keeps 0.
        try {
            roomId = Long.parseLong(roomIdString);
        } catch (NumberFormatException e) {
            Logger.error(TAG, "", e);
        }
        // nextInt(899) returns 0 to 898, so the suffix is 100 to 998: 0 gives 100 and 898 gives
        // 998.
        int randomNumber = new Random().nextInt(899) + 100;
        String nickName = Build.MODEL + "用户" + randomNumber;
        // 设置昵称
        setLoginParamForRoomIdLogin(roomId, nickName, null);
        LoginParam info = ConfDataContainer.getInstance().getLoginInfoFromCache();
        // Replaces the null room password just stored by setLoginParamForRoomIdLogin with a fixed
        // value.
        info.strRoomPassword = "111111";
        setLoginParam(info);

        if (!setCurrentRoomInfo(roomId)) {
            return;
        }

        // Stores the same parameters again after the current room is confirmed.
        ConfDataContainer.getInstance().setLoginInfoToCache(info);
        ConfDataContainer.getInstance().saveLoginParamFromCache();

        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        transferTypeByNextAction(UpdateHttpCallback.ROOM_NUMBER_LOGIN, bundle, false);
    }

    /**
     * 设置登录信息 </br>
     * isSaveUserPassword是否保存密码 参数准备完成后，不在改动
     */
    private void setLoginInfoToCache(String strLastUserName, String strUserPassword) {
        // Both values must be non-empty or nothing is cached. isExitNormalOnMeetingRoom is taken
        // from the persisted parameters so this account cache does not change it.
        if (TextUtils.isEmpty(strLastUserName) || TextUtils.isEmpty(strUserPassword)) {
            return;
        }

        LoginParam info = ConfDataContainer.getInstance().getLoginInfoFromCache();
        info.strLastUserName = strLastUserName;
        info.strUserPassword = strUserPassword;
        info.isSaveUserPassword = false;
        info.userLoginType = 1;
        info.isLoginWithUnRegister = false;
        info.isExitNormalOnMeetingRoom = ConfConfig.getInstance().readLoginParam().isExitNormalOnMeetingRoom;
        ConfDataContainer.getInstance().setLoginInfoToCache(info);

        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 账号密码登陆
     */
    private void requestAccountLogin(String username, String password, String grantType) {
        // The bundle keys are read back by ServerAddressCallback in its ACCOUNT_LOGIN case. true
        // also hands the bundle to ConfigCenterCallBack.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }
        Bundle mBundle = new Bundle();
        mBundle.putString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", username);
        mBundle.putString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
        mBundle.putString("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", grantType);
        transferTypeByNextAction(UpdateHttpCallback.ACCOUNT_LOGIN, mBundle, true);
    }

    /**
     * 会议进入登陆参数
     *
     * @param dwLoginRoomID    房间id
     * @param strLastNickName  昵称
     * @param strRoomPassword  房间密码
     */
    private void setLoginParamForRoomIdLogin(long dwLoginRoomID, String strLastNickName, String strRoomPassword) {
        // An empty nickname leaves the cached parameters unchanged.
        if (TextUtils.isEmpty(strLastNickName)) {
            return;
        }

        LoginParam info = ConfDataContainer.getInstance().getLoginInfoFromCache();
        // With a base cloud login the entry uses account type 1; a pending invite id turns the
        // join type into 1 and is then reset to -1 so it is used only once. Without an invite the
        // join type keeps its cached value.
        if (GlobalData.getLoginPass()) {
            info.userLoginType = 1;
            info.isLoginWithUnRegister = false;
            if (InstantMeetingModel.getInstance().getInviteId() != -1) {
                info.joinRoomType = 1;

                // 重置邀请ID
                InstantMeetingModel.getInstance().setInviteId(-1);
            }

        } else {
            // Without a base cloud login the entry is anonymous: type 2, unregistered, normal join
            // type 0.
            info.userLoginType = 2;
            info.isLoginWithUnRegister = true;
            //登录方式为普通登录。
            info.joinRoomType = 0;
        }
        Logger.info(TAG, "setLoginParamForRoomIdLogin joinRoomType = " + info.joinRoomType);
        info.dwLoginRoomID = dwLoginRoomID;
        info.strLastNickName = strLastNickName;
        info.strRoomPassword = strRoomPassword;

        // Set true before entry.
        info.isExitNormalOnMeetingRoom = true;

        // If the room is rejected, the edited parameters are not saved.
        if (!setCurrentRoomInfo(dwLoginRoomID)) {
            return;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(info);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 设置当前房间信息
     */
    private boolean setCurrentRoomInfo(long dwRoomID) {
        // The new RoomInfo carries only the room id; the result tells whether ConfDataContainer
        // accepted it.
        RoomInfo newCurrentRoomInfo = new RoomInfo();
        newCurrentRoomInfo.dwRoomID = dwRoomID;
        return ConfDataContainer.getInstance().setCurrentRoomInfo(newCurrentRoomInfo);
    }

    private void setLoginParam(LoginParam info) {
        // Null is ignored; otherwise the parameters are cached and then persisted, in that order.
        if (info == null) {
            return;
        }

        ConfDataContainer.getInstance().setLoginInfoToCache(info);
        ConfDataContainer.getInstance().saveLoginParamFromCache();
    }

    /**
     * 进房间校验身份 房间密码校验 完成方法
     */
    private void startUpRoomWithPassword(boolean isFrontVerify, String enterRoomPassword) {
        // An empty password does nothing, so the startup stays waiting. Otherwise the password is
        // saved in the cached parameters before the startup is resumed, so the retry reads the new
        // value.
        if (!TextUtils.isEmpty(enterRoomPassword)) {
            LoginParam loginInfoFromCache = ConfDataContainer.getInstance().getLoginInfoFromCache();
            loginInfoFromCache.strRoomPassword = enterRoomPassword;
            setLoginParam(loginInfoFromCache);

            initStartupRoomConfState();
            // initStartupRoomConfState reuses the existing startup if there is one.
            startupRoomConfState.startupMeetingRoomWhenInputRoomPassWord(isFrontVerify);
        }
    }

    private void sendAccountLoginFailMsg(int errorCode) {
        // The code travels in arg1; UIHandler passes it to finishForLoginFailResult, which either
        // shows a toast or returns it as the activity result.
        Message message = handler.obtainMessage();
        message.arg1 = errorCode;
        message.what = HANDLER_MSG_LOGIN_FAIL;
        handler.sendMessage(message);
    }

    private void startRoomListActivity() {
        // The 400 ms delay runs through this handler, so resetHandlerAndFinish can cancel it; the
        // activity-active check covers the screen closing meanwhile.
        if (!isForceLogin) {
            handler.postDelayed(() -> {
                if (UiHelper.isActivityActive(LoadingActivity.this)) {
                    turnToRoomListActivity();
                }
            }, 400);
        }
    }

    private void turnToRoomListActivity() {
        startActivity(new Intent(this, RoomListActivity.class));
        overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        // Result code 103 is returned to the caller before this screen finishes.
        setResult(103);
        finish();
    }

    private void showUpdateDialog(UpdateResponse updateBean) {
        // Skips the dialog when the screen is closing; dismissing the dialog continues through
        // enterOldPrivateCloudMeeting.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        PrivateUpdateDialog dialog = new PrivateUpdateDialog(LoadingActivity.this.context,
                R.style.hst_inputRoomPasswordDialog, new PrivateUpdateDialogDismissCallback());
        dialog.setUpdateResponse(updateBean);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 不检查授权结果
        getIntentAction();
    }

    private void dealSessionFail() {
        // For a private link entered by room number with another server left, the same startup is
        // restarted against that server and the timeout restarts. Otherwise the normal-exit flag
        // is written and the entry fails with a network error.
        if (loginType == LOGIN_TYPE_LINK_PRIVATE_ROOM_NUM && setPrivateRoomLinkLoginServer()) {
            Logger.info(TAG, "private link login room, so try other address");

            // The old timeout is removed before a new one is posted, so only one 30 second timer
            // is pending at a time.
            handler.removeCallbacks(timeoutRunnable);
            startupRoomConfState.startupMeetingRoom();
            handler.postDelayed(timeoutRunnable, TO_TIME);
        } else {
            Logger.info(TAG, "startup timeout  cancelLogin startup");
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);
            finishForEnterRoomFailResult(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
        }

    }

    private void finishForEnterRoomFailResult(int result) {
        // The error is mapped to a message by ProtocolError.switchResult before the room login is
        // cancelled and the screen closes.
        ToastUtils.shortToast(ProtocolError.switchResult(this, result));
        cancelRoomLogin();
    }

    private boolean showLinkedOrThirdLoginFailToast(int errorCode) {

        // Only link launches and app-launch logins show a toast here; for other actions the caller
        // returns the code through setResult instead.
        String action = getIntent().getAction();

        if (Intent.ACTION_VIEW.equals(action) || "intent_app_action".equals(action)) {
            // A 400 response and the password error code both show the password error text.
            if (errorCode == 400 || errorCode == ProtocolError.WPROTOCOL_RESULT_PASSWORDERROR) {

                errorCode = ProtocolError.WPROTOCOL_RESULT_PASSWORDERROR;
            }

            ToastUtils.shortToast(ProtocolError.switchResult(this, errorCode));

            return true;
        }

        return false;
    }

    private void requestEnterMeeting() {

        // Also reached from delayed retries, so it checks whether the screen is closing.
        if (isFinishing()) {
            return;
        }
        // 会议界面尚未完全退出时延迟重试
        if (needWaiting && MeetingRoomNotify.isRunning()) {
            Logger.info(TAG, "requestEnterMeeting : Waiting to exit meeting room");
            HandlerUtils.postDelayedToMain(this::requestEnterMeeting, 500);
            return;
        }

        Logger.info(TAG, "requestEnterMeeting");

        try {
            // The local config file is pushed to the frame core before startup; a failure is only
            // logged and the startup still runs.
            ConfigModel.getInstance().setToFrameCore(ConfigModel.getInstance().getLocalConfigFromFile());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        initStartupRoomConfState();

        startupRoomConfState.startupMeetingRoom();

        // Armed after the startup call; onState removes it at state 3 and dealSessionFail handles
        // it if it fires first.
        handler.postDelayed(timeoutRunnable, TO_TIME);
    }

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // A timeout that fires after the startup was released does nothing.
            if (startupRoomConfState == null) {
                return;
            }
            dealSessionFail();
        }

    };

    /**
     * Like requestEnterMeeting but asks the startup to verify the user, and no timeout is armed.
     * State 11 from that verification makes onState request anonymous paas credentials.
     */
    private void verityUser() {

        if (isFinishing()) {
            return;
        }
        // 会议界面尚未完全退出时延迟重试
        if (needWaiting && MeetingRoomNotify.isRunning()) {
            Logger.info(TAG, "verityUser : Waiting to exit meeting room");
            HandlerUtils.postDelayedToMain(this::verityUser, 500);
            return;
        }
        Logger.info(TAG, "verityUser");

        initStartupRoomConfState();
        try {
            ConfigModel.getInstance().setToFrameCore(ConfigModel.getInstance().getLocalConfigFromFile());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        startupRoomConfState.verifyUser();
    }

    private void initStartupRoomConfState() {
        // Does nothing when a startup already exists, so callers can call it before every use.
        if (startupRoomConfState == null) {
            startupRoomConfState = new StartupRoomConfState();
            if (startupRoomCallback == null) {
                // The notifier gets the implementation together with a weak reference to this
                // activity rather than a strong one.
                startupRoomCallback = new UiStartupRoomConfStateNotify(new StartupRoomConfStateNotifyImpl(), new WeakReference<>(this));
            }
            startupRoomConfState.initAction(startupRoomCallback);
        }
    }

    private void sendEnterMeetingBroadcast() {
        // Sent on every link or app launch, before any login or room step starts.
        Intent intent = new Intent("BROADCAST_INTENT_ENTER_MEETING");
        sendBroadcast(intent);
    }

    /**
     * 是否走SS服务器
     */
    private boolean isUseSSServer() {
        ConfigChannelModel configChannelModel = ConfigChannelModel.getInstance();
        // True when either the FSP or the SS configuration flag is on; the result is logged at
        // error level.
        boolean isUseSsServer = configChannelModel.getFspConfigState()
                || configChannelModel.getSSConfigState();

        Logger.error(TAG, "是否走SS服务器：" + isUseSsServer);

        return isUseSsServer;
    }

    private boolean isCascadeServer() {
        return ConfigChannelModel.getInstance().isCascadeServer();
    }

    /**
     * 错误的走SS配置，未走FSP配置
     */
    private boolean isIllegalConfiguration() {
        ConfigChannelModel configChannelModel = ConfigChannelModel.getInstance();

        // Illegal means SS is on while FSP is off, for example fsp=false and ss=true; judgeType
        // then ends the login with a toast.
        boolean configIllegal = !configChannelModel.getFspConfigState()
                && configChannelModel.getSSConfigState();

        return configIllegal;
    }

    /**
     * 当前设备品牌是否不在特殊机型列表中
     */
    private boolean isNormalDevice() {
        // Compares the lower-cased Build.BRAND against each entry by substring.
        String deviceBrand = Build.BRAND;
        for (String specialDevice : SPECIAL_DEVICES) {
            if (deviceBrand.toLowerCase().contains(specialDevice)) {
                return false;
            }
        }

        return true;
    }

    private void transferTypeByNextAction(int type, Bundle bundle, boolean isAccountLogin) {
        // Both shared callbacks must hold this step's bundle and type before the request, because
        // the replies read them.
        getServerAddressCallback.setBundle(bundle);
        updateCallback.setType(type);

        if (isAccountLogin) {
            // Account logins also pass the credentials bundle into ConfigCenterCallBack; the reply
            // arrives as HANDLER_MSG_CONFIG_CENTER_ADDRESS.
            EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER_ADDRESS, bundle));
        } else {
            EntranceConfigModel.getInstance().requestEntranceConfig(new ConfigCenterCallBack(handler, HANDLER_MSG_CONFIG_CENTER_ADDRESS));
        }
    }

    public class StartupRoomConfStateNotifyImpl implements StartupRoomConfStateNotify {

        /**
         * Created on the first successful entry that should be recorded and then reused.
         */
        public JoinRecordContract.IPresenter joinRecordPresenter;

        private StartupRoomConfStateNotifyImpl() {
        }

        /**
         * 服务器返回需要更新时，稍后更新并继续进会
         */
        @Override
        public void onNeedUpdate(boolean mustUpdate, String upgradeVersion, String[] extra) {
            // Whatever the update flags say, the startup continues with the update postponed.
            Logger.info(TAG, "OnNeedUpdate() mustUpdate=" + mustUpdate + " strUpgradeVersion=" + upgradeVersion);

            startupRoomConfState.startupMeetingRoomWhenUpdateLater();
        }

        @Override
        public void onSessionClosed() {
            Logger.info(TAG, "OnSessionClosed()");
            // A closed session and a failed session creation are both handled as a session
            // failure, which may retry another private server.
            dealSessionFail();
        }

        @Override
        public void onSessionCreateFailed() {
            Logger.info(TAG, "OnSessionCreateFailed()");
            dealSessionFail();
        }

        @Override
        public void onUserCancel() {
            // Only logged; cancellation itself is handled in cancelLogin.
            Logger.info(TAG, "OnUserCancel()");
        }

        @Override
        public void onComponentFail(int currentState, int err) {
            // Only logged; the entry goes on to onActionResult or the timeout.
            Logger.error(TAG, "onComponentFail : component = " + currentState + ", err = " + err);
        }

        @Override
        public void onActionResult(int result) {
            Logger.info(TAG, "OnActionResult() result=" + result);


            // 0 means the room was entered. A join record is reported only when join_param asks
            // for it and there is no pre-room info or its meeting type is 0; the record holds the
            // current room name and the "roomId" extra (-1 if absent).
            if (result == 0) {
                Intent intent = getIntent();
                JoinRoomParam joinRoomParam = intent.getParcelableExtra("join_param");
                // 保存加入记录
                if (joinRoomParam != null && joinRoomParam.isSaveFlag()
                        && (GlobalData.getPreRoomInfo() == null || GlobalData.getPreRoomInfo().getMeetingType() == 0)) {
                    RoomInfo roomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
                    JoinMeetingRecord joinMeetingRecord = new JoinMeetingRecord();
                    joinMeetingRecord.roomName = roomInfo.strRoomName;
                    joinMeetingRecord.joinValue = String.valueOf(intent.getLongExtra("roomId", -1));
                    if (joinRecordPresenter == null) {
                        joinRecordPresenter = new JoinRecordPresenter();
                    }
                    joinRecordPresenter.reportRecord(joinMeetingRecord);
                }
                startMeetingActivity(joinRoomParam);
            } else {
                // The activity stops receiving online events before the failure closes the screen.
                InstantMeetingModel.getInstance().setOnOnlineStateCallBack(null);
                handleEnterRoomActionFail(result);
            }
        }

        /**
         * 进会状态变化，更新进度提示
         */
        @Override
        public void onState(int state) {
            Logger.info(TAG, "OnState() state=" + state);
            // Stored for cancelLogin, which stops cancelling at 5 and above.
            enterRoomState = state;

            // Reaching state 3 removes the startup timeout.
            if (state == 3) {
                handler.removeCallbacks(timeoutRunnable);
            }
            // States 0 to 12 have their own text; any other state shows the default string from
            // getEnterMeetingProgress.
            String progress = getEnterMeetingProgress(state);
            progressTextView.setText(progress);

            // 校验用户权限
            Logger.info(TAG, "verity room isNumberLogin:" + isNumberLogin);
            Logger.info(TAG, "verity room fsp state:" + ConfigChannelModel.getInstance().getFspConfigState());
            // State 11 is user verification; for an anonymous entry with FSP on, the handler then
            // fetches anonymous paas credentials.
            if (state == 11 && isNumberLogin && ConfigChannelModel.getInstance().getFspConfigState()) {
                handler.sendEmptyMessage(HANDLER_MSG_VERITY_ROOM);
            }
        }

        private void handleEnterRoomActionFail(int result) {

            // The normal-exit flag is written before the failure is shown.
            WriteLoginParamUtils.setNormalExitToCacheAndLocal(true);

            int errorCode = result;
            // For list, search and tryout entries a room-not-found result is reported as
            // room-not-exist; other types keep the original code.
            if ((loginType == LOGIN_TYPE_ROOM_LIST
                    || loginType == LOGIN_TYPE_ROOM_SEARCH
                    || loginType == LOGIN_TYPE_TRYOUT)
                    && result == ProtocolError.WPROTOCOL_RESULT_ROOMNOTFOUND) {
                errorCode = ProtocolError.WPROTOCOL_RESULT_ROOM_NOT_EXIST;
            }

            finishForEnterRoomFailResult(errorCode);
        }

        private void startMeetingActivity(JoinRoomParam joinRoomParam) {
            // The room password is wiped from the cached parameters once entry has succeeded.
            GlobalData.setIsMeetingEnter(true);

            LoginParam loginInfoFromCache = ConfDataContainer.getInstance().getLoginInfoFromCache();
            loginInfoFromCache.strRoomPassword = null;
            setLoginParam(loginInfoFromCache);

            // 2 marks a third-party launch and 0 any other; launchMeetingUi computes the same
            // value for the meeting UI.
            int roomLoginType = isThirdLogin ? 2 : 0;

            Intent intent = new Intent(context, MeetingActivity.class);
            intent.putExtra("roomLoginType", roomLoginType);
            intent.putExtra("join_param", joinRoomParam);

            // 特殊机型延迟跳转
            if (isNormalDevice()) {
                turnToMeetingActivityAndFinish(intent, joinRoomParam);
            } else {
                handler.postDelayed(() -> {
                    if (UiHelper.isActivityActive(LoadingActivity.this)) {
                        turnToMeetingActivityAndFinish(intent, joinRoomParam);
                    }
                }, 400);
            }

        }

        /**
         * 需要输入房间密码
         */
        @Override
        public void inputRoomPassword(boolean isFrontVerify) {
            // Stored so the password dialog's OK button resumes the startup in the same
            // verification mode.
            frontVerify = isFrontVerify;
            Logger.info(TAG, "InputRoomPassword() isFrontVerify = " + isFrontVerify);


            // Counts every password request from the server. Stored passwords are tried only while
            // the count is at most 1: the first request (count 1) sends the join password, the
            // next (count 2) shows the dialog with an error.
            passwordErrorCount++;

            // 入会密码
            if (meetingPasswordByJoinMeeting != null && !meetingPasswordByJoinMeeting.isEmpty() && passwordErrorCount <= 1) {
                startUpRoomWithPassword(isFrontVerify, meetingPasswordByJoinMeeting);
                return;
            }

            // 设置允许匿名直接入会时，填写的入会密码
            if (startMiddleTierPassword != null && !startMiddleTierPassword.isEmpty() && passwordErrorCount <= 1) {
                startUpRoomWithPassword(isFrontVerify, startMiddleTierPassword);
                return;
            }

            // H5带入密码入会
            if (linkParser != null && linkParser.getRoomPassword() != null && passwordErrorCount <= 1) {
                startUpRoomWithPassword(isFrontVerify, linkParser.getRoomPassword());
                return;
            }

            // With no stored password left, the user is asked; from the second request on, the
            // dialog shows the wrong-password text.
            InputPasswordDialog inputPasswordDialog = getInputPasswordDialog();
            inputPasswordDialog.show();

            if (passwordErrorCount > 1) {
                inputPasswordDialog.setError(getString(R.string.hst_passwordError));
            }

        }

        private InputPasswordDialog getInputPasswordDialog() {
            InputPasswordDialog inputPasswordDialog;
            // Below API 23 a different dialog style is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                inputPasswordDialog = new InputPasswordDialog(LoadingActivity.this.context, R.style.hst_inputRoomPasswordDialog);
            } else {
                inputPasswordDialog = new InputPasswordDialog(LoadingActivity.this.context, R.style.HstNormalDialog);
            }
            inputPasswordDialog.addButtonCallback(new InputPasswordDialog.ButtonCallback() {
                @Override
                public void cancelOnClick() {
                    // Cancelling the dialog also cancels the room login and closes the screen.
                    setNormalExitAndCancelRoomLogin();
                }

                @Override
                public void okOnClick(String enterRoomPassword) {
                    // The typed password is saved before the startup is resumed with it.
                    LoginHelper.saveRoomPasswordByInputPasswordDialog(enterRoomPassword);
                    startUpRoomWithPassword(frontVerify, enterRoomPassword);
                }
            });

            return inputPasswordDialog;
        }


    }


    public class UIHandler extends Handler {

        /**
         * Held weakly; handleMessage drops every message once the activity is gone or no longer
         * active.
         */
        public WeakReference<LoadingActivity> weakReference;

        public UIHandler(LoadingActivity loadingActivity) {
            weakReference = new WeakReference<>(loadingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingActivity activity = weakReference.get();
            if (!UiHelper.isActivityActive(activity)) {
                return;
            }
            switch (msg.what) {
                case HANDLER_MSG_LOGIN_SUCCESS:
                    onLoginSuccess(activity);
                    break;
                case HANDLER_MSG_LOGIN_FAIL:
                    finishForLoginFailResult(msg.arg1);
                    break;
                case HANDLER_MSG_CHECK_UPDATE:
                    onCheckUpdate();
                    break;
                case HANDLER_MSG_ENTER_ROOM:

                    // With a base cloud login already done, or FSP off, the room is entered at
                    // once; otherwise the user is verified first.
                    if (GlobalData.getLoginPass()
                            || !ConfigChannelModel.getInstance().getFspConfigState()) {
                        requestEnterMeeting();
                    } else {
                        verityUser();
                    }

                    break;
                case HANDLER_MSG_SHOW_UPDATE_DIALOG:
                    onShowUpdateDialog(msg);
                    break;

                case HANDLER_MSG_VERITY_ROOM:

                    // Anonymous verification needs the FSP_ACCESS address; without it the entry
                    // ends with a paas failure toast.
                    if (!TextUtils.isEmpty(ServerConfig.getAddress("FSP_ACCESS"))) {
                        requestGetAnonymousPaas();
                    } else {
                        ToastUtils.shortToast(R.string.hst_loading_login_paas_fail);
                        finishWithAnimation();
                    }
                    break;

                case HANDLER_MSG_GET_ROOM_NOT_EXIT:
                    // The FM room lookup found no such room.
                    finishForEnterRoomFailResult(ProtocolError.WPROTOCOL_RESULT_ROOMNOTFOUND);
                    break;
                case HANDLER_MSG_CONFIG_CENTER_ADDRESS:
                    onConfigCenterCallback(msg);
                    break;
                case HANDLER_MSG_GET_PAAS:
                    // 已配置基础云地址
                    if (!TextUtils.isEmpty(ServerConfig.getAddress("FSP_ACCESS"))) {
                        requestGetPaas();
                    } else {
                        ToastUtils.shortToast(R.string.hst_loading_login_paas_fail);
                        finishWithAnimation();
                    }
                    break;
                case HANDLER_MSG_LOGIN_PAAS:
                    requestLoginPaas(false);
                    break;
                case HANDLER_MSG_LOGIN_PAAS_FAIL:
                    finishWithAnimation();
                    break;
                case HANDLER_MSG_GET_PAAS_FAIL:
                    // An anonymous entry goes on into the room without the base cloud; an account
                    // login ends with a toast.
                    if (isNumberLogin) {
                        requestEnterMeeting();
                    } else {
                        ToastUtils.shortToast(R.string.hst_loading_login_paas_fail);
                        finishWithAnimation();
                    }

                    break;
                case HANDLER_MSG_ILLEGAL_CONFIGURATION_FAIL:
                    ToastUtils.shortToast(R.string.load_illegal_configuration_tip);

                    finishWithAnimation();

                    break;

                case HANDLER_MSG_CASCADE_ENABLE:
                    ToastUtils.shortToast(R.string.login_cascard_only_by_user);

                    finishWithAnimation();

                    break;

                default:
                    break;
            }
        }

        private void finishForLoginFailResult(int errorCode) {
            // When no toast was shown, the code is returned to the caller as the activity result.
            if (!showLinkedOrThirdLoginFailToast(errorCode)) {
                setResult(errorCode);
            }
            finishWithAnimation();
        }

        private void requestGetPaas() {
            // The reply goes to getPaasCallBack, which fills the shared PaasOnlineParam and then
            // asks for the base cloud login.
            new HttpRequest().getPaasAuthInfo(getPaasCallBack);
        }

        private void requestLoginPaas(boolean reconnect) {
            // Registers the activity for online events before logging in, so onOnline and
            // onOffline continue the flow.
            InstantMeetingModel.getInstance().setOnOnlineStateCallBack(LoadingActivity.this);
            boolean actionRet = InstantMeetingModel.getInstance().loginPaas(GlobalData.getPassInfo(), reconnect);

            // Only with FSP on does a refused login call end the login here; arg1 is 0 for this
            // message.
            if (ConfigChannelModel.getInstance().getFspConfigState()
                    && !actionRet) {
                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_FAIL);
            }
        }

        private void requestGetAnonymousPaas() {
            Logger.info(TAG, "requestGetAnonymousPaas");

            // 查询匿名认证信息，必须要先有UserId
            long userId = UserManager.getInstance().getLocalUserID();
            PaasOnlineParam paasOnlineParam = GlobalData.getPassInfo();
            paasOnlineParam.setUserId((int) userId);
            GlobalData.setPaasInfo(paasOnlineParam);

            // 请求匿名认证信息
            new HttpRequest().getAnonymousPaasAuthInfo(userId, getPaasCallBack);
        }

        private void onCheckUpdate() {

            AnalysisRequest analysisRequest = new AnalysisRequest();
            // Built from the company id in GlobalData; the reply goes to updateCallback, which
            // then fetches the config-center settings.
            UpdateRequestDto updateDto = UpdateCenterModel.getInstance().getUpdateRequestDto(GlobalData.getCompanyId());
            Logger.info(TAG, "onCheckUpdate (1035): " + updateDto.getCurversion());
            analysisRequest.getUpdateRequest(updateCallback, updateDto);



        }

        private void onShowUpdateDialog(Message msg) {
            // msg.obj must hold an UpdateResultDto; closing the dialog continues through
            // PublicUpdateDialogDismissCallback.
            UpdateResultDto updateResultDto = (UpdateResultDto) msg.obj;

            PublicUpdateDialog dialog = new PublicUpdateDialog(LoadingActivity.this, R.style.hst_inputRoomPasswordDialog);
            dialog.setDismissCallback(new PublicUpdateDialogDismissCallback());
            dialog.setUpdateResponse(updateResultDto);
            dialog.show();

        }

        private void onLoginSuccess(LoadingActivity activity) {
            // 清空房间列表
            RoomListManager.clearAll();
            MyRoomListManager.clearAll();

            GlobalData.setIsAccountLogin(true);
            // A plain account login opens the room list, unless the app runs as a third-party SDK;
            // then the intent is rewritten to the room-list action and treated as a list entry,
            // which falls back to the room list when no "roomId" extra is present.
            if (activity.loginType == LOGIN_TYPE_ACCOUNT) {
                if (!SdkConfig.getSdkConfig().isThirdParty()) {
                    startRoomListActivity();
                } else {
                    loginType = LOGIN_TYPE_ROOM_LIST;
                    Intent intent = getIntent();
                    intent.setAction("INTENT_ACTION_ROOM_LIST");
                    accountEnterMeeting(intent);
                }

            } else if (activity.loginType == LOGIN_TYPE_LINK_ACCOUNT) {
                if (activity.linkParser != null) {
                    // A link without a room id opens the room list; one with a room id goes
                    // straight into the room.
                    if (activity.linkParser.getRoomId() == -1) {
                        startRoomListActivity();
                    } else {
                        requestEnterMeeting();
                    }
                }
            } else if (loginType == LOGIN_TYPE_APP_ACCOUNT) {
                startRoomListActivity();
            }
        }

        private void onConfigCenterCallback(Message msg) {
            Logger.info(TAG, "ConfigCenterCallback");
            if (msg == null) {
                return;
            }
            Bundle bundle = msg.getData();

            // The message data holds the success flag, server kind, server version and a
            // ";"-separated address list.
            boolean isSuccess = bundle.getBoolean("isSuccess");

            Logger.info(TAG, "ConfigCenterCallback isSuccess:" + isSuccess);
            if (!isSuccess) {
                // 配置中心获取地址失败
                sendAccountLoginFailMsg(ProtocolError.WPROTOCOL_RESULT_NET_ERROR_OR_NOT_SUPPORT);
                return;
            }

            String serverVersion = bundle.getString("server_version");
            String server = bundle.getString("server");

            // 判断私有云版本 和 服务器地址
            if ("private".equals(server) && !AppUtil.isServerVersionSupport(serverVersion)) {
                showUseSpecificAppDialog();
                return;
            }

            // 清空旧的私有云设置
            GlobalData.setIsOldPrivateServer(false);
            ShareUtil.setShare(getApplicationContext(), "server_private_setting", false);

            // 公有云服务器默认添加
            if ("public".equals(server) && !ServerManager.getInstance().isCurFMServer()) {
                LoginParam loginParam = ConfDataContainer.getInstance().getLoginInfoFromCache();
                ServerConfig.addPublicCloudServer(LoadingActivity.this, loginParam.strLastServerAddr);
            }

            //初始化配置接口
            String address_list = bundle.getString("address");
            // The addresses are split on ";" and deduplicated through a HashSet, so the order may
            // change: "a;b;a" gives two entries. The first is asked and the rest are fallbacks
            // used by ServerAddressCallback.fail; an empty string still gives one empty entry.
            String[] url_s = address_list.split(";");
            // 所有地址，防止某个地址获取失败
            HashSet hashSet = new HashSet(Arrays.asList(url_s));
            ArrayList listWithoutDuplicates = new ArrayList(hashSet);
            String[] allAddress = new String[listWithoutDuplicates.size()];
            for (int i = 0; i < listWithoutDuplicates.size(); i++) {
                allAddress[i] = ((String) listWithoutDuplicates.get(i));
            }
            // setUrls also resets the fallback index to 0.
            getServerAddressCallback.setUrls(allAddress);
            String addressUrl = allAddress[0];
            AnalysisRequest analysisRequest = new AnalysisRequest();
            analysisRequest.getServerAddress(getServerAddressCallback, new ServerAddressRequestDto(), addressUrl);


        }

        private void showUseSpecificAppDialog() {
            DialogHelper.showLowVersionApkDialog(LoadingActivity.this, new DoubleButtonDialog.IOnClickListener() {
                @Override
                public void leftButtonClick(Dialog dialog) {
                    dialog.dismiss();

                    // Code 0 takes the login-failure path, which closes the screen.
                    sendAccountLoginFailMsg(0);
                }

                @Override
                public void rightButtonClick(Dialog dialog) {
                    // Opens the other app if it is installed, otherwise its download page; the
                    // dialog itself is left open.
                    if (PackageInfoUtil.isPackageExist(LoadingActivity.this, Constant.getLowVersionPackageName())) {
                        PackageManager packageManager = LoadingActivity.this.getPackageManager();
                        Intent intent = packageManager.getLaunchIntentForPackage(Constant.getLowVersionPackageName());
                        startActivity(intent);
                    } else {
                        Uri uri = Uri.parse(Constant.getLowVersionDownloadUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 更新的回调
     */
    public class UpdateHttpCallback implements HttpCallback {

        /**
         * Step types stored in type; ServerAddressCallback and judgeType branch on them after each
         * network reply.
         */
        public static final int ACCOUNT_LOGIN = 1;
        public static final int ROOM_NUMBER_LOGIN = 2;
        public static final int TENCENT_LOGIN = 3;
        public static final int ROOM_LIST_JOIN = 4;

        /**
         * Written by transferTypeByNextAction and getIntentAction; 0 matches no branch in
         * judgeType.
         */
        public int type = 0;

        @Override
        public void success(Call request, Response response) {
            // The parsed update result is not used to decide anything: parsed or not, the next
            // step is the config-center request.
            UpdateResultDto updateBean;
            try {
                String result = response.body().string();
                Logger.info(TAG, "UpdateHttpCallback (616): " + result);
                Gson gson = new Gson();
                updateBean = gson.fromJson(result, UpdateResultDto.class);
            } catch (Exception e) {
                Logger.error(TAG, e);
                updateBean = null;
            }

            if (updateBean == null) {
                new AnalysisRequest().getNetConfigFromConfigCenter(configCenterCallback
                        , new ConfigNetRequestDto(GlobalData.getCompanyId()));
                return;
            }
            new AnalysisRequest().getNetConfigFromConfigCenter(configCenterCallback
                    , new ConfigNetRequestDto(GlobalData.getCompanyId()));

        }

        @Override
        public void fail(Call request, int errorcode) {
            // A failed update check also continues to the config center, so update problems do not
            // block the login.
            new AnalysisRequest().getNetConfigFromConfigCenter(configCenterCallback
                    , new ConfigNetRequestDto(GlobalData.getCompanyId()));
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Checks run in order: a cascade server rejects room-number entry, an illegal SS/FSP setup
         * fails, account and third-party logins get paas credentials when FSP is on or succeed
         * directly, and room-number and room-list entries go to room entry.
         */
        public void judgeType() {

            if (isCascadeServer() && type == ROOM_NUMBER_LOGIN) {
                handler.sendEmptyMessage(HANDLER_MSG_CASCADE_ENABLE);
            } else if (isIllegalConfiguration()) {
                handler.sendEmptyMessage(HANDLER_MSG_ILLEGAL_CONFIGURATION_FAIL);
            } else if (type == ACCOUNT_LOGIN || type == TENCENT_LOGIN) {
                if (ConfigChannelModel.getInstance().getFspConfigState()) {
                    handler.sendEmptyMessage(HANDLER_MSG_GET_PAAS);
                } else {
                    handler.sendEmptyMessage(HANDLER_MSG_LOGIN_SUCCESS);
                }
            } else if (type == ROOM_NUMBER_LOGIN) {
                handler.sendEmptyMessage(HANDLER_MSG_ENTER_ROOM);
            } else if (type == ROOM_LIST_JOIN) {
                handler.sendEmptyMessage(HANDLER_MSG_ENTER_ROOM);
            }

        }

    }

    public class PublicUpdateDialogDismissCallback implements PublicUpdateDialog.DismissCallback {
        @Override
        public void canContinueAfterDismiss(boolean isCanContinue) {
            // Continuing restarts the flow at the config-center request; declining finishes
            // without the exit animation.
            if (isCanContinue) {
                new AnalysisRequest().getNetConfigFromConfigCenter(configCenterCallback
                        , new ConfigNetRequestDto(GlobalData.getCompanyId()));
            } else {
                finish();
            }

        }
    }

    public UpdateHttpCallback updateCallback = new UpdateHttpCallback();

    /**
     * 配置中心回调
     */
    public HttpCallback configCenterCallback = new HttpCallback() {

        @Override
        public void success(Call request, Response response) {
            // 获取配置中心信息
            try {
                // resultToMap runs before clear, so a body that fails to parse before that point
                // leaves the previous config in place; the error is only logged.
                String result = response.body().string();
                Gson gson = new Gson();
                ConfigNetResultDto resultDto = gson.fromJson(result, ConfigNetResultDto.class);
                LogUtil.i(TAG, "Config_Set " + gson.toJson(resultDto.resultToMap()));
                ConfigChannelModel configChannelModel = ConfigChannelModel.getInstance();
                Map<String, String> configMap = resultDto.resultToMap();
                configChannelModel.clear();
                configChannelModel.setConfigByMap(configMap);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
            // judgeType runs after success and failure alike, using whatever config is present.
            updateCallback.judgeType();
        }

        @Override
        public void fail(Call request, int errorcode) {
            updateCallback.judgeType();
        }
    };


    public class ServerAddressCallback implements HttpCallback {

        /**
         * Set by transferTypeByNextAction and cleared at the end of success so it is not reused.
         */
        public Bundle bundle = null;
        /**
         * urls are the deduplicated config addresses and index is the one being asked.
         */
        public String[] urls = null;
        public int index = 0;

        @Override
        public void success(Call request, Response response) {
            // Turns the reply into a map from address type to URL, persists it, and then starts
            // the step chosen by updateCallback.type.
            try {
                String result = response.body().string();
                // 从config2获取到的配置地址
                Gson gson = new Gson();
                ServerAddressResultDto resultDto = gson.fromJson(result, ServerAddressResultDto.class);
                // 转化成类型为地址类型与地址值的
                HashMap<String, String> addressMap = new HashMap<>();

                for (ServerAddressResultDto.Result tempResult : resultDto.getResult()) {
                    List<ServerAddressResultDto.Result.Address> addressList = tempResult.getAddresses();

                    // Entries without addresses are skipped.
                    if (addressList == null || addressList.isEmpty()) {
                        continue;
                    }

                    // This type is handed to GlobalData.parseFtpServer and kept out of the map.
                    if ("ERR_HOMEPAGE".equals(tempResult.getType())) {
                        GlobalData.parseFtpServer(addressList);

                        continue;
                    }

                    if (!tempResult.isMultiAddress()) {
                        // 单一地址值暂只取第一个


                        if ("MEETING_H5_PAGE".equals(tempResult.getType())) {
                            // 处理h5地址
                            for (ServerAddressResultDto.Result.Address tempAddress : addressList) {
                                Map<String, Object> attrs = tempAddress.getAttrs();
                                if (attrs == null) {
                                    continue;
                                }

                                if (!"MOBILE".equals(attrs.get("terminal"))) {
                                    continue;
                                }

                                Object attrPage = attrs.get("page");
                                if ("register".equals(attrPage)) {
                                    addressMap.put("MEETING_H5_REGISTER_PAGE", tempAddress.getUrl());
                                } else if ("meetingDetail".equals(attrPage)) {
                                    addressMap.put("MEETING_H5_MEETING_DETAIL_PAGE", tempAddress.getUrl());
                                } else if ("createMeeting".equals(attrPage)) {
                                    addressMap.put("MEETING_H5_CREATE_MEETING_PAGE", tempAddress.getUrl());
                                } else if ("fileShare".equals(attrPage)) {
                                    addressMap.put("MEETING_H5_FILE_SHARE_PAGE", tempAddress.getUrl());
                                } else if ("roomInfo".equals(attrPage)) {
                                    addressMap.put("MEETING_H5_USER_INFO_PAGE", tempAddress.getUrl());
                                }
                            }
                        } else {
                            // For other single-address types only the first URL is kept.
                            addressMap.put(tempResult.getType(), addressList.get(0).getUrl());
                        }
                    } else {
                        // 值为多个时，以";"进行分割

                        urlBuilder.delete(0, urlBuilder.length());
                        // Non-null URLs are joined with ";": "x", null and "y" give "x;y".
                        for (ServerAddressResultDto.Result.Address tempAddress : addressList) {
                            if (tempAddress.getUrl() != null) {
                                if (urlBuilder.length() > 0) {
                                    urlBuilder.append(";");
                                }
                                urlBuilder.append(tempAddress.getUrl());
                            }
                        }
                        addressMap.put(tempResult.getType(), urlBuilder.toString());
                    }
                }

                // 将获取到的配置地址持久化
                ServerConfig.updateAddress(LoadingActivity.this, addressMap, true);

            } catch (Exception e) {
                // 获取地址出错时，则弹出登录失败
                Logger.error(TAG, e);
                // Any parse failure ends the login with a network error.
                sendAccountLoginFailMsg(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
                return;
            }
            Logger.info(TAG, "updateCallback.type" + updateCallback.type);

            ConfigModel configModel = ConfigModel.getInstance();
            // 判断是否需要登录或者间入会
            switch (updateCallback.type) {

                case UpdateHttpCallback.ACCOUNT_LOGIN:
                    // A missing bundle or missing credentials stops here without a failure
                    // message, leaving the spinner up.
                    if (bundle == null) {
                        return;
                    }
                    String userName = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
                    String userPwd = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");
                    String grantType = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE");

                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
                        return;
                    }
                    // Local config is loaded before each login or entry request.
                    configModel.obtainLocalConfig();

                    // Old private servers, or servers with no OAUTH_GET_TOKEN address, log in
                    // through AccountLoginManager and mark the login as in flight; others use the
                    // HTTP token login.
                    if (GlobalData.isOldPrivateServer()
                            || ServerConfig.getAddressList("OAUTH_GET_TOKEN") == null) {
                        isPrivateAccountLoginFinished = false;
                        AccountLoginManager.getInstance().login(userName, userPwd, new PrivateLoginCallback());
                    } else {
                        fmAccountLogin(userName, userPwd, grantType);
                    }
                    break;

                case UpdateHttpCallback.ROOM_NUMBER_LOGIN:
                    if (bundle == null) {
                        return;
                    }
                    long roomId = bundle.getLong("roomId");

                    // The roomId key defaults to 0, so a bundle without it stops here.
                    if (roomId <= 0) {
                        return;
                    }

                    // The FM server looks up the room first and getRoomInfoCallback then triggers
                    // the update check; other servers go straight to the update check with a null
                    // company id.
                    if (ServerManager.getInstance().isCurFMServer()) {
                        configModel.obtainLocalConfig();
                        new HttpRequest(context).getRoomInfo(getRoomInfoCallback, roomId + "");
                    } else {
                        configModel.obtainLocalConfig();
                        UpdateRequestDto updateDto = UpdateCenterModel.getInstance().getUpdateRequestDto(null);
                        AnalysisRequest analysisRequest = new AnalysisRequest();
                        analysisRequest.getUpdateRequest(updateCallback, updateDto);
                    }
                    break;

                case UpdateHttpCallback.ROOM_LIST_JOIN:
                    // Room-list entry only needs the update check before judgeType enters the
                    // room.
                    handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
                    break;

                case UpdateHttpCallback.TENCENT_LOGIN:
                    configModel.obtainLocalConfig();
                    requestQqWeChatLogin();
                    break;
                default:
                    break;
            }

            // Cleared so a later reply cannot reuse this step's arguments.
            bundle = null;
        }

        @Override
        public void fail(Call request, int errorcode) {
            // 如果错误调用备用地址
            if (!ServerManager.getInstance().isCurFMServer() && urls != null && isUrlsNoNull()) {
                index++;
                new AnalysisRequest().getServerAddress(getServerAddressCallback,
                        new ServerAddressRequestDto(), urls[index]);
                return;
            }
            Logger.info("ConfigCenter", "getServerAddressCallback errorCode: " + errorcode);
            sendAccountLoginFailMsg(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
        }

        /**
         * 是否配置中心有没有请求完的地址
         */
        private boolean isUrlsNoNull() {
            // True while an address after the current index remains.
            return urls.length > (index + 1);
        }

        private void fmAccountLogin(String userName, String userPwd, String grantType) {
            // FM需要登录获取到Token，在根据Token,获取基础界面以及其他信息
            setLoginInfoToCache(userName, userPwd);

            // 0 unless the login came from a link, in which case the parser supplies the value.
            int keyUmd5Pwd = 0;

            if (linkParser != null) {
                keyUmd5Pwd = linkParser.getKeyUmd5Pwd();
            }

            new HttpRequest(context).loginRequest(userName, userPwd, grantType, keyUmd5Pwd, httpCallback);
        }

        private void requestQqWeChatLogin() {
            LoginResponse bindingLoginResponse = GlobalData.getBindingLoginResponse();

            // The third-party login needs a stored binding with an open id, token and type;
            // otherwise the screen closes.
            if (bindingLoginResponse == null) {
                finishWithAnimation();
                return;
            }

            String openId = bindingLoginResponse.getOpenId();
            String token = bindingLoginResponse.getToken();
            LoginResponse.LoginType loginType = bindingLoginResponse.getType();

            if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token) || loginType == null) {
                finishWithAnimation();
                return;
            }

            // Stays empty for a type other than the two handled; the open id and token are sent in
            // place of user name and password.
            String grantType = "";

            if (loginType == LoginResponse.LoginType.QQ) {
                grantType = "third_party_qq";
            } else if (loginType == LoginResponse.LoginType.WeChat) {
                grantType = "third_party_wx";
            }

            new HttpRequest(context).loginRequest(openId, token, grantType, 0, qqWeChatCallback);
        }

        public void setBundle(Bundle bundle) {
            this.bundle = bundle;
        }

        public void setUrls(String[] url) {
            this.urls = url;
            // A new address list always starts from its first entry.
            index = 0;
        }

        public void enterOldPrivateCloudMeeting() {
            // Continues after the private update dialog closes: account logins go through
            // AccountLoginManager and room entries go straight to requestEnterMeeting; the
            // ACCOUNT_LOGIN case reads the bundle without a null check.
            switch (updateCallback.type) {

                case UpdateHttpCallback.ACCOUNT_LOGIN:
                    String userName = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME");
                    String userPwd = bundle.getString("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD");

                    if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPwd)) {
                        return;
                    }

                    isPrivateAccountLoginFinished = false;
                    AccountLoginManager.getInstance().login(userName, userPwd, new PrivateLoginCallback());
                    break;

                case UpdateHttpCallback.ROOM_NUMBER_LOGIN:
                case UpdateHttpCallback.ROOM_LIST_JOIN:
                    requestEnterMeeting();
                    break;
                default:
                    break;
            }
        }
    }

    public class PrivateUpdateDialogDismissCallback implements PrivateUpdateDialog.DialogDismissCallback {
        @Override
        public void dismiss() {
            // Dismissal resumes the step held in updateCallback.type.
            getServerAddressCallback.enterOldPrivateCloudMeeting();
        }
    }

    /**
     * 登录callback
     */
    public HttpCallback httpCallback = new HttpCallback() {

        @Override
        public void success(Call request, Response httpResponse) {

            try {
                //将获取的信息保存
                String s = httpResponse.body().string();
                // The token response is stored before the current-user request that depends on it.
                GlobalData.setHttpLoginInfo(new Gson().fromJson(s, HttpLoginInfo.class));

                //获取登录信息，登录完成调用
                HttpRequest httpRequest = new HttpRequest(LoadingActivity.this);
                httpRequest.getCurrentUserInfoRequest(getCurrentUserCallback);

                // A private server also needs the AccountLoginManager login, using the credentials
                // cached by fmAccountLogin; both requests run in parallel.
                if (!ServerManager.getInstance().isCurFMServer()) {
                    isPrivateAccountLoginFinished = false;
                    LoginParam info = ConfDataContainer.getInstance().getLoginInfoFromCache();
                    AccountLoginManager.getInstance().login(info.strLastUserName, info.strUserPassword, new PrivateLoginCallback());
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
                // A body that cannot be read or parsed fails with arg1 0.
                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_FAIL);
            }
        }

        @Override
        public void fail(Call request, int errorCode) {
            sendAccountLoginFailMsg(errorCode);
        }

        @Override
        public boolean fail(Call request, Response httpResponse) {

            // 2001 is the default failure code; a body containing "invalid_grant" is reported as a
            // password error instead. The method returns true after queuing the failure.
            int errorCode = 2001;
            try {
                String s = httpResponse.body().string();
                if (s.contains("invalid_grant")) {
                    errorCode = ProtocolError.WPROTOCOL_RESULT_PASSWORDERROR;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            sendAccountLoginFailMsg(errorCode);

            return true;
        }

    };

    public class PrivateLoginCallback implements AccountLoginManager.OnLoginCallback {

        private PrivateLoginCallback() {
        }

        @Override
        public void onLoginSuccess() {
            Logger.info(TAG, "private hst_loading is success");
            // Cleared first so a cancel pressed now closes the screen directly.
            isPrivateAccountLoginFinished = true;
            GlobalData.setPrivateAccountLogin(true);

            // Only on the path where this manager did the whole login does success finish it here;
            // on the token path getCurrentUserCallback moves the flow on.
            if (GlobalData.isOldPrivateServer()
                    || ServerConfig.getAddressList("OAUTH_GET_TOKEN") == null) {
                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_SUCCESS);
            }
        }

        @Override
        public void onLoginFailed(int errorCode) {
            Logger.info(TAG, "private hst_loading is fail, code = " + errorCode);
            // Marked finished before the failure is posted, so a later cancel does not wait on the
            // manager.
            isPrivateAccountLoginFinished = true;
            sendAccountLoginFailMsg(errorCode);
        }
    }

    public HttpCallback qqWeChatCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response httpResponse) {
            try {
                String s = httpResponse.body().string();

                // The token response is stored, then the current user is requested; a failure to
                // read it is reported as a network error.
                GlobalData.setHttpLoginInfo(new Gson().fromJson(s, HttpLoginInfo.class));

                HttpRequest httpRequest = new HttpRequest(LoadingActivity.this);
                httpRequest.getCurrentUserInfoRequest(getCurrentUserCallback);
            } catch (Exception e) {
                Logger.error(TAG, e);
                sendAccountLoginFailMsg(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
            }
        }

        @Override
        public void fail(Call request, int errorCode) {
            // A 400 from the third-party login opens LoginSuccessActivity instead of failing.
            if (errorCode == 400) {
                Intent intent = new Intent(LoadingActivity.this, LoginSuccessActivity.class);
                startActivity(intent);
                finishWithAnimation();
            } else {
                sendAccountLoginFailMsg(errorCode);
            }

        }
    };

    public HttpCallback getCurrentUserCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {
            try {
                String result = response.body().string();
                Gson gson = new Gson();
                CurrentUserInfo userInfo = gson.fromJson(result, CurrentUserInfo.class);
                // The reply wraps the user; the inner object is kept. Its id is parsed as an int
                // for the paas parameters, and a failure there is caught like any other error.
                userInfo = userInfo.getUserInfo();
                GlobalData.setCurrentUserInfo(userInfo);

                PaasOnlineParam paasOnlineParam = GlobalData.getPassInfo();
                paasOnlineParam.setUserId(Integer.parseInt(userInfo.getUserId()));
                paasOnlineParam.setCompanyId(userInfo.getCompanyId());
                GlobalData.setPaasInfo(paasOnlineParam);

                XmlUtil.saveUserName(LoadingActivity.this, userInfo.getUserName());
                XmlUtil.saveUserId(LoadingActivity.this, userInfo.getUserId());
                XmlUtil.saveUserLevel(LoadingActivity.this, userInfo.getUserLevel());

                // 新的私有云直接标记为私有账号登录
                boolean isNewPrivateServer = !GlobalData.isOldPrivateServer()
                        && !ServerManager.getInstance().isCurFMServer();
                // A server that is neither old private nor FM counts as a private account login
                // once the user is known.
                if (isNewPrivateServer) {
                    GlobalData.setPrivateAccountLogin(true);
                }

                // Every outcome of this request, success, parse error or failure, goes on to the
                // update check.
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);

            } catch (Exception e) {
                Logger.error(TAG, e);
                handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
            }
        }

        @Override
        public void fail(Call request, int errorCode) {
            handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
        }
    };

    public HttpCallback getPaasCallBack = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {

            try {
                String result = response.body().string();
                Gson gson = new Gson();
                PaasAuthInfoDto paasAuthInfoDto = gson.fromJson(result, PaasAuthInfoDto.class);

                PaasOnlineParam paasOnlineInfo = GlobalData.getPassInfo();
                // Reply fields fill the shared paas parameters; the terminal type is fixed at 23
                // and the mutex terminal falls back to "2" when the exclusion group is missing.
                paasOnlineInfo.setAppId(paasAuthInfoDto.getResult().getAppId());
                paasOnlineInfo.setToken(paasAuthInfoDto.getResult().getToken());

                paasOnlineInfo.setTerminalType(23);

                if (paasAuthInfoDto.getResult().getExclusionGroup() != null) {
                    paasOnlineInfo.setMutexTerminal(String.valueOf(paasAuthInfoDto.getResult().getExclusionGroup().getTerminalAndroid()));
                } else {
                    paasOnlineInfo.setMutexTerminal("2");
                }
                paasOnlineInfo.setDeviceId(DeviceUtils.getDeviceId(getApplicationContext()));
                String accessAddress = ServerConfig.getAddress("FSP_ACCESS");
                paasOnlineInfo.setServerAddrLink(accessAddress);
                // Anonymous entries register as non-registered users in the base cloud.
                if (isNumberLogin) {
                    paasOnlineInfo.setRegisterUser(false);
                } else {
                    paasOnlineInfo.setRegisterUser(true);
                }
                paasOnlineInfo.setCompanyId(GlobalData.getCompanyId());
                GlobalData.setPaasInfo(paasOnlineInfo);
                // The filled parameters are stored in GlobalData before the login message, because
                // requestLoginPaas reads them from there.
                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_PAAS);

            } catch (IOException | RuntimeException e) {
                Logger.info(TAG, Log.getStackTraceString(e.fillInStackTrace()));
                handler.sendEmptyMessage(HANDLER_MSG_GET_PAAS_FAIL);
            }
        }

        @Override
        public void fail(Call request, int errorCode) {

            Logger.error(TAG, "get Paas auth info error : " + errorCode);
            handler.sendEmptyMessage(HANDLER_MSG_GET_PAAS_FAIL);
        }
    };

    public HttpCallback getRoomInfoCallback = new HttpCallback() {
        @Override
        public void success(Call request, Response response) {

            try {
                String resultString = response.body().string();
                LogUtil.i(TAG, resultString);
                Gson gson = new Gson();
                PreRoomInfoResultDto resultDto = gson.fromJson(resultString, PreRoomInfoResultDto.class);
                // Only this result code stops the entry as room not found; any other reply stores
                // its room info, or an empty PreRoomInfo when none is given.
                if (resultDto.getResCode() == ProtocolError.WPROTOCOL_RESULT_FAIL_GET_ROOM_INFO) {
                    handler.sendEmptyMessage(HANDLER_MSG_GET_ROOM_NOT_EXIT);
                    return;
                }

                PreRoomInfo preRoomInfo = resultDto.getRoomInfo();

                if (preRoomInfo == null) {
                    preRoomInfo = new PreRoomInfo();
                }

                GlobalData.setPreRoomInfo(preRoomInfo);
            } catch (Exception e) {
                Logger.error(TAG, e);
            }

            // Reached after a stored result and after a parse error alike; a request failure also
            // continues to the update check.
            handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
        }

        @Override
        public void fail(Call request, int errorCode) {

            handler.sendEmptyMessage(HANDLER_MSG_CHECK_UPDATE);
        }
    };

    /**
     * 服务器地址回调
     */
    public ServerAddressCallback getServerAddressCallback = new ServerAddressCallback();

    private String getEnterMeetingProgress(int state) {
        // States outside 0 to 12 show this literal text, not a string resource.
        String progress = "hst_loading";
        switch (state) {
            case 0:
                progress = getString(R.string.hst_enterProgess0);
                break;
            case 1:
                progress = getString(R.string.hst_enterProgess1);
                break;
            case 2:
                progress = getString(R.string.hst_enterProgess2);
                break;
            case 3:
                progress = getString(R.string.hst_enterProgess3);
                break;
            case 4:
                progress = getString(R.string.hst_enterProgess4);
                break;
            case 5:
                progress = getString(R.string.hst_enterProgess5);
                break;
            case 6:
                progress = getString(R.string.hst_enterProgess6);
                break;
            case 7:
                progress = getString(R.string.hst_enterProgess7);
                break;
            case 8:
                progress = getString(R.string.hst_enterProgess8);
                break;
            case 9:
                progress = getString(R.string.hst_enterProgess9);
                break;
            case 10:
                progress = getString(R.string.hst_enterProgess10);
                break;
            case 11:
                progress = getString(R.string.roomlist_verity_user);
                break;
            case 12:
                progress = getString(R.string.roomlist_verity_roominfo);
                break;
            default:
                break;
        }
        return progress;
    }

    /**
     * 结束本界面并播放切换动画
     */
    final void finishWithAnimation() {
        // When this screen is at the bottom of the activity stack and the app is not in
        // third-party mode, IssueActivity is opened before finishing.
        Activity bottomActivity = ActivityManager.getInstance().getBottomActivity();

        if (!SdkConfig.getSdkConfig().isThirdParty() && bottomActivity instanceof LoadingActivity) {
            Intent intent = new Intent(this, IssueActivity.class);
            startActivity(intent);
        }

        finish();
        overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);

    }

    /**
     * 启动会议界面并结束本界面
     */
    private void turnToMeetingActivityAndFinish(Intent intent, JoinRoomParam joinRoomParam) {
        // The meeting UI is started through MeetingManager; the built intent for MeetingActivity
        // is not started here.
        launchMeetingUi(joinRoomParam);
        // Clears the join password so a later password request does not resend it.
        meetingPasswordByJoinMeeting = "";

        // 上报用户在会状态
        InstantMeetingModel.getInstance().reportUserState(2);

        // Listed brands finish without the custom transition.
        if (isNormalDevice()) {
            LoadingActivity.this.overridePendingTransition(R.anim.activity_translate6, R.anim.activity_translate5);
        }
        if (startupRoomConfState != null) {
            // Released but not set to null; onDestroy releases it again while it is non-null.
            startupRoomConfState.release();
        }
        finish();
    }

    private void launchMeetingUi(JoinRoomParam joinRoomParam) {
        MeetingManager meetingManager = MeetingManager.getInstance();
        // One AppPlugin serves as both the API and the listener of MeetingManager and is set
        // before the meeting activity starts.
        AppPlugin appPlugin = new AppPlugin();
        meetingManager.api = appPlugin;
        meetingManager.listener = appPlugin;
        Bundle bundle = new Bundle();
        // 2 for third-party launches, 0 otherwise, matching the value computed in
        // startMeetingActivity.
        bundle.putInt("roomLoginType", isThirdLogin ? 2 : 0);
        Intent i = new Intent(this, MobileMeetingActivity.class);
        i.putExtra("ROOM_ARG", bundle);
        i.putExtra("NEUTRAL", true);
        startActivity(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of back cancels; super still receives the event.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            cancelLogin();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-dispatches only for the guide result when the "intent_app_action" launch set
        // resumeFromGuide.
        if (requestCode == 11 && resumeFromGuide) {
            getIntentAction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the busy flag set in onCreate.
        InstantMeetingModel.getInstance().setBusy(false);
        Logger.info(TAG, "onDestroy()");
        EventBus.getDefault().unregister(this);
        rotateAnimation.cancel();
        if (loginTipDialog != null) {
            loginTipDialog = null;
        }

        // Releases any startup still held so nothing keeps notifying this destroyed screen.
        if (startupRoomConfState != null) {
            startupRoomConfState.release();
            startupRoomConfState = null;
        }
    }

    @Override
    public void onPause() {
        Logger.error(TAG, "on Pause");
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onOnline() {
        Logger.verbose("Online", "onOnline");
        // The flag is set on the calling thread; the branch runs on the main thread. Anonymous
        // entries resume the room startup, creating one if needed, and account logins report login
        // success.
        GlobalData.setLoginPass(true);
        HandlerUtils.postToMain(() -> {

            if (isNumberLogin) {

                if (null == startupRoomConfState) {
                    initStartupRoomConfState();
                }
                startupRoomConfState.startupMeetingRoomWhenUserSelectedRoom();

            } else {
                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_SUCCESS);
            }
        });
    }

    @Override
    public void onOffline(int err) {
        Logger.verbose("Online", "onOffline" + err);
        // Anonymous entries fail with a toast for non-zero errors. For accounts, a login conflict
        // shows one dialog when already in a meeting and another otherwise; other errors fail like
        // the anonymous case.
        GlobalData.setLoginPass(false);

        HandlerUtils.postToMain(() -> {
            if (isNumberLogin) {
                if (err != 0) {
                    ToastUtils.shortToast(R.string.hst_loading_login_paas_fail);
                }

                handler.sendEmptyMessage(HANDLER_MSG_LOGIN_PAAS_FAIL);
            } else {
                if (err == PaasCode.EC_LOGIN_CONFLICT) {
                    // 账号被顶下线
                    if (InstantMeetingModel.getInstance().isInMeeting()) {
                        DialogHelper.showForceFailByMeeting(context, new OnlineForceFailCallback(LoadingActivity.this));
                    } else {
                        DialogHelper.showForceLoginDialog(context, new ForceLoginCallback(LoadingActivity.this));
                    }
                } else {
                    if (err != 0) {
                        ToastUtils.shortToast(R.string.hst_loading_login_paas_fail);
                    }

                    handler.sendEmptyMessage(HANDLER_MSG_LOGIN_PAAS_FAIL);
                }
            }

        });

    }

    @Override
    public void onReconnectStart() {
        Logger.verbose("Online", "onReconnectStart");
        // A reconnect in progress counts as not logged in until onReconnectSuccess sets the flag
        // again.
        GlobalData.setLoginPass(false);
    }

    @Override
    public void onReadyReconnect() {
        Logger.verbose("Online", "onReadyReconnect");
    }

    @Override
    public void onReconnectSuccess() {
        Logger.verbose("Online", "onReconnectSuccess");
        GlobalData.setLoginPass(true);
    }

    @Override
    public void onReconnectFail(int err) {
        Logger.verbose("Online", "onReconnectFail :" + err);
    }

    @Override
    public void onStopReconnect() {
        // When reconnection stops, a toast is shown and exitRoomList(false) runs on the main
        // thread.
        HandlerUtils.postToMain(() -> {
            ToastUtils.shortToast(R.string.hst_loading_relogin);
            exitRoomList(false);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void runOnMainThread(BaseDto dto) {
    }
}
