/*
 * Keeps one SharedPreferences handle, for the private file named by OnlineDateName, in the static
 * field sp, which init sets. Until init has run, every put and remove does nothing and every get
 * returns its default. Writes use apply(), which updates memory at once and saves to disk in the
 * background without reporting failure.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {

    public static final String OnlineDateName = "HstOnlinePreference";

    /**
     * The field is public and non-final, so any code can read it or replace the store that all
     * these methods use.
     */
    public static SharedPreferences sp;
    public static void init(Context ctx) {
        sp = ctx.getSharedPreferences(OnlineDateName, Context.MODE_PRIVATE);
    }
    public static void putInt(String key, int value) {
        if(sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }
    public static void putBoolean(String key, boolean value) {
        if(sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static void putString(String key, String value) {
        if(sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }
    public static void putLong(String key, long value) {
        if(sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }
    public static boolean getBoolean(String key, boolean defValue) {
        if(sp != null) {
            return sp.getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }
    public static int getInt(String key, int defValue) {
        if(sp != null) {
            return sp.getInt(key, defValue);
        } else {
            return defValue;
        }
    }
    public static String getString(String key, String defValue) {
        if(sp != null) {
            return sp.getString(key, defValue);
        } else {
            return defValue;
        }
    }
    /**
     * The default is a boxed Long, so passing null unboxes it and throws NullPointerException,
     * whether or not sp is set.
     */
    public static long getLong(String key, Long defValue) {
        if(sp != null) {
            return sp.getLong(key, defValue);
        } else {
            return defValue;
        }
    }

    public static void remove(String key) {
        if(sp != null) {
            sp.edit().remove(key).apply();
        }
    }

}
