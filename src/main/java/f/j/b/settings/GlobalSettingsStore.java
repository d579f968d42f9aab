/*
 * Applies each setting change reported to it. The value is written into the shared GlobalConfig
 * instance and persisted under the same key in one of the three SettingsPreferences stores, chosen
 * per key.
 */
package f.j.b.settings;

import android.content.Context;

import com.ixrodor.meeting.GlobalConfig;

public class GlobalSettingsStore implements SettingsListener {

    public GlobalConfig globalConfig;

    public SettingsPreferences preferences;

    public GlobalSettingsStore(Context context) {
        this.globalConfig = GlobalConfig.SingletonHolder.INSTANCE;
        this.preferences = new SettingsPreferences(context);
    }

    @Override
    public void onSettingChanged(String key, Object value) {
        // A null key throws from the string switch, and an unknown key is ignored. Each case casts
        // to Boolean or Integer, so a value of the other type throws ClassCastException and a null
        // value throws when unboxed, before anything is stored.
        switch (key) {
            case "custom_type_video_state":
                globalConfig.customVideoState = (Boolean) value;
                preferences.onlinePrefs.putBoolean(key,
                        (Boolean) value);
                break;
            case "custom_type_audio_state":
                globalConfig.customAudioState = (Boolean) value;
                preferences.onlinePrefs.putBoolean(key,
                        (Boolean) value);
                break;
            case "callSetting":
                globalConfig.callSetting = (Boolean) value;
                preferences.defaultPrefs.putBoolean(key,
                        (Boolean) value);
                break;
            case "capture_flip":
                globalConfig.captureFlip = (Boolean) value;
                preferences.defaultPrefs.putBoolean(key,
                        (Boolean) value);
                break;
            // Only this key goes to xmlPrefs; the value is the 0, 1 or 2 mode sent by
            // ReceiveVideoDialog.
            case "receiveVideo":
                globalConfig.receiveVideo = (Integer) value;
                preferences.xmlPrefs.putInt(key,
                        (Integer) value);
                break;
            case "howl_check":
                globalConfig.howlCheck = (Boolean) value;
                preferences.defaultPrefs.putBoolean(key,
                        (Boolean) value);
                break;
            case "orientation":
                globalConfig.orientation = (Integer) value;
                preferences.defaultPrefs.putInt(key,
                        (Integer) value);
                break;
            // Stored as an int, so the fragment's checkbox sends 2 when it is on and 0 when it is
            // off.
            case "BEAUTY_LEVEL":
                globalConfig.beautyLevel = (Integer) value;
                preferences.defaultPrefs.putInt(key,
                        (Integer) value);
                break;
        }
    }
}
