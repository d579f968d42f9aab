package com.ixronix.wzlib.wzweboa.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ixronix.util.Md5Util;
import com.ixronix.wzlib.wzweboa.config.PrefsStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * What the web-OA screens share: text checks, dialogs and toasts, phone calls, the user's account,
 * the parameters that sign each request to the workflow server, and a small file cache.
 */
public class AppUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** A message with one button; the listener hears when it closes. */
	public static void showDialog(Context context, String message, DialogInterface.OnDismissListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", null).create();
		dialog.setOnDismissListener(listener);
		dialog.show();
	}

	public static void showAlert(Context context, String message, DialogInterface.OnDismissListener listener) {
		showDialog(context, message, listener);
	}

	public static void showMessageDialog(Context context, String message, DialogInterface.OnDismissListener listener) {
		showDialog(context, message, listener);
	}

	/** A question with a confirm and a cancel button. */
	public static void showConfirm(Context context, String message, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", ok).setNegativeButton("取消", cancel).create().show();
	}

	public static void showConfirmDialog(Context context, String message, DialogInterface.OnClickListener ok,
			DialogInterface.OnClickListener cancel) {
		showConfirm(context, message, ok, cancel);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** Calls the number at once. */
	public static void callPhone(String phone, Context context) {
		try {
			context.startActivity(new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phone, null)));
		} catch (SecurityException e) {
			showToast(context, "应用没有获取拨打电话权限");
		}
	}

	/** Opens the dialer with the number. */
	public static void dialPhone(String phone, Context context) {
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)));
	}

	/** The account is the mobile number the user signed in with. */
	public static String getAccount(Context context) {
		PrefsStore store = new PrefsStore(context);
		store.init();
		return store.getPhone();
	}

	public static String getCookie(String phone) {
		return "sjhm=" + phone;
	}

	public static String getTimestamp() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** Signs a request: the digest of the account and the time it was made. */
	public static String getKeyCode(Context context, String timestamp) {
		return Md5Util.md5(getAccount(context) + timestamp);
	}

	/** The account, the time and the key code, as a query string. */
	public static String getAuthParams(Context context) {
		String timestamp = getTimestamp();
		return "sjhm=" + getAccount(context) + "&_timestamp=" + timestamp + "&_keycode=" + getKeyCode(context, timestamp);
	}

	public static String getSsoSuffix(Context context) {
		return getAuthParams(context);
	}

	public static String buildUserParams(Context context) {
		return getAuthParams(context);
	}

	/** Keeps the text in the app's cache folder under the key. */
	public static void saveCache(String key, String value, Context context) throws IOException {
		try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), key))) {
			out.write(value.getBytes(StandardCharsets.UTF_8));
		}
	}
}
