package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.drabefen.manager.application.ApplicationInstance;

/**
 * 吐司提示。可在任意线程调用，显示在主线程；新提示会替换正在显示的提示。
 */
public class ToastUtils {

    public static Toast toast;

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void shortToast(int resId) {
        shortToast(ApplicationInstance.getInstance().getApplicationContext(), resId);
    }

    public static void shortToast(String text) {
        shortToast(ApplicationInstance.getInstance().getApplicationContext(), text);
    }

    public static void shortToast(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void shortToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void longToast(int resId) {
        Context context = ApplicationInstance.getInstance().getApplicationContext();
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void longToast(String text) {
        show(ApplicationInstance.getInstance().getApplicationContext(), text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable showRunnable = () -> {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(appContext, text, duration);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showRunnable.run();
        } else {
            handler.post(showRunnable);
        }
    }
}
