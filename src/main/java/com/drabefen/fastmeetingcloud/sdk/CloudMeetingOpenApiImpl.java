/*
 * Bootstraps the meeting SDK on Android and turns SDK calls into launches of LoadingActivity.
 * initSDK stores the Application in ApplicationInstance, which most later methods read their
 * context from. doOnCreate then queues JNI setup as the launcher executor's init task, runs
 * routing and StrictMode setup in parallel, and queues init to run after the JNI task. init goes
 * ahead only once external storage write permission is granted. Otherwise
 * onHstRequestPermissionsResult queues it again after the user grants permission, or shows a
 * dialog that leads to the settings page. The join and enter methods put room, nickname and
 * credentials on an intent whose action picks the login path, usually after logging out of the
 * platform session.
 */
package com.drabefen.fastmeetingcloud.sdk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import common.view.ViewUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.drabefen.fastmeetingcloud.contract.IServerSettingContract;
import com.drabefen.fastmeetingcloud.dialog.DialogHelper;
import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.fastmeetingcloud.presenter.ServerSettingPresenterImpl;
import com.drabefen.fastmeetingcloud.receiver.NetworkReceiver;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.Constant;
import com.drabefen.fastmeetingcloud.util.PackageInfoUtil;
import com.drabefen.fastmeetingcloud.util.PermissionsPageUtils;
import com.drabefen.fastmeetingcloud.util.ToastUtils;
import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.fastmeetingcloud.view.SettingLayout;
import com.drabefen.log.LogCacheTree;
import com.drabefen.log.LogcatTree;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.crash.AnalysisCrashInfoUpload;
import com.drabefen.manager.crash.CrashHandler;
import com.drabefen.manager.crash.CrashLogUpload;
import com.drabefen.manager.crash.CrashLogUtil;
import com.drabefen.manager.crash.CrashUploadParam;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingModel;
import com.drabefen.manager.model.Instantmeeting.InstantMeetingOperation;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.manager.util.ManifestUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.manager.util.SharedPreferencesUtils;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.Platform;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCore;
import com.drabefen.nativeapi.interfaces.NativeCrashHelper;

import app.meeting.LogSink;
import app.meeting.MeetingManager;
import analytics.agent.AppUtils2;
import analytics.agent.DeviceInfoReporter;
import analytics.agent.UmsAgent;
import analytics.agent.UrlProvider;

import java.io.File;
import java.util.List;
import java.util.concurrent.FutureTask;

/**
 * Holds the receiver, the permission dialog and the Activity it belongs to as instance state,
 * while the init-complete flag is static and so shared by every instance.
 */
public class CloudMeetingOpenApiImpl implements CloudMeetingOpenApi {

    public static final String TAG = CloudMeetingOpenApiImpl.class.getSimpleName();
    
    /**
     * 判断SDK是否初始化完成
     */
    public static boolean isInitComplete;

    /**
     * Set by registReceiver and registered on the Application rather than on an Activity, so it
     * stays registered independently of any Activity.
     */
    public NetworkReceiver networkChangeReceiver;//定义网络状态监听器
    public IntentFilter intentFilter;

    /**
     * 动态申请敏感权限对话框
     */
    public DoubleButtonDialog permissDialog;

    /**
     * Remembers which Activity permissDialog was built for, so that askForPermission can tell
     * whether the dialog can be reused.
     */
    private Activity permissDialogActivity;
    
    /**
     * Entry point that must run before any other call. The Application has to be stored before
     * doOnCreate, because each queued task reads it back through ApplicationInstance.
     */
    @Override
    public void initSDK(Application application) {
        //SDK与用户交互日志输出
        MeetingManager.getInstance();
        // meetingLogger is an instance field initialised when the object is constructed, so it is
        // already non-null when it is handed to ViewUtils here.
        ViewUtils.logSink = meetingLogger;

        ApplicationInstance.getInstance().setApplication(application);
        doOnCreate();
    }

    private void doOnCreate() {
        // Set before anything else so that DevicePlatform.getPlatformName, read later in initUMS,
        // reports Android.
        DevicePlatform.setPlatform(Platform.ANDROID);

        // Runs synchronously before any task is queued, so initJni and initLogger, which read
        // PLATFORM_LOG_DIR and getDeviceLogDir, start after it.
        CommonConstants.init(ApplicationInstance.getInstance().getApplicationContext());

        //子线程初始化JNI
        FutureTask<Boolean> futureTask0 = new FutureTask<>(this::initJni, true);
        // The Runnable-plus-result constructor makes the future yield true once initJni returns
        // normally. Registering it with addInitTask makes it the task that addTaskByDependInit
        // work waits on.
        LauncherAppThreadPoolExecutor.getInstance().addInitTask(futureTask0);

        //并行执行线程
        LauncherAppThreadPoolExecutor.getInstance()
                .addTask(this::initPhotoError)
                .addTask(this::initArouter);

        //依赖JNI的任务
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(this::init);
        // Runs on the calling thread, so the receiver is registered before the queued init tasks
        // may have finished.
        registReceiver();//注册网络监听
        AndroidUiHelper.closeAndroidPApiWarningDialog();
    }

    private void initArouter() {
        ARouter.init(ApplicationInstance.getInstance().getApplication());
    }

    /**
     * Queued from doOnCreate and queued again from onHstRequestPermissionsResult, so it can run
     * more than once. The logger is set up first so that the later steps can log. The last server
     * configuration is restored before ServerConfig loads its preferences, and initUMS then reads
     * its URLs from ServerConfig.
     */
    @Override
    public void init() {
        Application application = ApplicationInstance.getInstance().getApplication();
        // Without this permission the method returns before anything is set up, so isInitComplete
        // stays false.
        if (!PermissionUtils.checkPermissions(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            //其他代码等用户主动给权限后再进行初始化
            return;
        }
        initLogger();
        ServerManager.getInstance().resetServerByLastConfig();
        ServerConfig.loadServerPreferences(application);

        initUMS();

        initCrashHandle();
        // Set only after the logger, server configuration, analytics and crash handlers are in
        // place; SharedPreferencesUtils is initialised after the flag is set.
        setIsInitComplete(true);
        SharedPreferencesUtils.init(application);
    }

    /**
     * Enables native crash capture and log upload, and passes a null root directory, so the
     * uploaders get no explicit directory.
     */
    private void initCrashHandle() {
        initCrashHandler(true, true, null, createCrashUploadParam());
    }

    /**
     * Builds the upload settings from three sources: the analysis URL and app key from the
     * manifest, the crash server from a string resource, and fixed values for the remote crash
     * directory and report file name. The ids of the last meeting user, room and company come from
     * SharedPreferences.
     */
    private CrashUploadParam createCrashUploadParam() {
        CrashUploadParam param = new CrashUploadParam();
        param.analysisBaseUrl = ManifestUtils.getAnalysisBaseUrl();
        param.appkey = ManifestUtils.getUmsAppKey();
        param.ftpServer = ApplicationInstance.getInstance().getApplicationContext().getString(R.string.crash_ftp_server);
        param.ftpCrashDir = "android/crash";
        param.ftpUserName = "<FTP_USER>";
        param.ftpUserPwd = "<FTP_PASSWORD>";
        param.ftpReportName = "Report.xml";

        //从SharedPreferences读取会议crash报告相关信息
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        // ShareUtil returns the given default when the key was never written.
        param.userId = ShareUtil.getString(context, "crashUserId", "");
        param.roomId = ShareUtil.getString(context, "crashRoomId", "");
        param.companyId = ShareUtil.getString(context, "crashCompanyId", "");
        param.toString();
        return param;
    }


    /**
     * crash upload log init
     */
    public final void initCrashHandler(boolean enableNativeCrash, boolean uploadLog, String rootDir, CrashUploadParam param) {
        // The native handler is installed before the Java handler, and both are registered
        // synchronously. Only the uploads are moved to a background thread.
        if (enableNativeCrash) {
            initNativeCrash();
        }

        //初始化JAVA级Crash处理器
        initJavaCrashHandler();

        // Both uploads run in one ThreadPoolManager task, so crash info is always sent before the
        // crash log upload starts.
        ThreadPoolManager.getInstance().execute(() -> {
            initCrashInfoUpload(rootDir, param);
            initCrashLogUpload(uploadLog, rootDir, param);
        });
    }

    /**
     * crash information upload
     */
    public void initCrashInfoUpload(String rootDir, CrashUploadParam param) {
        // A new uploader is created on each call; nothing is kept between calls.
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        AnalysisCrashInfoUpload analysisCrashInfoUpload = new AnalysisCrashInfoUpload();
        analysisCrashInfoUpload.uploadCrashInfo(context, rootDir, param);
    }

    /**
     * crash log upload
     */
    public void initCrashLogUpload(boolean uploadLog, String crashLogRootDir, CrashUploadParam param) {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        CrashLogUpload crashLogUpload = new CrashLogUpload();
        crashLogUpload.uploadCrashLog(context, uploadLog, crashLogRootDir, param);
    }

    /**
     * 初始化JAVA级Crash处理器
     */
    public void initJavaCrashHandler() {
        // CrashHandler is a process-wide singleton; init registers it with the application
        // context.
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        CrashHandler handler = CrashHandler.getInstance();
        // 注册crashHandler
        handler.init(context);
    }


    /**
     * Runs as the launcher's init task. MeetingCore is initialised with the native library
     * directory, the raw config.xml text, the files directory with a trailing slash and the
     * platform log directory. Only after that are the login and network parameters read from
     * ConfConfig, adjusted and cached in ConfDataContainer, and the device id set.
     */
    private void initJni() {
        Application application = ApplicationInstance.getInstance().getApplication();
        ConfigEntity config = ConfigService.loadConfig("android_server_config", application);
        String strPublishPath = application.getFilesDir().getAbsolutePath() + "/";

        String libAbsolutePath = application.getApplicationInfo().nativeLibraryDir;
        // 读取协议栈配置文件
        String strConfRawContent = ClientConfigUtils.readConfigToString(application, "config.xml");
        // jni初始化
        MeetingCore.getInstance().init(libAbsolutePath, strConfRawContent, strPublishPath, CommonConstants.PLATFORM_LOG_DIR, 1);
        LoginParam loginInfo = ConfConfig.getInstance().readLoginParam();
        // When isSaveDefaultServer is true, isSetServerAddr is false and strLastServerAddr keeps
        // what readLoginParam returned. When it is false, isSetServerAddr is true and
        // strLastServerAddr becomes config.serverIp.
        if (config.isSaveDefaultServer) {
            loginInfo.isSetServerAddr = false;
        } else {
            loginInfo.isSetServerAddr = true;
            loginInfo.strLastServerAddr = config.serverIp;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(loginInfo);

        NetworkParam networkParam = ConfConfig.getInstance().readNetworkParam();
        // The port flag is always cleared, whatever the stored network parameters say.
        networkParam.isSetServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        //设置设备唯一标识码
        ConfConfig.getInstance().setDeviceId(DeviceUtils.getDeviceId(application));
    }

    /**
     * Lets the given Activity's window turn the screen on and show above the lock screen. A null
     * activity throws a NullPointerException, which is caught and printed, so the call never
     * propagates an exception.
     */
    @Override
    public void initLockScreenReceive(Activity activity) {
        try {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SDK与用户交互日志输出
     */
    public LogSink meetingLogger = new LogSink() {
        // Each of the five callbacks forwards tag and message unchanged to the Logger method of
        // the same level.
        @Override
        public void verbose(String tag, String msg) {
            Logger.verbose(tag, msg);
        }

        @Override
        public void debug(String tag, String msg) {
            Logger.debug(tag, msg);
        }

        @Override
        public void info(String tag, String msg) {
            Logger.info(tag, msg);
        }

        @Override
        public void warn(String tag, String msg) {
            Logger.warn(tag, msg);
        }

        @Override
        public void error(String tag, String msg) {
            Logger.error(tag, msg);
        }
    };

    /**
     * Logs to a rolling pair of files in the device log directory: applog1.txt is written and
     * applog0.txt is the backup. The file size limit is 1048576 bytes, that is 1024 × 1024, and
     * the memory cache size is 0.
     */
    private void initLogger() {
        LogCacheTree.LogCacheConfig logCacheConfig = new LogCacheTree.LogCacheConfig();
        logCacheConfig.logFileDir = CommonConstants.getDeviceLogDir();
        logCacheConfig.curWriteFile = "applog1.txt";
        logCacheConfig.backupFile = "applog0.txt";
        logCacheConfig.maxLogFileLength = 1048576L;
        logCacheConfig.maxLogMemoryCacheSize = 0;
        Logger.init(1024, new LogcatTree(2), new LogCacheTree(2, logCacheConfig));
    }



    /**
     * Runs as a parallel launcher task and replaces the process-wide StrictMode VM policy with the
     * one built here.
     */
    private void initPhotoError() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Reads the version name and the manifest meta-data, initialises UmsUtils from them, then
     * starts UmsAgent with its key, base URL, platform name, channel and version. Any exception,
     * such as NameNotFoundException, ends the method quietly and leaves the remaining steps
     * undone.
     */
    private void initUMS() {
        try {
            Application application = ApplicationInstance.getInstance().getApplication();
            String name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
            PackageManager packageManager = application.getPackageManager();
            ApplicationInfo applicationInfo = null;
            applicationInfo = packageManager.getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            UmsUtils.initUMSData(metaData, name);
            UmsAgent.init(application, UmsUtils.getAppKey(), UmsUtils.getBaseUrl(), DevicePlatform.getPlatformName(),
                    AppUtils2.getChannel(application), AppUtils2.getVersionName(application));

            // Both URLs are looked up in ServerConfig on every call, so events go to the server
            // configuration that is current at send time.
            UmsAgent.urlProvider = new UrlProvider() {
                @Override
                public String getClientDataUrl() {
                    return ServerConfig.getAddress("ANALYSIS_POST_CLIENTDATA");
                }

                @Override
                public String getEventUrl() {
                    return ServerConfig.getAddress("ANALYSIS_POST_EVENT");
                }
            };
            UmsAgent.setReportPolicy(1);
            // Device information is posted to the agent's handler only when the agent is not
            // offline.
            if (!UmsAgent.isOffline()) {
                DeviceInfoReporter deviceInfoReporter = new DeviceInfoReporter();
                UmsAgent.handler.post(deviceInfoReporter);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reads the static flag set at the end of init, so every instance sees the same value.
     */
    public static boolean isIsInitComplete() {
        return isInitComplete;
    }



    /**
     * 设置sdk初始化成功
     *
     * @param isInitComplete
     */
    public static void setIsInitComplete(boolean isInitComplete) {
        CloudMeetingOpenApiImpl.isInitComplete = isInitComplete;
    }

    /**
     * Drives ServerSettingPresenterImpl through a view with no UI. The view supplies the given
     * address and port, ignores calls that would update fields or lists, and reports errors as
     * toasts. Success reaches the caller only through quitServerSetting, which calls
     * listener.onSuccess.
     */
    @Override
    public void setServer(final Activity activity, final String serverAddress, final String port, final OnSetServerListener listener) {
        // True only when both values are non-empty: an address with an empty port gives false, and
        // so does a null address.
        boolean isQuit = !(TextUtils.isEmpty(serverAddress) || TextUtils.isEmpty(port));
        ServerSettingPresenterImpl serverSetPresenter = new ServerSettingPresenterImpl(new IServerSettingContract.IServerSettingView() {
            @Override
            public void setPresenter(IServerSettingContract.IServerSettingPresenter presenter) {
            }

            @Override
            public String getCurAddress() {
                return serverAddress;
            }

            @Override
            public String getCurPort() {
                return port;
            }

            @Override
            public void setServerAddress(String serverAddress) {

            }

            @Override
            public void setServerPort(String serverPort) {
            }

            @Override
            public void setServerSwitchButtonState(boolean isChecked) {
            }

            @Override
            public void setServerInputAndSoftInputDisable() {
            }

            @Override
            public void setServerInputAndSoftInputEnable() {
            }

            @Override
            public void quitServerSetting() {
                listener.onSuccess();
            }

            @Override
            public void showEntranceConfigFail() {
                String hint = activity.getString(R.string.RESULT_NET_ERROR_OR_NOT_SUPPORT);
                ToastUtils.shortToast(hint);
            }

            // The left button only dismisses the dialog, because the setters it calls are empty in
            // this view. The right button launches the other app if its package is installed, and
            // otherwise opens its download URL with ACTION_VIEW.
            @Override
            public void showUseSpecificAppDialog() {
                DialogHelper.showLowVersionApkDialog(activity, new DoubleButtonDialog.IOnClickListener() {
                    @Override
                    public void leftButtonClick(Dialog dialog) {
                        setServerAddress("");
                        setServerPort("");
                        dialog.dismiss();
                    }

                    @Override
                    public void rightButtonClick(Dialog dialog) {
                        boolean isPackageExist = PackageInfoUtil.isPackageExist(activity, Constant.getLowVersionPackageName());
                        if (isPackageExist) {
                            PackageManager packageManager = activity.getPackageManager();
                            Intent intent = packageManager.getLaunchIntentForPackage(Constant.getLowVersionPackageName());
                            activity.startActivity(intent);
                        } else {
                            Uri uri = Uri.parse(Constant.getLowVersionDownloadUrl());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            activity.startActivity(intent);
                        }
                    }
                });
            }

            @Override
            public void showServerSettingIllegal() {
                ToastUtils.shortToast(R.string.hst_server_setting_illegal);
            }

            @Override
            public void showServerHistoryListEmpty() {
                ToastUtils.shortToast(R.string.hst_no_server_history_list_empty);
            }

            @Override
            public void showServerList(List<ServerParam> serverList) {
            }

            @Override
            public void hideServerList() {
            }
        });

        serverSetPresenter.onBack(isQuit);
    }

    /**
     * Logs out of the platform session, clears the login-pass flag and saves the server before
     * LoadingActivity starts. The nickname is used as the account user name, with grant type
     * password.
     */
    @Override
    public void enterRoom(Activity activity, String serverIp, String serverPort, String nickName, String meetingId, String password) {
        InstantMeetingModel.getInstance().logoutPaas();
        GlobalData.setLoginPass(false);
        ServerManager.getInstance().saveServerToGlobalAndLocal(serverIp, serverPort);
        Intent intent = new Intent(activity, LoadingActivity.class);
        // An empty meetingId becomes -1. "123" becomes 123L, and a non-numeric id throws
        // NumberFormatException before any activity starts.
        intent.putExtra("roomId", TextUtils.isEmpty(meetingId) ? -1L : Long.parseLong(meetingId));
        intent.putExtra("anony", false);
        intent.putExtra("nickname", nickName);
        intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", nickName);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
        intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", "password");
        activity.startActivity(intent);
    }

    /**
     * Unlike the server variants, this does not save a server. An empty or non-numeric roomId
     * throws NumberFormatException from parseLong. The result comes back to the caller through
     * requestCode.
     */
    @Override
    public void joinMeetingAnonymous(Activity activity, String roomId, String nickName, String meetingPassword,int requestCode) {
        InstantMeetingModel.getInstance().logoutPaas();
        GlobalData.setLoginPass(false);
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.putExtra("roomId", Long.parseLong(roomId));
        intent.putExtra("nickname", nickName);
        intent.putExtra("meetingPassword", meetingPassword);
        intent.setAction("INTENT_ACTION_JOIN_MEETING");
        activity.startActivityForResult(intent,requestCode);
    }

    /**
     * Saves the given server before launching the join action. The meetingId must parse as a long,
     * and no empty-id default is applied here.
     */
    @Override
    public void joinMeeting(Activity activity, String serverIp, String serverPort, String nickName, String meetingId, String meetingPassword) {
        InstantMeetingModel.getInstance().logoutPaas();
        GlobalData.setLoginPass(false);
        ServerManager.getInstance().saveServerToGlobalAndLocal(serverIp, serverPort);
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.putExtra("roomId", Long.parseLong(meetingId));
        intent.putExtra("nickname", nickName);
        intent.putExtra("meetingPassword", meetingPassword);
        intent.setAction("INTENT_ACTION_JOIN_MEETING");
        activity.startActivity(intent);
    }

    /**
     * An empty roomId is sent as -1. A logged-in account goes straight to the room list without
     * logging out, while otherwise the session is cleared and an account-and-password login with
     * the nickname as user name is started. Both paths return through requestCode.
     */
    @Override
    public void joinMeeting(Activity activity, String roomId, String nickName, String password,int requestCode) {
        String meetingId = TextUtils.isEmpty(roomId) ? "-1" : roomId;
        Intent intent = new Intent(activity, LoadingActivity.class);
        intent.putExtra("roomId", Long.parseLong(meetingId));
        intent.putExtra("anony", false);
        intent.putExtra("nickname", nickName);

        //判断是否已登录账号
        if (GlobalData.isAccountLogin()) {
            intent.setAction("INTENT_ACTION_ROOM_LIST");
            activity.startActivityForResult(intent,requestCode);
        } else {
            InstantMeetingModel.getInstance().logoutPaas();
            GlobalData.setLoginPass(false);
            intent.setAction("INTENT_ACCOUNT_AND_PASSWORD_LOGING");

            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_USERNAME", nickName);
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_PASSWORD", password);
            intent.putExtra("INTENT_EXTRA_ACCOUNT_LOGING_GRANT_TYPE", "password");
            activity.startActivityForResult(intent,requestCode);
        }
    }


    /**
     * The context is not used. Both the current and the last rotation flags are set, so the two
     * start out equal.
     */
    @Override
    public void hstSetRotateEnable(Context context, boolean isEnable) {
        SettingLayout.lastScreenRotateIsOpen = isEnable;
        SettingLayout.screenRotateIsOpen = isEnable;
    }

    /**
     * Logs out and clears the login-pass flag before releasing the meeting operation, and then the
     * account-login flag and the current user are cleared.
     */
    @Override
    public void hstRelease() {
        InstantMeetingModel.getInstance().logoutPaas();
        GlobalData.setLoginPass(false);
        InstantMeetingOperation.getInstance().release();
        GlobalData.setIsAccountLogin(false);
        GlobalData.setCurrentUserInfo(null);
    }

    @Override
    public void hstRequestPermissions(Activity activity) {
        PermissionUtils.requestAllPermissions(activity);
    }

    /**
     * Reacts only to request code 1 and checks only write storage permission. Once it is granted,
     * init is queued behind the JNI init task, as at startup.
     */
    @Override
    public void onHstRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            if (PermissionUtils.checkPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(this::init);
            } else {
                askForPermission(activity);
            }
        }
    }


    private void askForPermission(Activity activity) {
        // The dialog is reused for the same Activity and created again for a different one, so its
        // listeners act on the Activity passed in.
        if (permissDialog == null || permissDialogActivity != activity) {
            permissDialogActivity = activity;
            permissDialog = new DoubleButtonDialog(activity,
                    R.string.hst_login_tip,
                    R.string.hst_permission_fail,
                    R.string.hst_cancel,
                    R.string.hst_to_android_setting);
            // Cancel dismisses the dialog and finishes the Activity. The settings button opens the
            // permission page without dismissing, so the dialog is still there when the user
            // returns.
            permissDialog.setOnClickListener(new DoubleButtonDialog.IOnClickListener() {
                @Override
                public void leftButtonClick(Dialog dialog) {
                    dialog.dismiss();
                    activity.finish();
                }

                @Override
                public void rightButtonClick(Dialog dialog) {
                    PermissionsPageUtils mPermissionPageUtils = new PermissionsPageUtils(activity);
                    mPermissionPageUtils.jumpPermissionPage();
                }
            });
        }
        permissDialog.show();
    }

    /**
     * 注册网络监听器
     */
    private void registReceiver() {
        // Listens for connectivity-change broadcasts on the Application context for the life of
        // the process.
        intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkReceiver();
        ApplicationInstance.getInstance().getApplication().registerReceiver(networkChangeReceiver, intentFilter);
    }

    /**
     * The crash directory is the base path plus "<app version>_<Android release>", for example
     * "…/2.1.0_11". If the directory is missing and cannot be created, an error is logged and the
     * native handler is not installed. Any exception is logged and not rethrown.
     */
    private void initNativeCrash() {
        try {
            String nativeCrashPath = CrashHandler.FSMEETING_NATIVE_CRASH_PATH + File.separator
                    + CrashLogUtil.getAppVersionName() + "_" + Build.VERSION.RELEASE;

            File file = new File(nativeCrashPath);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    Logger.error("NativeCrashHelper", "create native crash dir fail, so return");
                    return;
                }
            }

            NativeCrashHelper.getInstance().initNative(nativeCrashPath, ()-> {
                nativeCrashCallback(nativeCrashPath);
            });
        } catch (Exception e) {
            Logger.error("NativeCrashHelper", "", e);
        }
    }

    /**
     * Called from the native crash callback with the directory it was registered for.
     */
    public static void nativeCrashCallback(String nativeCrashPath) {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        onNativeCrashed(nativeCrashPath);

    }

    /**
     * Only logs the crash directory at error level.
     */
    public static void onNativeCrashed(String crashPath) {
        Logger.error(TAG, String.format("onNativeCrashed: crashFilePath=%s", crashPath));
    }

}
