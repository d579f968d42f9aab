/*
 * Shows one shared, centred toast built from a custom layout. A request arriving within two
 * seconds of the last shown toast is posted to the main looper instead of shown at once. All state
 * is static: the current Toast, the request and last-show timestamps, the lazily made handler, and
 * reflective fields. Below Android 8.0 those fields are used to wrap the toast's internal handler
 * in SafeHandler, so exceptions thrown while it handles messages are logged rather than
 * propagated.
 */
package app.contacts.popup;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drabefen.fastmeetingcloud.R;

import java.lang.reflect.Field;

import common.view.ViewUtils;

/**
 * 吐司工具类
 */
public class ToastUtils2 {
    /**
     * Toast对象
     */
    public static Toast toast;

    /**
     * Millisecond time of the latest showToastDelayed call, set even when the text turns out to be
     * empty.
     */
    public static long requestTime;

    /**
     * Time showToastNow last displayed a toast. It starts at 0, so the first request always shows
     * at once.
     */
    public static long lastShowTime;

    public static Handler handler;

    public static Field tnField;

    public static Field handlerField;

    static {
        // If the lookup fails, the fields stay null; the reflective step in showToastNow then
        // throws, and its catch logs it.
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);

        } catch (Exception e) {
            ViewUtils.log("ToastUtils", "cant find TN Field.");
        }
    }

    /**
     * 展示toast
     */
    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }

        showToastDelayed(context, context.getString(resId));
    }

    public static void showToastDelayed(final Context context, final String words) {
        // Callers on a thread without a Looper get nothing shown.
        if (Looper.myLooper() == null) {
            return;
        }
        requestTime = System.currentTimeMillis();

        if (TextUtils.isEmpty(words)) {
            return;
        }

        // Example: shown at 10000 and requested at 10500 gives a difference of 500, below 2000, so
        // the current toast is cancelled and the new text is posted 500 ms later. This branch is
        // only reachable after a show, so toast is non-null here.
        if (requestTime - lastShowTime < 2000) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            toast.cancel();
            toast = new Toast(context);
            handler.postDelayed(
                    () -> showToastNow(context, words, Toast.LENGTH_SHORT),
                    requestTime - lastShowTime);
        } else {
            showToastNow(context, words, Toast.LENGTH_SHORT);
        }
    }

    public static void showToastNow(Context context, String info, int duration) {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        View toastView = mInflater.inflate(R.layout.toast_style_layout, null);
        TextView textTv = toastView.findViewById(R.id.toast_message);
        textTv.setText(info);

        if (toast == null) {
            toast = new Toast(context);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(toastView);

        // android 8.0以下Toast系统BUG，替换mTN的Handler以捕获异常
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            try {
                Object mTN = tnField.get(toast);
                Handler target = (Handler) handlerField.get(mTN);
                handlerField.set(mTN, new SafeHandler(target));
            } catch (Exception e) {
                ViewUtils.log("ToastUtils", "cant find TN Field.");
            }
        }
        toast.show();
        // Recorded after show(), so the next request measures its gap from this display.
        lastShowTime = System.currentTimeMillis();
    }

    public static class SafeHandler extends Handler {

        public Handler target;

        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Exceptions from handling a message, including those from target.handleMessage via
            // handleMessage below, are logged and dropped.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                ViewUtils.log("ToastUtils", "Happen again , but has caught it.");
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Forwards to the original internal handler, so normal toast behaviour is kept.
            target.handleMessage(msg);
        }
    }
}
