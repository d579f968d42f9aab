// Stand-in for LeanCloud 8.x's LeanCloud: the SDK's start, which keeps the app's id, key and
// server address; no LeanCloud server is contacted (installations and push live in memory).
package cn.leancloud;

import android.content.Context;

public class LeanCloud {
    private static Context applicationContext;
    private static String appId;
    private static String appKey;
    private static String serverUrl;

    public static void initialize(Context context, String appId, String appKey, String serverUrl) {
        Context app = context.getApplicationContext();
        LeanCloud.applicationContext = app != null ? app : context;
        LeanCloud.appId = appId;
        LeanCloud.appKey = appKey;
        LeanCloud.serverUrl = serverUrl;
    }
}
