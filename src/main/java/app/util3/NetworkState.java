package app.util3;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.json.JSONObject;

public class NetworkState {
    public static Logger2 logger = DeviceUtil.createLogger();

    public static JSONObject cachedInfo = null;
    public static DeviceInfo2 deviceInfo = null;

    public Integer networkType = null;
    public String simOperator = null;

    public NetworkState(Context context) {
        Integer type = null;
        try {


            synchronized (NetworkState.class) {
                if (deviceInfo == null) {
                    deviceInfo = new DeviceInfo2(context.getApplicationContext(), null);
                }
            }
            Context appContext = context.getApplicationContext();
            try {
                TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    type = telephonyManager.getNetworkType();
                }
            } catch (Throwable ignored) {
            }
            networkType = type;
            simOperator = DeviceUtil.getSimOperator(context);

        } catch (Throwable err) {

            if (logger.enabled) {
                logger.printError(err);
            }
        }
    }
}
