package com.ixronix.jytusm.activity.setting;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

import app.lib.gesture.config.GestureConfig;
import app.lib.gesture.tracker.GestureTracker;

/**
 * Sets the gesture password: the user draws a path over the nine points twice; when both match it
 * is stored under "gesturePwd" and gesture login counts as set.
 */
public class GesturePwdActivity extends BaseActivity {

    public TextView tv_tip;
    public GridLayout gl_points;
    public GestureTracker tracker;
    public GestureConfig config = new GestureConfig();
    public String firstPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_pwd);
        tv_tip = findViewById(R.id.tv_tip);
        gl_points = findViewById(R.id.gl_points);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tracker = new GestureTracker(gl_points);
        tv_tip.setText("请绘制手势密码，至少连接" + config.minPoints + "个点");
        gl_points.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onPathTouch(event);
                return true;
            }
        });
    }

    public void onPathTouch(MotionEvent event) {
        String drawn = tracker.onTouch(event);
        if (drawn == null) {
            return;
        }
        if (drawn.length() < config.minPoints) {
            tv_tip.setText("至少连接" + config.minPoints + "个点，请重新绘制");
        } else if (firstPath == null) {
            firstPath = drawn;
            tv_tip.setText("请再次绘制手势密码");
        } else if (firstPath.equals(drawn)) {
            appPrefs.prefs.edit().putString("gesturePwd", drawn).putBoolean("isGestureCleared", false).commit();
            appPrefs.setHasGesture(true);
            showShortToast(getString(R.string.safeLoginActivity_setSuccess));
            finish();
        } else {
            firstPath = null;
            tv_tip.setText("两次绘制不一致，请重新绘制");
        }
    }
}
