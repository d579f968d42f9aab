package com.ixronix.jytusm.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.avos.avoscloud.AVOSCloud;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.bean.IMConnectEvent;
import com.ixronix.wzlib.wzweboa.activity.AppContextHolder;
import com.wizhe.jytusm.R;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.chat.ui.CustomExtensionModule;
import app.group.message.GroupMemberChangedProvider;
import app.group.message.GroupNoticeChangedProvider;
import app.group.message.GroupNotifyProvider;
import app.group.message.ImController;
import app.util4.ActivityStack;
import cn.leancloud.LeanCloud;
import fingerprint.json.PrefsManager;
import fingerprint.keystore.FingerprintPrefs;
import cn.leancloud.push.PushService;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

/**
 * The application: sets up IM (RongIM with the app's user, group and message providers), push and
 * the meeting SDK, keeps the foreground activity, and for the older screens their list and the
 * session timeout.
 */
public class WZApplication extends Application {
    /** Idle time after which the older screens close the session. */
    public static final long SESSION_TIMEOUT = 30 * 60 * 1000L;

    public static WZApplication instance;
    public static Context context;

    public final List<Activity> activities = new ArrayList<>();
    public Handler handler;
    public long lastActiveTime;
    public ForegroundTracker foreground;
    public final Runnable sessionTimeout = new Runnable() {
        @Override
        public void run() {
            finishActivities();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        foreground = new ForegroundTracker();
        registerActivityLifecycleCallbacks(foreground);

        // 即时通讯
        RongIM.init(this, getString(R.string.rong_app_key));
        RongIM.registerMessageTemplate(new GroupNotifyProvider());
        RongIM.registerMessageTemplate(new GroupMemberChangedProvider());
        RongIM.registerMessageTemplate(new GroupNoticeChangedProvider());
        new ImController().init(this);
        // 聊天输入栏: the app's own module takes the place of the kit's
        RongExtensionManager extensions = RongExtensionManager.getInstance();
        for (DefaultExtensionModule module : new ArrayList<>(extensions.getExtensionModules())) {
            extensions.unregisterExtensionModule(module);
        }
        extensions.registerExtensionModule(new CustomExtensionModule());

        // 推送
        LeanCloud.initialize(this, getString(R.string.leancloud_app_id), getString(R.string.leancloud_app_key),
                getString(R.string.server_url));
        PushService.setDefaultPushCallback(this, IndexTabActivity.class);
        AVOSCloud.initialize(this, getString(R.string.leancloud_app_id), getString(R.string.leancloud_app_key));

        // 指纹登录的本地存储
        PrefsManager prefsManager = PrefsManager.getInstance();
        prefsManager.context = this;
        prefsManager.prefs = new FingerprintPrefs(this).prefs;
        prefsManager.editor = prefsManager.prefs.edit();

        // 视频会议
        HstLoginManager.getInstance().initSDK(this);

        // 旧版的移动办公模块
        AppContextHolder.init(this);
    }

    /** Connects to IM with the token the IM server issued at sign-in. */
    public static void connectIM(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                EventBus.getDefault().post(new IMConnectEvent(1));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                EventBus.getDefault().post(new IMConnectEvent(0));
            }

            @Override
            public void onTokenIncorrect() {
                EventBus.getDefault().post(new IMConnectEvent(0));
            }
        });
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishActivities() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void startTimer() {
        lastActiveTime = System.currentTimeMillis();
        handler.removeCallbacks(sessionTimeout);
        handler.postDelayed(sessionTimeout, SESSION_TIMEOUT);
    }

    public void cancelTimer() {
        handler.removeCallbacks(sessionTimeout);
    }

    /** Called on every touch: closes the screens when the session has been idle too long, else restarts the wait. */
    public void checkSessionTimeout() {
        if (lastActiveTime > 0 && System.currentTimeMillis() - lastActiveTime > SESSION_TIMEOUT) {
            finishActivities();
        } else {
            startTimer();
        }
    }

    public boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * Keeps ActivityStack's current activity, and how long the app was last away (in the background)
     * before it came back: -1 once the main screen has read it.
     */
    public static class ForegroundTracker implements ActivityLifecycleCallbacks {
        public int started;
        public long backgroundSince;
        public long awayMillis = -1;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0 && backgroundSince > 0) {
                awayMillis = System.currentTimeMillis() - backgroundSince;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityStack.getInstance().currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
                backgroundSince = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
