package app.event;

import android.content.Context;

import app.SdkConfig;
import app.UserInfo;
import app.UserManager;
import app.util3.DeviceUtil;
import app.util3.PrefHelper;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEvent {

    public long timestamp;
    public String appKey = null;
    public int eventIndex;
    public UserInfo userInfo = null;
    public int sessionIndex;
    public Context context;
    public String customUid = null;
    public String appVersion = null;
    public String channel = null;

    public abstract EventType getEventType();
    public BaseEvent(Context context, int sessionIndex) {
        this.context = context;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.sessionIndex = sessionIndex;

        appKey = SdkConfig.getAppKey(context);
        String uid = null;
        if (context == null) {
            SdkConfig.logger.printError("Context for getCustomUid is null.");
        } else {
            if (SdkConfig.customUid == null) {
                SdkConfig.customUid = PrefHelper.getString(context, "MTA_CUSTOM_UID", "");
            }
            uid = SdkConfig.customUid;
        }
        customUid = uid;

        UserManager manager = UserManager.getInstance(context);
        userInfo = manager.getUserInfo(context);

        // 持久化的事件序号，每次加一，接近上限时从头开始
        int index;
        synchronized (DeviceUtil.class) {
            int lastIndex = 0;
            try {
                int storedIndex = PrefHelper.getInt(context, "MTA_EVENT_INDEX", 0);
                if (storedIndex < 2147483646) {
                    lastIndex = storedIndex;
                }
                PrefHelper.putInt(context, "MTA_EVENT_INDEX", lastIndex + 1);
            } catch (Throwable err) {
                if (DeviceUtil.logger.enabled) {
                    DeviceUtil.logger.printError(err);
                }
            }
            lastIndex++;
            index = lastIndex;
        }
        this.eventIndex = index;
        this.appVersion = DeviceUtil.getAppVersion(context);

        this.channel = SdkConfig.getChannel(context);
    }

    public boolean fillFields(JSONObject json) {
        try {
            DeviceUtil.putString(json, "ky", appKey);
            json.put("et", getEventType().number);

            if (userInfo != null) {
                json.put("ui", userInfo.userId);
                DeviceUtil.putString(json, "mc", userInfo.machineCode);
                json.put("ut", userInfo.userType);
            }

            DeviceUtil.putString(json, "cui", customUid);

            if (getEventType() != EventType.SESSION_ENV) {
                DeviceUtil.putString(json, "av", appVersion);
                DeviceUtil.putString(json, "ch", channel);
            }
            DeviceUtil.putString(json, "mid", SdkConfig.getMachineId(context));
            json.put("idx", eventIndex);
            json.put("si", sessionIndex);
            json.put("ts", timestamp);
            
            if (userInfo.userType == 0) {
                // 检测结果缓存在 DeviceUtil 中，首次使用时计算
                int rootedState;
                synchronized (DeviceUtil.class) {
                    if (DeviceUtil.rootedState == -1) {
                        DeviceUtil.checkRooted(context);
                    }
                    rootedState = DeviceUtil.rootedState;
                }
                if (rootedState == 1) {
                    json.put("ia", 1);
                }
            }
            
            return putFields(json);
        } catch (Throwable ex) {
            return false;
        }
    }
    public abstract boolean putFields(JSONObject json) throws JSONException;

    public String toJsonString() {
        try {
            JSONObject json = new JSONObject();
            fillFields(json);
            return json.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
