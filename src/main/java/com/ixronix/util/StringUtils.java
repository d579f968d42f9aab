package com.ixronix.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ixronix.config.PreferenceStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import app.util4.CommonUtils;

/**
 * Text, size, time, cache-file and request helpers of the older screens.
 */
public class StringUtils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static boolean isIdCard(String s) {
		return CommonUtils.isIdCard(s);
	}

	/** The request time sent with a signed request (_timestamp), in milliseconds. */
	public static String currentTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	public static String getTimestamp() {
		return currentTimestamp();
	}

	/** The timestamp and key of a signed request for the signed-in user, as query parameters. */
	public static String buildCommonParams(Context context) {
		PreferenceStore store = new PreferenceStore(context);
		store.open();
		String phone = store.getPhoneNumber();
		String timestamp = currentTimestamp();
		String tail = phone.length() >= 4 ? phone.substring(phone.length() - 4) : phone;
		return "_timestamp=" + timestamp + "&_keycode=" + Md5Util.md5(phone + tail + timestamp);
	}

	/** The cookie that names the signed-in user (by mobile number) to the servers. */
	public static String getCookie(String phone) {
		return "SJHM=" + (phone == null ? "" : phone);
	}

	public static String buildCookie(String phone) {
		return getCookie(phone);
	}

	/** A post time (yyyy-MM-dd HH:mm:ss) as it is shown: just now, minutes or hours ago, else the date. */
	public static String formatTime(String time) {
		try {
			Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
			long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
			if (minutes < 1) {
				return "刚刚";
			} else if (minutes < 60) {
				return minutes + "分钟前";
			} else if (minutes < 24 * 60) {
				return minutes / 60 + "小时前";
			}
			return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
		} catch (ParseException e) {
			return time;
		}
	}

	/** A comment text that stands for a like (the like carries no text). */
	public static boolean isPraised(String comment) {
		return isEmpty(comment);
	}

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dip2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dpToPx(context, dp);
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	/** The CRC of the app's classes.dex, which the version service compares with the published one. */
	public static long getDexChecksum(Context context) throws IOException {
		try (ZipFile apk = new ZipFile(context.getPackageCodePath())) {
			ZipEntry dex = apk.getEntry("classes.dex");
			return dex == null ? 0 : dex.getCrc();
		}
	}

	/** Keeps a server answer in the app's files under this name. */
	public static void saveToFile(String name, String text, Context context) throws IOException {
		writeFile(new File(context.getFilesDir(), name).getPath(), text);
	}

	/** What saveToFile kept under this name, or "" when nothing was kept. */
	public static String readCache(String name, Context context) throws IOException {
		File file = new File(context.getFilesDir(), name);
		return file.exists() ? readFileText(file.getPath()) : "";
	}

	public static void writeFile(String path, String text) throws IOException {
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}

	public static String readFileText(String path) throws IOException {
		try (InputStream in = new FileInputStream(path)) {
			byte[] data = new byte[(int) new File(path).length()];
			int read = 0;
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			return new String(data, 0, read, StandardCharsets.UTF_8);
		}
	}
}
