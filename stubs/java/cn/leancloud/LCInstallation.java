// Stand-in for LeanCloud 8.x's LCInstallation: this device's installation record (its id, the
// push channels it subscribed and the fields the app put), kept in memory; no LeanCloud server
// is reached, so a save keeps the record here and gives it an object id the first time.
package cn.leancloud;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LCInstallation {
    private static final LCInstallation CURRENT = new LCInstallation();

    private final String installationId = UUID.randomUUID().toString();
    private final Map<String, Object> data = new LinkedHashMap<>();
    private final List<String> channels = new ArrayList<>();
    private String objectId;

    public static LCInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public String getInstallationId() {
        return installationId;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    public synchronized void addChannel(String channel) {
        if (!channels.contains(channel)) {
            channels.add(channel);
        }
    }

    /** Saves when subscribed to, then emits the saved installation. */
    public Observable<LCInstallation> saveInBackground() {
        return Observable.fromCallable(() -> {
            synchronized (this) {
                data.put("installationId", installationId);
                data.put("channels", new ArrayList<>(channels));
                if (objectId == null) {
                    objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
                }
            }
            return this;
        });
    }

    public synchronized String getObjectId() {
        return objectId;
    }
}
