/*
 * Reads and writes single SharedPreferences values through static calls. Every method resolves its
 * store through getPreferences or getEditor: a null file name selects the app's default
 * preferences, and any other name selects a private file of that name. Overloads without a file
 * name always pass null. Writes use commit(), which writes to disk on the calling thread and
 * reports success; setShare returns that result and removeShare drops it. Reading a key with a
 * getter of a different type than it was stored with throws ClassCastException.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 轻量级键值对持久化数据存储工具类.
 */
public class ShareUtil {
	/**
	 * The constructor is public but always throws, so the class can only be used through its
	 * static methods.
	 */
	public ShareUtil(){
		throw new UnsupportedOperationException("cannot be instantiated");
	}
	
	public static boolean getBoolean(Context ctx, String key, boolean defValue) {
		return getPreferences(ctx, null).getBoolean(key, defValue);
	}
	
	/**
	 * Each call returns a new editor on the chosen store, and nothing is stored until commit() or
	 * apply() is called on it.
	 */
	public static SharedPreferences.Editor getEditor(Context ctx, String fileName) {
		if (fileName == null) {
			return PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		}
		return ctx.getSharedPreferences(fileName,Context.MODE_PRIVATE).edit();
	}
	
	public static float getFloat(Context ctx, String key, float defValue) {
		return getPreferences(ctx, null).getFloat(key, defValue);
	}
	
	public static int getInt(Context ctx, String key, int defValue) {
		return getPreferences(ctx, null).getInt(key, defValue);
	}
	
	public static long getLong(Context ctx, String key, long defValue) {
		return getPreferences(ctx, null).getLong(key, defValue);
	}
	
	public static SharedPreferences getPreferences(Context ctx, String fileName) {
		if (fileName == null) {
			return PreferenceManager.getDefaultSharedPreferences(ctx);
		}
		return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}
	
	public static String getString(Context ctx, String key, String defValue) {
		return getPreferences(ctx, null).getString(key, defValue);
	}
	
	public static void removeShare(Context ctx, String key) {
		getEditor(ctx, null).remove(key).commit();
	}
	
	public static boolean setShare(Context ctx, String key, boolean value) {
		return getEditor(ctx, null).putBoolean(key, value).commit();
	}
	
	
	
	
	public static boolean getBoolean(Context ctx,String filename, String key, boolean defValue) {
		return getPreferences(ctx, filename).getBoolean(key, defValue);
	}
	
	public static float getFloat(Context ctx, String fileName, String key, float defValue) {
		return getPreferences(ctx, fileName).getFloat(key, defValue);
	}
	
	public static int getInt(Context ctx, String fileName,  String key, int defValue) {
		return getPreferences(ctx, fileName).getInt(key, defValue);
	}
	
	public static long getLong(Context ctx, String fileName, String key, long defValue) {
		return getPreferences(ctx, fileName).getLong(key, defValue);
	}
	
	public static String getString(Context ctx,	String fileName, String key, String defValue) {
		return getPreferences(ctx, fileName).getString(key, defValue);
	}
	
	public static void removeShare(Context ctx, String fileName, String key) {
		getEditor(ctx, fileName).remove(key).commit();
	}

	public static boolean setShare(Context ctx, String name, String key, boolean value) {
		return getEditor(ctx, name).putBoolean(key, value).commit();
	}
	
	
	public static boolean setShare(Context ctx, String key,float value) {
		return getEditor(ctx, null).putFloat(key, value).commit();
	}
	
	public static boolean setShare(Context ctx, String name, String key,float value) {
		return getEditor(ctx, name).putFloat(key, value).commit();
	}
	
	/**
	 * Java picks the setShare overload from the value's static type. For example, setShare(ctx,
	 * "count", 5) stores an int in the default store, so a later getLong(ctx, "count", 0L) throws
	 * ClassCastException.
	 */
	public static boolean setShare(Context ctx, String key,int value) {
		return getEditor(ctx, null).putInt(key, value).commit();
	}
	
	public static boolean setShare(Context ctx, String name, String key,int value) {
		return getEditor(ctx, name).putInt(key, value).commit();
	}
	
	/**
	 * A long value such as 5L selects this overload and must be read back with getLong.
	 */
	public static boolean setShare(Context ctx, String key,long value) {
		return getEditor(ctx, null).putLong(key, value).commit();
	}
	
	public static boolean setShare(Context ctx, String name, String key, long value) {
		return getEditor(ctx, name).putLong(key, value).commit();
	}
	
	public static boolean setShare(Context ctx, String key,String value) {
		return getEditor(ctx, null).putString(key, value).commit();
	}
	
	/**
	 * Here the second argument is the file name: setShare(ctx, "cfg", "k", "v") stores "v" under
	 * "k" in file "cfg", while setShare(ctx, "k", "v") stores it in the default store.
	 */
	public static boolean setShare(Context ctx, String name, String key, String value) {
		return getEditor(ctx, name).putString(key, value).commit();
	}
}
