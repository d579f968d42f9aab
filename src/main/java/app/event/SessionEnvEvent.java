package app.event;

import android.content.Context;

import app.util3.DeviceUtil;
import app.util3.NetworkState;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionEnvEvent extends BaseEvent {
    public NetworkState networkState;
    public JSONObject config = null;

    @Override
    public EventType getEventType() {
        return EventType.SESSION_ENV;
    }

    public SessionEnvEvent(Context context, int sessionIndex, JSONObject config) {
        super(context, sessionIndex);
        networkState = new NetworkState(context);
        this.config = config;
    }

    @Override
    public boolean putFields(JSONObject json) throws JSONException {
        if (userInfo != null) {
            json.put("ut", userInfo.userType);
        }

        if (config != null) {
            json.put("cfg", config);
        }

        JSONObject envJson = new JSONObject();
        try {
            if (NetworkState.deviceInfo != null) {
                NetworkState.deviceInfo.putDeviceFields(envJson);
            }

            DeviceUtil.putString(envJson, "cn", networkState.simOperator);

            if (networkState.networkType != null) {
                envJson.put("tn", networkState.networkType);
            }

            json.put("ev", envJson);
            if (NetworkState.cachedInfo != null && NetworkState.cachedInfo.length() > 0) {
                json.put("eva", NetworkState.cachedInfo);
            }
        } catch (Throwable err) {
            if (NetworkState.logger.enabled) {
                NetworkState.logger.printError(err);
            }
        }
        return true;
    }
}
