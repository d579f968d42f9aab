// Stand-in for the old AVOS SDK's AVInstallation: this device's installation record (push
// channels and the fields the app put), kept in memory; no server is reached, so a save keeps the
// record here, gives it an object id the first time and tells the callback it succeeded.
package com.avos.avoscloud;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AVInstallation {
    private static final AVInstallation CURRENT = new AVInstallation();

    private final Map<String, Object> data = new LinkedHashMap<>();
    private final List<String> channels = new ArrayList<>();
    private String objectId;

    public static AVInstallation getCurrentInstallation() {
        return CURRENT;
    }

    public synchronized void put(String key, Object value) {
        data.put(key, value);
    }

    synchronized void addChannel(String channel) {
        if (!channels.contains(channel)) {
            channels.add(channel);
        }
    }

    public void saveInBackground() {
        saveInBackground(null);
    }

    public void saveInBackground(SaveCallback callback) {
        synchronized (this) {
            data.put("channels", new ArrayList<>(channels));
            if (objectId == null) {
                objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
            }
        }
        if (callback != null) {
            callback.done(null);
        }
    }

    public synchronized String getObjectId() {
        return objectId;
    }
}
