package app.event;

import android.content.Context;

import app.util3.DeviceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkMonitorEvent extends BaseEvent {

    public static String operator = null;
    public String carrierName = null;
    public String speed = null;

    public NetworkMonitorEvent(Context context, int sessionIndex) {
        super(context, sessionIndex);
        this.carrierName = DeviceUtil.getSimOperator(context);
        if (operator == null) {
            this.operator = DeviceUtil.getOperatorName(context);
        }
    }
    @Override
    public boolean putFields(JSONObject json) throws JSONException {
        DeviceUtil.putString(json, "op", operator);
        DeviceUtil.putString(json, "cn", carrierName);
        json.put("sp", speed);
        return true;
    }

    @Override
    public EventType getEventType() {
        return EventType.NETWORK_MONITOR;
    }
}
