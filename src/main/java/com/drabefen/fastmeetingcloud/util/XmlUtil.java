/*
 * Keeps the app's small persisted settings in one private SharedPreferences file named by
 * XML_TABLE, with each setting stored under one of the key constants below. Every getter and
 * setter opens that file itself, so callers need no setup and no shared instance. A null context
 * makes a getter return a fixed fallback and a setter do nothing. Some setters write with commit,
 * which is synchronous; others use apply, which updates memory at once and writes to disk in the
 * background. showGider combines the stored intro flag with a comparison of the stored version
 * against the installed one from getApkVersion.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.drabefen.log.Logger;

import app.util2.TextUtils2;

/**
 * 类功能描述：获取 xml 格式的文件
 */
public class XmlUtil {

    /**
     * Log tag used when getApkVersion fails to read package information.
     */
    public static final String TAG = "XmlUtil";

    /**
     * Preference key strings. They are public and not final, so reassigning one at runtime
     * silently redirects every later read and write. Changing the text also leaves values saved
     * under the old key unreachable.
     */
    public static String XML_ITEM_APK_TYPE = "apk_type";
    public static String XML_TABLE = "HstXml";
    public static String XML_ITEM_VERSION = "version";
    public static String XML_ITEM_CAHT_MSG = "chatMsg";
    public static String XML_ITEM_DATANET_REMIND = "dataNetRemind";
    public static String XML_ITEM_INTRODUCE_NEED = "introduceNeed";
    public static String XML_ITEM_USER_LEVEL = "userLevel";
    public static String XML_ITEM_MAIN_GUIDE = "mainGuide";
    public static String XML_ITEM_MARK_GUIDE = "mardGiude";
    public static String XML_ITEM_SOUND = "soundSwitch";
    public static String XML_ITEM_ACCOUNT_SAVE = "accountSave";
    public static String XML_ITEM_DEVICE_ID = "deviceId";
    public static String XML_ITEM_NATIVE_CRASH = "nativeCrash";
    public static String XML_ITEM_NEED_UPDATE = "needUpdate";
    public static String XML_ITEM_CRASH_TIME = "crash_time";
    public static String XML_ITEM_POST_FILE_NAME = "postCrashFile";
    public static String XML_ITEM_USERNAME = "username";
    public static String XML_ITEM_NICK_NAME = "nick_name";
    public static String XML_ITEM_ROOM_ID = "room_id";
    public static String XML_ITEM_ROOM_NAME = "room_name";
    public static String XML_ITEM_FIRST_SHOW_POPUP = "firstShowPopup";
    public static String XML_ITEM_RECEIVE_VIDEO = "receiveVideo";
    public static String XML_ITEM_USER_ID = "userId";
	public static String XML_ITEM_SPEECH = "speech";
    public static String XML_ITEM_FIRST_TRYOUT_DIALOG = "firstTryoutDialog";

    /**
     * Returns the saved device id, or "" when the context is null or nothing has been saved yet.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_DEVICE_ID, "");
    }
    /**
     * Empty or null ids are ignored, so an id that has been saved can be replaced but never
     * cleared through this method.
     */
    public static void setDeviceId(Context context, String deviceId) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_DEVICE_ID, deviceId);
        editor.commit();
    }

    /**
     * Unlike setDeviceId, this accepts null or empty text. Putting null removes the key, after
     * which getAccount returns "".
     */
    public static void setAccount(Context context, String account) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_ACCOUNT_SAVE, account);
        editor.commit();
    }

    /**
     * The two empty cases differ: a null context gives null, but a missing key gives "". Callers
     * must handle both.
     */
    public static String getAccount(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_ACCOUNT_SAVE, "");
    }

    /**
     * commit writes synchronously. Its boolean result is ignored, so a failed write goes
     * unreported.
     */
    public static  void setSoundSwitch(Context context,boolean flag) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_SOUND, flag);
        editor.commit();
    }

    /**
     * Defaults to false both for a null context and for a key that has never been written.
     */
    public static boolean getSoundSwitch(Context context) {

        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_SOUND, false);
    }

    public static void setMarkGuide(Context context, boolean flag) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_MARK_GUIDE, flag);
        editor.commit();
    }

    /**
     * The null-context fallback is true, but the stored default is false. A fresh install
     * therefore reads false unless a context is missing.
     */
    public static boolean getMarkGuide(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_MARK_GUIDE, false);
    }

    public static void setMainGuide(Context context, boolean flag) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_MAIN_GUIDE, flag);
        editor.commit();
    }

    /**
     * Same split as getMarkGuide: true without a context, false when the key is absent.
     */
    public static boolean getMainGuide(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_MAIN_GUIDE, false);
    }

    public static void setDataRemind(Context context, boolean dataRemind) {
        if (context == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_DATANET_REMIND, dataRemind);
        editor.commit();
    }

    /**
     * Defaults to true in both cases, so the reminder counts as enabled until setDataRemind(false)
     * is stored.
     */
    public static boolean getDataRemind(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_DATANET_REMIND, true);
    }

    public static void setChatMsg(Context context, String msg) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_CAHT_MSG, msg);
        editor.commit();
    }

    /**
     * Returns null for a null context but "" when no message has been stored.
     */
    public static String getChatMsg(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_CAHT_MSG, "");
    }

    /**
     * Records the currently installed version name, read through getApkVersion. After this call
     * showGider's version check stays false until the installed version changes. If the lookup
     * fails, "" is stored, which showGider then treats the same as no stored version.
     */
    public static void setVersion(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_VERSION, getApkVersion(context));
        editor.commit();
    }


    /**
     * Returns the version last saved by setVersion, or "" if none has been saved.
     */
    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_VERSION, "");

    }

    /**
     * Reads versionName of this app's own package from the PackageManager. Any exception during
     * the lookup is logged without its details, and "" is returned.
     */
    public static String getApkVersion(Context context) {
        String app = "";
        if (context == null) {
            return app;
        }
        PackageManager manager;
        PackageInfo info = null;
        try {
            manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
            app = info.versionName;

        } catch (Exception e) {
            Logger.error(TAG,"catch exception" );
        }
        return app;
    }


    /**
     * The key constant is XML_ITEM_INTRODUCE_NEED, and it is read back by getIntoduceNeed and
     * showGider.
     */
    public static void setIntoduceNeed(Context context, boolean flag) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_INTRODUCE_NEED, flag);
        editor.commit();
    }

    /**
     * Defaults to true, so the intro counts as needed until false is explicitly stored.
     */
    public static boolean getIntoduceNeed(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_INTRODUCE_NEED, true);
    }

    /**
     * Decides whether the guide should be shown. The result is true when the intro flag is set, or
     * when the stored and installed version names differ.
     */
    public static boolean showGider(Context context) {

        // A null context needs no separate check here: each helper returns its own null fallback,
        // which is true for the flag and "" for both versions.
        boolean flag = XmlUtil.getIntoduceNeed(context);
        String versionNumber = XmlUtil.getApkVersion(context);
        String lastVersionNumber = XmlUtil.getVersion(context);


        // Example: stored "1.0" and installed "1.1" give true. Stored "1.1" and installed "1.1"
        // give false. Stored "" gives true whatever the installed value. Stored "1.0" with the
        // installed lookup failing ("") gives false.
        boolean versionNoEqual = false;
        if (!TextUtils.isEmpty(lastVersionNumber) && !TextUtils.isEmpty(versionNumber)) {
            if (!versionNumber.equals(lastVersionNumber)) {
               versionNoEqual = true;
            }
        } else {
            if (TextUtils.isEmpty(lastVersionNumber))
                versionNoEqual = true;
        }

        // The flag defaults to true, so the result is true until setIntoduceNeed(false) has been
        // stored, whatever the versions are.
        return flag || versionNoEqual;
    }

    public static String getUserLevel(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_USER_LEVEL, "");
    }

    /**
     * Empty values are skipped, so the saved level cannot be cleared here. It is written with
     * apply, so the write reaches disk asynchronously.
     */
    public static void saveUserLevel(Context context, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(value))
            return;
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_USER_LEVEL, value);
        editor.apply();
    }

    /**
     * Empty names are ignored. This one writes with commit, unlike the neighbouring room id and
     * nick name setters, which use apply.
     */
    public static void saveRoomName(Context context, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(value))
            return;
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_ROOM_NAME, value);
        editor.commit();
    }

    public static String getRoomName(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_ROOM_NAME, "");
    }


    /**
     * Empty ids are ignored; otherwise the id is written asynchronously with apply.
     */
    public static void saveRoomId(Context context, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(value))
            return;
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_ROOM_ID, value);
        editor.apply();
    }

    public static String getRoomId(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_ROOM_ID, "");
    }

    /**
     * Empty nick names are ignored; otherwise the value is written asynchronously with apply.
     */
    public static void saveNickName(Context context, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(value))
            return;
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_NICK_NAME, value);
        editor.apply();
    }

    public static String getNickName(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_NICK_NAME, "");
    }


    /**
     * Saved under XML_ITEM_USERNAME and read back by getUsername. Empty input is ignored.
     */
    public static void saveUserName(Context context, String value) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(value))
            return;
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_USERNAME, value);
        editor.apply();
    }

    public static String getUsername(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_USERNAME, "");
    }


    /**
     * Logs the flag through TextUtils2 before storing it with a synchronous commit.
     */
    public static void setNativeCrashFlag(Context context, boolean value) {
        if (context == null) {
            return;
        }
        TextUtils2.logInfoBool("setNativeCrashFlag() flag=", value, "XmlUtil");
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_NATIVE_CRASH, value);
        editor.commit();
    }

    /**
     * Returns true when the context is null, but false when the flag has never been stored. The
     * value that was read is logged before it is returned.
     */
    public static boolean getNativeCrashFlag(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        boolean flag = sp.getBoolean(XML_ITEM_NATIVE_CRASH, false);
        TextUtils2.logInfoBool("getNativeCrashFlag() flag=", flag, "XmlUtil");
        return flag;
    }

    /**
     * Written with apply, so a read from this process right after the call already sees the new
     * value even though the disk write may still be pending.
     */
    public static void setNeedUpdateFlag(Context context, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_NEED_UPDATE, value);
        editor.apply();
    }
    public static boolean getNeedUpdateFlag(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_NEED_UPDATE, false);
    }


    /**
     * Stores the current wall-clock time in milliseconds since the Unix epoch, as returned by
     * System.currentTimeMillis.
     */
    public static void saveCrashTime(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(XML_ITEM_CRASH_TIME, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Returns -1 when no crash time has been saved or the context is null. Real stored timestamps
     * are positive, so -1 cannot be confused with one.
     */
    public static long getCrashTime(Context context) {
        if (context == null) {
            return -1;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getLong(XML_ITEM_CRASH_TIME, -1);
    }

	/**
	 * Defaults to false both without a context and when the key is absent.
	 */
	public static boolean getSpeechMode(Context context) {
		if (context == null) {
			return false;
		}
		SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
		return sp.getBoolean(XML_ITEM_SPEECH, false);
	}

	public static void setSpeechMode(Context context, boolean flag) {
		if (context == null) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(XML_ITEM_SPEECH, flag);
		editor.commit();
	}

    /**
     * Empty file names are ignored, so the stored name can be overwritten but not cleared through
     * this method.
     */
    public static void setPostCrashFileName(Context context, String filename) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(filename))
            return;
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_POST_FILE_NAME, filename);
        editor.commit();
    }

    /**
     * Returns "" when no file name has been stored.
     */
    public static String getPostCrashFileName(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_POST_FILE_NAME, "");

    }

    /**
     * Written asynchronously with apply.
     */
    public static void setFirstShowJoinPopup(Context context,boolean flag) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_FIRST_SHOW_POPUP, flag);
        editor.apply();
    }

    /**
     * Defaults to true, so the popup counts as not yet shown until false has been stored.
     */
    public static boolean isFirstShowJoinPopup(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_FIRST_SHOW_POPUP, true);

    }

    /**
     * Written asynchronously with apply.
     */
    public static void setFirstShowTryoutDialog(Context context,boolean flag) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_FIRST_TRYOUT_DIALOG, flag);
        editor.apply();
    }

    /**
     * Defaults to true until setFirstShowTryoutDialog(false) has been stored.
     */
    public static boolean isFirstShowTryoutDialog(Context context) {
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_FIRST_TRYOUT_DIALOG, true);

    }

    /**
     * Only the values 0, 1 and 2 are stored. For example, 3 or -1 returns without writing, and the
     * previous value stays in place.
     */
    public static void setReceiveVideo(Context context , int value) {
        if (context == null) {
            return;
        }
        if (!(0 == value || 1 == value || 2 == value ))
            return;
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(XML_ITEM_RECEIVE_VIDEO, value);
        editor.apply();
    }

    /**
     * Defaults to 2 both without a context and before any value has been stored, so the result is
     * always one of the values the setter accepts.
     */
    public static int getReceiveVideo(Context context) {
        if (context == null) {
            return 2;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getInt(XML_ITEM_RECEIVE_VIDEO, 2);
    }

    /**
     * No emptiness check here: null removes the key, and getUserId then falls back to "-1".
     */
    public static void saveUserId(Context context, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(XML_ITEM_USER_ID, value);
        editor.commit();
    }

    /**
     * The fallback is the text "-1", not a number, so callers comparing against it must compare
     * strings.
     */
    public static String getUserId(Context context) {
        if (context == null) {
            return "-1";
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getString(XML_ITEM_USER_ID,"-1");
    }

    /**
     * Stores a boolean under XML_ITEM_APK_TYPE asynchronously with apply.
     */
    public static void saveApkType(Context context,boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(XML_ITEM_APK_TYPE, value);
        editor.apply();
    }

    /**
     * Defaults to false when the context is null or nothing has been stored.
     */
    public static boolean getApkType(Context context) {
        if (context == null) {
            return false;
        }

        SharedPreferences sp = context.getSharedPreferences(XML_TABLE, Context.MODE_PRIVATE);
        return sp.getBoolean(XML_ITEM_APK_TYPE, false);
    }


}
