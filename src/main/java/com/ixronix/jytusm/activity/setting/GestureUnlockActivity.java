package com.ixronix.jytusm.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.chat.ui.ToastDialog;
import app.lib.gesture.config.GestureConfig;
import app.lib.gesture.tracker.GestureTracker;
import app.setting.callback.GestureClearListener;
import app.setting.callback.GestureLogoutListener;
import app.setting.callback.GestureToFingerprintListener;
import app.setting.callback.GestureUnlockListener;
import app.ui.dialog.ActionDialog;
import app.ui.dialog.DialogParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势解锁: the app is unlocked by drawing the gesture password set in the security settings. A
 * forgotten gesture is cleared by logging in again; fingerprint login (when on) or a new login are
 * the other ways in.
 */
public class GestureUnlockActivity extends BaseActivity implements View.OnClickListener {
    public TextView tv_tip;
    public GridLayout gl_points;
    public GestureTracker tracker;
    public GestureConfig config = new GestureConfig();
    /** Why the screen is shown (1: the app was locked while away). */
    public int mode;
    public ToastDialog gestureDialog;
    public ActionDialog confirmDialog;

    public static void start(Activity activity, int mode) {
        activity.startActivity(new Intent(activity, GestureUnlockActivity.class).putExtra("mode", mode));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_unlock);
        mode = getIntent().getIntExtra("mode", 1);
        tv_tip = findViewById(R.id.tv_tip);
        gl_points = findViewById(R.id.gl_points);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_otherLogin).setOnClickListener(this);
        tracker = new GestureTracker(gl_points);
        gl_points.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onPathTouch(event);
                return true;
            }
        });
    }

    /** A drawn path that matches the stored gesture unlocks; any other is refused. */
    public void onPathTouch(MotionEvent event) {
        String drawn = tracker.onTouch(event);
        if (drawn == null) {
            return;
        }
        if (drawn.length() >= config.minPoints && drawn.equals(appPrefs.prefs.getString("gesturePwd", ""))) {
            finish();
        } else {
            tv_tip.setText("手势密码错误，请重新绘制");
        }
    }

    /** The dialog of a forgotten gesture: confirming clears it and goes back to the login screen. */
    public static ToastDialog getGestureDialog(GestureUnlockActivity activity) {
        if (activity.gestureDialog == null) {
            activity.gestureDialog = new ToastDialog(activity.activity, "忘记手势密码需重新登录，是否重新登录？",
                    new GestureClearListener(new GestureUnlockListener(activity)));
            activity.gestureDialog.title = "提示";
            activity.gestureDialog.submitLabel = "重新登录";
            activity.gestureDialog.cancelLabel = "取消";
        }
        return activity.gestureDialog;
    }

    /** The sheet of the other ways in. */
    public static ActionDialog getConfirmDialog(GestureUnlockActivity activity) {
        if (activity.confirmDialog == null) {
            activity.confirmDialog = new ActionDialog(activity);
        }
        return activity.confirmDialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_forget) {
            getGestureDialog(this).show();
        } else if (view.getId() == R.id.tv_otherLogin) {
            GestureUnlockListener host = new GestureUnlockListener(this);
            List<DialogParams> actions = new ArrayList<>();
            actions.add(new DialogParams(getResources().getString(R.string.cancel), null));
            if (appPrefs.isUseFingerprint()) {
                actions.add(new DialogParams("指纹登录", new GestureToFingerprintListener(host)));
            }
            actions.add(new DialogParams("重新登录", new GestureLogoutListener(host)));
            getConfirmDialog(this).show("", true, actions.toArray(new DialogParams[0]));
        }
    }
}
