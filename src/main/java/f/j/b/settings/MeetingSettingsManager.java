/*
 * Process-wide hub, reached through SingletonHolder.INSTANCE, that sends each setting change to
 * every registered SettingsListener in registration order.
 */
package f.j.b.settings;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public class MeetingSettingsManager {

    public GlobalSettingsStore settingsStore;

    /**
     * Copy-on-write, so iteration runs over a snapshot. A listener added during a notification
     * neither breaks the loop nor receives the current change.
     */
    public CopyOnWriteArrayList<SettingsListener> listeners;

    public MeetingSettingsManager() {
        listeners = new CopyOnWriteArrayList<>();
    }

    public static class SingletonHolder {
        public static final MeetingSettingsManager INSTANCE = new MeetingSettingsManager();
    }

    public void addListener(SettingsListener listener) {
        // Duplicates are found with equals, so each listener is called once per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void notifySettingChanged(String key, Object value) {
        Log.d("MeetingSettings", key + ": " + value);
        if (listeners.isEmpty()) {
            return;
        }
        for (SettingsListener listener : listeners) {
            listener.onSettingChanged(key, value);
        }
    }
}
