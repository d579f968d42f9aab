/*
 * Ends an activity session by first stamping the current time in shared preferences. It then
 * builds a JSON log with the start and end times, the duration, the activity name, and the agent's
 * version, app key and device id, and posts it to the activity-log endpoint. The post happens only
 * when the report policy returns 1 and the network is available; otherwise the log is dropped.
 */
package app.analytics.session;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.model.SendResult;
import analytics.agent.AgentConfig;
import analytics.agent.AppUtils2;
import analytics.agent.HttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionReporter {

    public final static String activityLogUrl = AgentConfig.baseUrl + "/postActivityLog";

    /**
     * session_start_millis is the session start in epoch millis; the duration is measured from
     * it to now.
     */
    public static void reportSession(Context context,
            long session_start_millis, String session_start_time, String activity_name) {

        SharedPreferences savetime_mPrefs = context.getSharedPreferences("UMS_session_ID_savetime", Context.MODE_PRIVATE);
        SharedPreferences.Editor savetime_editor = savetime_mPrefs.edit();
        // The save time is written before any check, so it is updated even when nothing is sent;
        // commit() writes synchronously.
        savetime_editor.putLong("session_save_time", System.currentTimeMillis());
        savetime_editor.commit();

        String session_end_time = AppUtils2.getCurrentTime();
        long end_millis = System.currentTimeMillis();
        // Duration is end minus start in millis, kept as a string: start 1000 and end 61000 give
        // "60000".
        String session_duration = end_millis - session_start_millis + "";

        JSONObject logObject = new JSONObject();
        // Any JSONException is ignored, so a partly filled log can still be posted.
        try {
            // The keys named start_millis and end_millis carry formatted time strings, not epoch
            // numbers; only duration is computed from millis.
            logObject.put("start_millis", session_start_time);
            logObject.put("end_millis", session_end_time);
            logObject.put("duration", session_duration);
            logObject.put("version", AgentConfig.appVersion);
            logObject.put("activity", activity_name);
            logObject.put("appkey", AgentConfig.appKey);
            logObject.put("deviceId", AgentConfig.deviceId);
        } catch (JSONException e2) {}

        boolean debugEnabled = AgentConfig.debugEnabled;
        if (1 == AppUtils2.getReportPolicy(context)
                && AppUtils2.isNetworkAvailable(context)) {
            logObject.toString();

            SendResult sendResult = HttpUtil.postForResult(activityLogUrl, logObject.toString());
            if (sendResult != null && !sendResult.success) {
                // a failed send is neither retried nor cached
            }

            return;
        }
    }
}
