package analytics.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import app.analytics.session.SessionReporter;
import app.analytics.upload.CachedLogUploader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static entry point; all reporting work is posted onto one background handler thread in order.
 */
public class UmsAgent {

    public static Context appContext;  //应用上下文

    public static Handler handler;  //统计任务处理器

    public static UrlProvider urlProvider;

    public static int reportPolicy; //日志发送策略

    public static String currentTime; // 最近一次刷新会话时的时间, 在flushData方法中使用

    public static String activityName; // 最近一次刷新会话时的activityName, 在flushData方法中使用

    public static long lastUpdateMillis; // 最后一次更新会话的时间毫秒数, 在flushData方法中使用

    public static boolean firstLaunch = true; // 本次启动后是否尚未上传过缓存日志

    // 自定义参数
    public static String userId = "";
    public static String roomId = "";
    public static String companyId = "";

    /**
     * 初始化统计
     *
     * @param context    上下文
     * @param appKey     应用key
     * @param baseUrl    接口地址
     * @param platform   平台信息
     * @param deviceId   设备id
     * @param appVersion app版本
     */
    public static void init(Context context, String appKey, String baseUrl, String platform, String deviceId, String appVersion) throws Exception {
        // Only null is rejected here; an empty key or base url passes through.
        if (appKey == null) {
            throw new Exception("UMS_APPKEY not found in meta information.");
        }
        if (baseUrl == null) {
            throw new Exception("UMS_BASE_URL not found in meta information.");
        }
        UmsAgent.appContext = context;
        AgentConfig.appKey = appKey;
        AgentConfig.appVersion = appVersion;
        AgentConfig.platform = platform;
        AgentConfig.deviceId = deviceId;
        AgentConfig.baseUrl = baseUrl;
        //启动内部处理线程
        if (handler == null) {
            HandlerThread handlerThread = new HandlerThread("UmsAgent");
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        }
    }

    /**
     * With no context yet, the device is treated as offline so nothing is queued before init.
     */
    public static boolean isOffline() {
        boolean offline = true;
        if (appContext != null) {
            ConnectivityManager connMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connMgr == null ? null : connMgr.getActiveNetworkInfo();
            offline = activeNetwork == null || !activeNetwork.isAvailable();
        }
        return offline;
    }

    /**
     * <p>手动触发发送至服务器最新时长</p>
     */
    public static void flushData() {
        // handler is only set by init, so calling this before init throws once the device is
        // online.
        if (isOffline())
            return;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Reports the values captured by the last refreshSession; before any refresh they
                // are zero or null.
                SessionReporter.reportSession(appContext, lastUpdateMillis, currentTime, activityName);
            }
        };
        handler.post(runnable);
    }

    public static void refreshSession() {
        if (isOffline())
            return;
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // When uploading is not allowed, the policy drops to 0; otherwise the cached logs
                // are sent once per process.
                if (!AppUtils2.isNetworkAvailable(appContext)) {
                    setReportPolicy(0);
                } else {
                    if (firstLaunch) {
                        new CachedLogUploader(appContext).start();
                        // Read and written only on the handler thread, so the cached upload cannot
                        // start twice.
                        firstLaunch = false;
                    }
                }
                activityName = AppUtils2.getTopActivityName(appContext);
                currentTime = AppUtils2.getCurrentTime();
                lastUpdateMillis = System.currentTimeMillis();
            }
        };
        handler.post(runnable);
    }

    /**
     * <p>设置session发送策略</p>
     *
     * @param policy 发送策略, 仅接受0或1
     */
    public static void setReportPolicy(int policy) {
        // Unchanged values skip the preferences write.
        if (policy == reportPolicy)
            return;
        // Values other than 0 or 1 are ignored silently, leaving the old policy in place.
        if (policy == 0 || policy == 1) {
            reportPolicy = policy;
            final String packageName = appContext.getPackageName();
            // The file name is per package.
            final SharedPreferences sharedPreferences = appContext.getSharedPreferences("ums_agent_online_setting_" + packageName, Context.MODE_PRIVATE);
            synchronized (AgentConfig.lock) {
                sharedPreferences.edit().putInt("ums_local_report_policy", policy).apply();
            }
        }
    }

    /**
     * 设置房间id
     *
     * @param roomId 房间id
     */
    public static void setRoomId(String roomId) {
        // Null is stored as an empty string so the event JSON always carries a roomId string.
        if (roomId == null) {
            UmsAgent.roomId = "";
        } else {
            UmsAgent.roomId = roomId;
        }
    }

    /**
     * 发送事件
     *
     * @param eventCode 事件代码
     */
    public static void onEvent(final String eventCode) {
        if (isOffline()) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                final String event = eventCode;
                // Checked again on the handler thread because the network may drop between posting
                // and running.
                if (isOffline()) {
                    return;
                }
                final Context context = UmsAgent.appContext;
                // Ids are captured when the task runs, not when onEvent was called, so a setter
                // called in between wins.
                final String finalUserId = userId;
                final String finalRoomId = roomId;
                final String finalCompanyId = companyId;
                final String time = AppUtils2.getCurrentTime();
                final String activity = AppUtils2.getTopActivityName(context);
                final String appKey = AgentConfig.appKey;
                final String appVersion = AgentConfig.appVersion;
                try {
                    String requestUrl;
                    // A provider, when set, fully replaces the baseUrl plus "/postEvent" default.
                    if (urlProvider == null) {
                        requestUrl = AgentConfig.baseUrl + "/postEvent";
                    } else {
                        requestUrl = urlProvider.getEventUrl();
                    }

                    if (TextUtils.isEmpty(requestUrl)) {
                        return;
                    }
                    // acc is the constant "1", so this guard never returns.
                    final String acc = "1";
                    if (acc.contains("-") || "".equals(acc)) {
                        return;
                    }

                    JSONObject json = new JSONObject();
                    try {
                        json.put("time", time);
                        json.put("version", appVersion);
                        json.put("event_code", event);
                        json.put("appkey", appKey);
                        json.put("activity", activity);
                        json.put("acc", acc);
                        json.put("deviceId", AgentConfig.deviceId);
                        json.put("userId", finalUserId);
                        json.put("roomId", finalRoomId);
                        json.put("companyId", finalCompanyId);
                    } catch (JSONException ignore) {
                    }
                    // The request is sent only in report mode 1 with upload allowed; otherwise the
                    // event is dropped, not cached.
                    if (1 == AppUtils2.getReportPolicy(context) && AppUtils2.isNetworkAvailable(context)) {
                        try {
                            // A null return from a failed or non-200 request is still handed to
                            // the response handler.
                            String serverReturn = HttpUtil.postForBody(requestUrl, json.toString());//发送请求
                            AppUtils2.parseResult(serverReturn);
                        } catch (Exception ignore) {
                        }
                    }
                } catch (Exception ignore) {
                }
            }
        };
        handler.post(runnable);
    }
}
