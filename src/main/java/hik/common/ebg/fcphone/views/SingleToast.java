/*
 * Shows one custom toast at a time, from any thread, through a lazily created process-wide
 * instance. setText inflates a fresh message view and then sets its text on the main thread. show
 * or showAtCenter then cancels the previous Toast, builds a new one around that view and shows it.
 * Work started on a background thread is posted to a main-looper Handler, so a setText followed by
 * show from the same thread runs in that order on the main queue. A setText call must come before
 * the first show, since prepareToast reads view.
 */
package hik.common.ebg.fcphone.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import hik.common.ebg.facedetect.R;
import hik.common.ebg.facedetect.utils.LogUtils;
import hik.common.ebg.fcphone.utils.ScreenUtils;

import java.lang.reflect.Field;

public class SingleToast {
    public static String TAG = "SingleToast";
    /**
     * Guards prepareView calls; when the inflation is posted, the lock only covers the post
     * itself.
     */
    public final Object lock = new Object();
    public Context context;

    public Handler handler;

    public View view;

    public Toast toast;
    public TextView tv_toast_msg;
    /**
     * volatile lets the double-checked locking in make see a fully built instance.
     */
    public static volatile SingleToast instance;

    public SingleToast(Context context) {
        // Only the application context is kept, so the singleton holds no Activity.
        this.context = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    private void cancelAnim() {
        try {
            // Reads Toast's hidden mTN helper and its window parameters by reflection and replaces
            // the window animation style. If either field is missing, the exception is logged and
            // the default animation stays.
            Object obj = getField(toast, "mTN");//先获取一个TN对象
            Object mParamsObj = getField(obj, "mParams");//获取mParams字段值
            if (mParamsObj instanceof WindowManager.LayoutParams) {
                //设置取消动画
                ((WindowManager.LayoutParams) mParamsObj).windowAnimations = R.style.ebg_facedetect_single_toast;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }
    }

    private Object getField(Object toastObj, String fileName) throws NoSuchFieldException, IllegalAccessException {
        // A null owner yields null, so a missing TN makes the instanceof check fail instead of
        // throwing.
        if (toastObj == null) {
            return null;
        }
        Field field = toastObj.getClass().getDeclaredField(fileName);
        field.setAccessible(true);
        return field.get(toastObj);
    }

    public static SingleToast make(Context context) {
        // Only the first caller's context is used; contexts passed to later calls are ignored.
        if (instance == null) {
            synchronized (SingleToast.class) {
                if (instance == null) {
                    instance = new SingleToast(context);
                }
            }
        }
        return instance;
    }

    private void prepareToast(boolean centerStatus) {
        // Cancelling the old Toast before replacing it keeps at most one on screen.
        if (null != toast) {
            toast.cancel();
            toast = null;
        }
        toast = new Toast(view.getContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        // Both positions apply the same 62 dp y offset from the chosen gravity.
        toast.setGravity(centerStatus ? Gravity.CENTER : (Gravity.BOTTOM), 0, ScreenUtils.dp2px(view.getContext(), 62.0F));
        toast.setView(view);
    }

    private void prepareView() {
        // Off the main thread, inflation is posted so the views are created on the UI thread.
        // Every call drops the old references and inflates a new layout.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != view) {
                        view = null;
                        tv_toast_msg = null;
                    }
                    view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ebg_facedetect_layout_single_taost, null);
                    tv_toast_msg = (TextView) view.findViewById(R.id.tv_toast_msg);
                }
            });
        } else {
            if (null != view) {
                view = null;
                tv_toast_msg = null;
            }
            view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.ebg_facedetect_layout_single_taost, null);
            tv_toast_msg = (TextView) view.findViewById(R.id.tv_toast_msg);
        }
    }

    public SingleToast setText(final String text) {
        synchronized (lock) {
            prepareView();
        }
        // The text update is always posted, even on the main thread, so it runs after any
        // inflation posted just before it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (null != tv_toast_msg) {
                    tv_toast_msg.setText(text);
                }
            }
        });
        return this;
    }

    public void show() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    prepareToast(false);
                    // cancelAnim must follow prepareToast because it reads the newly created
                    // toast.
                    cancelAnim();
                    toast.show();
                }
            });
        } else {
            prepareToast(false);
            cancelAnim();
            toast.show();
        }
    }

    public void showAtCenter() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    prepareToast(true);
                    cancelAnim();
                    toast.show();
                }
            });
        } else {
            prepareToast(true);
            cancelAnim();
            toast.show();
        }
    }

    public SingleToast setText(final int stringRes) {
        synchronized (lock) {
            prepareView();
        }
        // Unlike the String overload, this one sets the text at once when already on the main
        // thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (null != tv_toast_msg) {
                        tv_toast_msg.setText(stringRes);
                    }
                }
            });
        } else {
            if (null != tv_toast_msg) {
                tv_toast_msg.setText(stringRes);
            }
        }
        return this;
    }
}
