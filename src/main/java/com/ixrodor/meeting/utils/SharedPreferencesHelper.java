/*
 * Wraps one SharedPreferences file chosen at construction and forwards typed reads and single-key
 * writes. A null filename selects the app's default preferences; otherwise the named file opens in
 * private mode unless a mode is given.
 */
package com.ixrodor.meeting.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferencesHelper {
    public SharedPreferences preferences;
    public SharedPreferencesHelper(Context context, String filename) {
        this(context, filename, Context.MODE_PRIVATE);
    }

    public SharedPreferencesHelper(Context context, String filename, int mode) {
        if (filename == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            preferences = context.getSharedPreferences(filename, mode);
        }
    }

    /**
     * A null defaultValue is unboxed to a primitive and throws NullPointerException; getLong
     * behaves the same.
     */
    public Boolean getBoolean(String key, Boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public Long getLong(String key, Long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }



    /**
     * Each write commits its own editor with apply, which updates memory at once and saves to disk
     * in the background, so several puts make several separate commits.
     */
    public void putBoolean(String key, Boolean v) {
        preferences.edit().putBoolean(key, v).apply();
    }

    public void putFloat(String key, float v) {
        preferences.edit().putFloat(key, v).apply();
    }

    public void putInt(String key, int v) {
        preferences.edit().putInt(key, v).apply();
    }

    public void putLong(String key, long v) {
        preferences.edit().putLong(key, v).apply();
    }

    public void putString(String key, String v) {
        preferences.edit().putString(key, v).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
