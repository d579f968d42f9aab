// Stand-in for the native meeting engine's key/value configuration channel (ConfigChannel): local
// values apply when their conditions match the client properties the app answers through
// GetClientProperty. See MeetingEngine.
package nativeengine;

import com.drabefen.nativeapi.adaptor.GetClientProperty;
import com.drabefen.nativeapi.adaptor.LocalConfig;
import com.drabefen.nativeapi.interfaces.ConfigChannel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(value = ConfigChannel.class, isInAndroidSdk = false)
public class ShadowConfigChannel {

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, List<LocalConfig.Value>> localValues = new HashMap<>();
    private GetClientProperty properties;

    @Implementation
    protected boolean init() {
        return true;
    }

    @Implementation
    protected void unInit() {
        properties = null;
    }

    @Implementation
    protected int setPropInquiryInterface(GetClientProperty callback) {
        properties = callback;
        return MeetingEngine.get().register(callback);
    }

    @Implementation
    protected void removePropInquiryInterface(int obj) {
        if (MeetingEngine.get().callback(obj) == properties) {
            properties = null;
        }
        MeetingEngine.get().unregister(obj);
    }

    @Implementation
    protected synchronized boolean localSet(String key, LocalConfig.Condition[] vec, String value) {
        if (key == null) {
            return false;
        }
        LocalConfig.Value local = new LocalConfig.Value();
        local.value = value;
        local.conditions = vec == null ? new LocalConfig.Condition[0] : vec.clone();
        localValues.computeIfAbsent(key, k -> new ArrayList<>()).add(local);
        return true;
    }

    @Implementation
    protected synchronized boolean set(String key, String value) {
        if (key == null) {
            return false;
        }
        values.put(key, value);
        return true;
    }

    @Implementation
    protected synchronized String get(String key) {
        return values.get(key);
    }

    /** The last value set for the key whose conditions all hold. */
    @Implementation
    protected synchronized String localGet(String key) {
        List<LocalConfig.Value> list = localValues.get(key);
        if (list == null) {
            return null;
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (matches(list.get(i).conditions)) {
                return list.get(i).value;
            }
        }
        return null;
    }

    private boolean matches(LocalConfig.Condition[] conditions) {
        for (LocalConfig.Condition condition : conditions) {
            String actual = properties == null ? null : properties.getPropertyValue(condition.property);
            if (actual == null || !actual.equals(condition.value)) {
                return false;
            }
        }
        return true;
    }

    @Implementation
    protected synchronized boolean remove(String key) {
        boolean had = values.remove(key) != null;
        return localValues.remove(key) != null || had;
    }

    @Implementation
    protected synchronized boolean clear() {
        values.clear();
        localValues.clear();
        return true;
    }

    @Implementation
    protected synchronized int size() {
        return values.size() + localValues.size();
    }
}
