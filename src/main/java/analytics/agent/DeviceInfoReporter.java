package analytics.agent;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;

import app.analytics.model.PairHolder;
import app.analytics.session.LogSwitch;

import org.json.JSONObject;

/**
 * 上报设备信息
 */
public class DeviceInfoReporter implements Runnable {

    @Override
    public void run() {
        Context context = UmsAgent.appContext;
        // Runs once until LogSwitch.enabled is set true again; the flag is cleared at the end on
        // every path that gets that far.
        if (!LogSwitch.enabled) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // Without a window manager the metrics stay zero, giving a resolution of "0x0".
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        }
        JSONObject json = new JSONObject();
        try {
            String os_version = null; //手机操作系统版本
            // os_version stays null when not allowed, and JSONObject.put with null removes the key
            // instead of writing it.
            if (AppUtils2.hasPhoneStatePermission(context)) {
                os_version = Build.VERSION.RELEASE;
            }
            String platform = AgentConfig.platform;
            String language = Locale.getDefault().getLanguage();
            String deviceId = AgentConfig.deviceId;
            String appKey = AgentConfig.appKey;
            String resolution = metrics.widthPixels + "x" + metrics.heightPixels;
            String network = AppUtils2.getNetworkName(context);
            String time = AppUtils2.getCurrentTime();
            String appVersion = AgentConfig.appVersion;
            String userId = AppUtils2.getAgentIdentifier(context);
            String moduleName = Build.PRODUCT;
            String deviceName = AppUtils2.getDeviceName();
            // Concatenating with "" turns a null mccMnc into the text "null".
            String mccMnc = "" + AppUtils2.getCellInfo(context).count;
            json.put("os_version", os_version);
            json.put("platform", platform);
            json.put("language", language);
            json.put("deviceId", deviceId);
            json.put("appkey", appKey);
            json.put("resolution", resolution);
            json.put("network", network);
            json.put("time", time);
            json.put("version", appVersion);
            json.put("userid", userId);
            json.put("modulename", moduleName);
            json.put("devicename", deviceName);
            json.put("mccmnc", mccMnc);
            // Any exception, such as a null pair, stops filling the JSON at that point; the fields
            // already added are still sent.
            PairHolder pair = AppUtils2.getLocation(context, true);
            json.put("latitude", pair.first);
            json.put("longitude", pair.second); //经度
        } catch (Exception ignore) {
        }
        if (1 == AppUtils2.getReportPolicy(context) && AppUtils2.isNetworkAvailable(context)) {
            UrlProvider urlProvider = UmsAgent.urlProvider;
            String requestUrl;
            // A provider, when set, replaces the baseUrl plus "/postClientData" default.
            if (urlProvider == null) {
                requestUrl = AgentConfig.baseUrl + "/postClientData";
            } else {
                requestUrl = urlProvider.getClientDataUrl();
            }
            final String data = json.toString();
            //发送请求
            HttpUtil.postForResult(requestUrl, data);
        }
        // Cleared even when the upload was skipped or failed, so device info is not retried
        // automatically.
        LogSwitch.enabled = false;
    }
}
