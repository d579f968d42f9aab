/*
 * Sets up the meeting app process when Android creates it: it publishes a static instance, then
 * hands startup work to a launcher thread pool. The native meeting core, cached login and network
 * parameters and analytics are set up in one init task, while StrictMode and ARouter are set up in
 * independent tasks. init() is queued to run after that init task and only finishes when storage
 * write permission is already granted. On the main thread the class keeps the most recent activity
 * through lifecycle callbacks, listens for connectivity broadcasts, and asks for screen sharing to
 * stop on low memory.
 */
package com.drabefen.fastmeetingcloud.receiver;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.StrictMode;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drabefen.common.util.LauncherAppThreadPoolExecutor;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.util.AndroidUiHelper;
import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.log.LogCacheTree;
import com.drabefen.log.LogcatTree;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.application.BaseApplication;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.crash.CrashUploadParam;
import com.drabefen.manager.share.VncSendModel;
import com.drabefen.manager.util.ClientConfigUtils;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.manager.util.ManifestUtils;
import com.drabefen.manager.util.PermissionUtils;
import com.drabefen.manager.util.ShareUtil;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.adaptor.Platform;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.MeetingCore;

import analytics.agent.AppUtils2;
import analytics.agent.DeviceInfoReporter;
import analytics.agent.UmsAgent;
import analytics.agent.UrlProvider;

import app.util2.TextUtils2;
import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.FutureTask;

public class HstApplication extends BaseApplication {

    public static final String TAG = "HstApplication";
    /**
     * Assigned at the start of onCreate, so getInstance returns null before the process's onCreate
     * has run.
     */
    public static HstApplication instance;
    /**
     * Becomes true only at the end of init(), on a pool thread, and stays false when the storage
     * permission check fails.
     */
    public boolean isInitComplete = false;

    public static HstApplication getInstance() {
        return instance;
    }

    /**
     * Holds the last created or started activity and is cleared only when that same activity is
     * destroyed, so it can point at an activity that is stopped.
     */
    public Activity currentActivity;

    public IntentFilter intentFilter;
    public NetworkReceiver networkChangeReceiver;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any task is queued so that pool tasks calling getInstance see this object.
        instance = this;
        ApplicationInstance.getInstance().setApplication(instance);

        DevicePlatform.setPlatform(Platform.ANDROID);
        CommonConstants.init(this);

        //多线程初始化，依赖初始化任务的任务在其完成后执行
        FutureTask futureTask = new FutureTask(() -> {
            initJni();
            return true;
        });
        // initJni runs on the pool, so the meeting core and the analytics agent may not be ready
        // yet when onCreate returns.
        LauncherAppThreadPoolExecutor.getInstance().addInitTask(futureTask);
        // These two tasks have no dependency on the init task and may run before, during or after
        // it.
        LauncherAppThreadPoolExecutor.getInstance().addTask(() -> initPhotoError()).
                addTask(() -> initArouter());

        // Because init waits for the init task, ServerManager resets the server only after initJni
        // has cached the login parameters.
        LauncherAppThreadPoolExecutor.getInstance().addTaskByDependInit(() -> init());

        // Registered inside onCreate, before any activity is created, so the first activity is
        // tracked.
        registerActivityLifecycleCallbacks(callbacks);

        registReceiver();

        AndroidUiHelper.closeAndroidPApiWarningDialog();
    }

    private void initJni() {
        ConfigEntity configEntity = ConfigService.loadConfig("android_server_config", this);
        String files = getFilesDir().getAbsolutePath() + "/";
        String dexPath = getApplicationInfo().nativeLibraryDir;
        String logDir = CommonConstants.PLATFORM_LOG_DIR;
        String configXml = ClientConfigUtils.readConfigToString(this,"config.xml");
        // The core is initialised before the login and network parameters are read from ConfConfig
        // and written back to the cache.
        MeetingCore.getInstance().init(dexPath, configXml, files, CommonConstants.PLATFORM_LOG_DIR, 1);

        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // With isSaveDefaultServer false and a serverIp in the loaded config, the cached login
        // parameters use that serverIp as the last server address; with it true, the flag is
        // cleared and the stored address is left unchanged.
        if (configEntity.isSaveDefaultServer) {
            loginParam.isSetServerAddr = false;
        } else {
            loginParam.isSetServerAddr = true;
            loginParam.strLastServerAddr = configEntity.serverIp;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);

        NetworkParam networkParam = ConfConfig.getInstance().readNetworkParam();
        // The port flag is cleared whatever the loaded config holds.
        networkParam.isSetServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);

        // 设置deviceId
        ConfConfig.getInstance().setDeviceId(DeviceUtils.getDeviceId(this));

        // 初始化 ums 参数
        initUMS();
    }


    /**
     * 初始化日志系统
     */
    private void initLogger() {
        LogCacheTree.LogCacheConfig cacheConfig = new LogCacheTree.LogCacheConfig();
        // Each log file is limited to 1024 * 1024 = 1,048,576 bytes; applog1.txt is the file being
        // written and applog0.txt is the backup name.
        cacheConfig.logFileDir = CommonConstants.getDeviceLogDir();
        cacheConfig.curWriteFile = "applog1.txt";
        cacheConfig.backupFile = "applog0.txt";
        cacheConfig.maxLogFileLength = 1024 * 1024;
        cacheConfig.maxLogMemoryCacheSize = 0;
        // Both trees are passed in, so messages go to logcat and to the log files.
        Logger.init(1024, new LogcatTree(2),
                new LogCacheTree(2, cacheConfig));
    }



    /**
     * Runs on a pool thread and replaces the process VM policy with one built from a fresh
     * builder.
     */
    private void initPhotoError() {
        //android 7.0 以上访问file协议的路径时，报异常
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Compares exact classes, so an instance of a subclass of cls gives false; with no tracked
     * activity the answer is false.
     */
    public boolean isSpecifiedActivity(Class<? extends Activity> cls){
        if(null == currentActivity){
            return false;
        } else if(currentActivity.getClass() == cls){
            return true;
        }else{
            return false;
        }
    }

    public Activity getCurrentActivity() {
        if (null == currentActivity) {
            return null;
        }
        return currentActivity;
    }

    /**
     * onActivityStarted also reassigns the field, so returning to an earlier activity makes it
     * current again; resume, pause, stop and save leave the field unchanged.
     */
    public ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(final Activity activity, Bundle savedInstanceState) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (currentActivity == null) {
                currentActivity = activity;
            } else if (currentActivity != activity) {
                currentActivity = activity;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destroying an activity that is not the current one leaves the field unchanged.
            if (currentActivity == activity) {
                currentActivity = null;
            }
        }
    };



    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The event is posted on the default message bus only while screen sharing is active.
        if (VncSendModel.getInstance().isVnc()) {
            // 共享中内存不足时发送事件
            TextUtils2.sendBaseDto(BaseDto.REQUEST_STOP_VNC, EventBus.getDefault());
        }
    }

    @Override
    public void onTerminate() {
        // The receiver is registered in onCreate; the null check covers the case where
        // registration never ran.
        if (networkChangeReceiver != null) {
            unregisterReceiver(networkChangeReceiver);
        }
        super.onTerminate();
    }

    private void initArouter() {
        ARouter.init(this);
    }

    /**
     * 注册网络状态监听广播
     *
     */
    private void registReceiver() {
        intentFilter = new IntentFilter();
        // NetworkReceiver gets every connectivity change broadcast for as long as the process
        // lives.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkReceiver();
        registerReceiver(networkChangeReceiver, intentFilter);
    }


    private void initCrashHandle() {
        CrashUploadParam param = createCrashUploadParam();
        // The crash handler comes from BaseApplication and receives the upload parameters built
        // below.
        initCrashHandler(true, true, null, param);
    }

    private CrashUploadParam createCrashUploadParam() {
        CrashUploadParam param = new CrashUploadParam();
        //网络参数
        param.analysisBaseUrl = ManifestUtils.getAnalysisBaseUrl();
        param.appkey = ManifestUtils.getUmsAppKey();
        //ftp服务器参数
        param.ftpServer = getString(R.string.crash_ftp_server);//错误日志ftp服务器地址
        param.ftpCrashDir = "android/crash";//错误日志在ftp服务器中存储的目录
        param.ftpUserName = "FTP_USER";//ftp服务器上传账号
        param.ftpUserPwd = "FTP_PASSWORD";//ftp服务器上传账号密码
        param.ftpReportName = "Report.xml";

        //开发者设置的错误信息参数 ，可在崩溃时添加
        param.userId = ShareUtil.getString(this, "crashUserId", "");
        param.roomId = ShareUtil.getString(this,  "crashRoomId", "");
        param.companyId = ShareUtil.getString(this, "crashCompanyId", "");

        param.toString();

        return param;
    }

    public void init() {
        // Without the permission the method returns at once, so the logger, the server reset and
        // the crash handler are not set up. Within this class, init is queued only from onCreate.
        boolean isUseReadWritePermission = PermissionUtils.checkPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE); //判断读写权限
        if (!isUseReadWritePermission  ) {
            return;
        }
        //日志功能会频繁读写文件，需要在读写权限获取后初始化
        initLogger();
        // Runs after initJni has cached the login parameters, which the dependency set in onCreate
        // guarantees.
        ServerManager.getInstance().resetServerByLastConfig();
        initCrashHandle();
        isInitComplete = true;
    }

    private void initUMS(){
        // Any exception, such as a missing package entry, is logged, and the remaining analytics
        // setup after the failing step is skipped.
        try {
            //1.获取包信息
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            //2.配置appVersion
            String appVersion = packageInfo.versionName;

            ApplicationInfo appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            //3.初始化数据
            UmsUtils.initUMSData(appInfo.metaData,appVersion);

            //4.初始化统计上报
            UmsAgent.init(this, UmsUtils.getAppKey(), UmsUtils.getBaseUrl(), DevicePlatform.getPlatformName(), AppUtils2.getChannel(this), AppUtils2.getVersionName(this));
            // Both URLs are looked up from ServerConfig on every call, so later address changes
            // are used without setting the provider again.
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
            // 设置上报策略
            UmsAgent.setReportPolicy(1);
            // Device information is posted to the agent's handler only when the agent is not
            // offline.
            if (!UmsAgent.isOffline()){
                // 采集客户端信息.
                DeviceInfoReporter deviceInfoReporter = new DeviceInfoReporter();
                UmsAgent.handler.post(deviceInfoReporter);
            }
        }catch (Exception e){
            Logger.error(TAG, "catch exception");
        }
    }
}
