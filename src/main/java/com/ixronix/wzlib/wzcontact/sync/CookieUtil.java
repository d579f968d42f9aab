package com.ixronix.wzlib.wzcontact.sync;

import android.content.Context;

import com.ixronix.wzlib.wzcontact.database.ContactPrefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What the contacts library shares: text checks, screen sizes, dates, and what signs each request
 * to the contacts server (the user's number as a cookie, a time and its key code in the query).
 */
public class CookieUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String formatDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static String getCookie(String phoneNumber) {
        return "sjhm=" + phoneNumber;
    }

    /** The time of the request and the key code made from it and the user's number. */
    public static String getQueryString(Context context) {
        ContactPrefs prefs = new ContactPrefs(context);
        prefs.init();
        String timestamp = String.valueOf(System.currentTimeMillis());
        return "_timestamp=" + timestamp + "&_keycode=" + Md5Util.md5(prefs.getPhoneNumber() + timestamp);
    }
}
