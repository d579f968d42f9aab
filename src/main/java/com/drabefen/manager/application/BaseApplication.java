/*
 * An Application subclass that keeps a static application context and offers start-up helpers for
 * the meeting core and for crash reporting. onCreate stores the context that the static foreground
 * helpers rely on, so those helpers work only after it runs. initConfig reads the saved server
 * choice and writes login and network parameters into ConfDataContainer. initCrashHandler sets up
 * native and Java crash capture and hands the upload work to the thread pool.
 */
package com.drabefen.manager.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.drabefen.log.Logger;
import com.drabefen.manager.config.ConfigEntity;
import com.drabefen.manager.config.ConfigService;
import com.drabefen.manager.crash.AnalysisCrashInfoUpload;
import com.drabefen.manager.crash.CrashHandler;
import com.drabefen.manager.crash.CrashLogUpload;
import com.drabefen.manager.crash.CrashLogUtil;
import com.drabefen.manager.crash.CrashUploadParam;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.manager.util.ScreenDeskUtil;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.drabefen.nativeapi.adaptor.NetworkParam;
import com.drabefen.nativeapi.interfaces.ConfConfig;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;
import com.drabefen.nativeapi.interfaces.INativeCrashNotify;
import com.drabefen.nativeapi.interfaces.MeetingCore;
import com.drabefen.nativeapi.interfaces.NativeCrashHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.List;

public class BaseApplication extends Application implements INativeCrashNotify {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        ScreenDeskUtil.registerLifecycleCallbacks(this);
    }

    private String getAssertFile(String fileName) {
        // Lines are joined without separators. On a read error, the text read so far, which may be
        // empty, is returned and the error is only logged.
        StringBuilder content = new StringBuilder();
        BufferedReader br = null;
        try {
            br = new BufferedReader(new InputStreamReader(getAssets().open(fileName)));
            String line = null;
            while ((line = br.readLine()) != null) {
                content.append(line);
            }
            br.close();
        } catch (Exception e) {
            Logger.debug("BaseApplication", "error");
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    Logger.debug("BaseApplication", "error");
                }
            }
        }
        return content.toString();
    }


    public static Context getContext() {
        return context;
    }

    private void initNativeCrash() {
        try {
            // The directory is CrashHandler's native crash path plus a subfolder named from the
            // app version name and the Android release, joined by an underscore. Each pair of app
            // and OS version therefore gets its own folder.
            String nativeCraskDir = CrashHandler.FSMEETING_NATIVE_CRASH_PATH
                + File.separator
                + CrashLogUtil.getAppVersionName()
                + "_" + Build.VERSION.RELEASE;

            File directory = new File(nativeCraskDir);
            if (!directory.exists()) {
                // If the folder cannot be created, native crash capture is not initialized.
                if (!directory.mkdirs()) {
                    String message = "create native crash dir fail, so return";
                    Logger.error("NativeCrashHelper", message);
                    return;
                }
            }

            NativeCrashHelper.getInstance().initNative(nativeCraskDir, this);
        } catch (Exception e) {
            Logger.error("NativeCrashHelper", "",e);
        }
    }

    public static boolean isRunningForeground(Context context) {
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        for (android.app.ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            // Only a process with foreground importance whose name equals this app's process name
            // counts.
            if (appProcess.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setTopApp() {
        // Uses the static context set in onCreate, and does nothing when the app is already in the
        // foreground.
        if (isRunningForeground(getContext())) {
            return;
        }
        android.app.ActivityManager am = (android.app.ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        //获得当前运行的task
        List<android.app.ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(100);
        // At most 100 running tasks are scanned, and the first whose top activity belongs to this
        // package is moved to the front.
        for (android.app.ActivityManager.RunningTaskInfo rti : taskList) {
            //找到当前应用的task，并启动task的栈顶activity，达到程序切换到前台
            if(rti.topActivity.getPackageName().equals(context.getPackageName())) {
                am.moveTaskToFront(rti.id,0);
                return;
            }
        }
    }

    public void initConfig(String appName, int maxRocoedOrientation) {
        ConfigEntity entity = ConfigService.loadConfig(null, this);
        String filePath = getFilesDir().getAbsolutePath();
        // config.xml is read from assets as a single string. The files directory, with a trailing
        // slash, is passed as the core's working path.
        MeetingCore.getInstance().init(appName, getAssertFile("config.xml"),
            filePath + "/",
            CommonConstants.PLATFORM_LOG_DIR, maxRocoedOrientation);
        LoginParam loginParam = ConfConfig.getInstance().readLoginParam();
        // Saving the default server clears the custom-address flag. Otherwise the stored server IP
        // becomes the last server address in the cached login parameters.
        if (entity.isSaveDefaultServer) {
            loginParam.isSetServerAddr = false;
        } else {
            loginParam.isSetServerAddr = true;
            loginParam.strLastServerAddr = entity.serverIp;
        }
        ConfDataContainer.getInstance().setLoginInfoToCache(loginParam);
        NetworkParam networkParam;
        networkParam = ConfConfig.getInstance().readNetworkParam();
        // The port setting is always switched off before the network parameters are cached.
        networkParam.isSetServerPort = false;
        ConfDataContainer.getInstance().setLoginNetworkParamToCache(networkParam);
    }

    public final void initCrashHandler(final boolean isUseUpcastCrash,
        final boolean isNeedUploadLog, final String versionName,
        final CrashUploadParam crashUploadParam) {
        if (isUseUpcastCrash) {
            initNativeCrash();
        }

        // Java crash handling is installed on the calling thread, after the optional native setup
        // and before any upload begins.
        initJavaCrashHandler();

        // Both uploads run in one pool task, crash info first, so the log upload starts only after
        // the crash info upload returns.
        ThreadPoolManager.getInstance().execute(() -> {
            initCrashInfoUpload(versionName, crashUploadParam);
            initCrashLogUpload(isNeedUploadLog, versionName, crashUploadParam);
        });
    }

    public void initCrashInfoUpload(String clientVersion, CrashUploadParam crashUploadParam) {
        new AnalysisCrashInfoUpload().uploadCrashInfo(getApplicationContext(), clientVersion,
            crashUploadParam);
    }

    public void initCrashLogUpload(boolean isNeedUploadLog, final String versionName,
        final CrashUploadParam crashUploadParam) {
        new CrashLogUpload().uploadCrashLog(getApplicationContext(), isNeedUploadLog, versionName,
            crashUploadParam);
    }

    public void initJavaCrashHandler() {
        CrashHandler.getInstance().init(getApplicationContext());
    }

    @Override
    public void onNativeCrash() {
        String content = "onNativeCrash";
        Logger.info("NativeCrashHelper", content);
    }

    public void onNativeCrashed(boolean isConcern, String fileName) {

    }
}
