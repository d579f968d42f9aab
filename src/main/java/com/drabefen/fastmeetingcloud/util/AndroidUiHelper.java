package com.drabefen.fastmeetingcloud.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 界面辅助：键盘、拨号、界面退出动画
 */
public class AndroidUiHelper {

    public static final String TAG = "AndroidUiHelper";

    public static void hideKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyBoard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 打开拨号界面并填入号码
     */
    public static void turnToPhone(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * 结束界面，向右滑出
     */
    public static void finishWithLeftEnterAndQuitAnimation(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_translate8, R.anim.activity_translate7);
    }

    /**
     * Android P 调用隐藏接口时系统会弹出警告框，这里标记为已经弹出过，使其不再出现
     */
    public static void closeAndroidPApiWarningDialog() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field warningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown");
            warningShown.setAccessible(true);
            warningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            Logger.info(TAG, "closeAndroidPApiWarningDialog: " + e.getMessage());
        }
    }
}
