/*
 * Groups three SharedPreferencesHelper instances for one context: one created with a null name and
 * two with fixed names. GlobalSettingsStore picks which one stores each setting key.
 */
package f.j.b.settings;

import android.content.Context;

import com.ixrodor.meeting.utils.SharedPreferencesHelper;

/**
 * Preference 帮助类
 */

public class SettingsPreferences {

    public SharedPreferencesHelper defaultPrefs;
    public SharedPreferencesHelper xmlPrefs;
    public SharedPreferencesHelper onlinePrefs;

    public SettingsPreferences(Context context) {
        defaultPrefs = new SharedPreferencesHelper(context, null);
        xmlPrefs = new SharedPreferencesHelper(context, "HstXml");
        onlinePrefs = new SharedPreferencesHelper(context, "HstOnlinePreference");
    }
}
