package com.ixronix.jytusm.activity.setting;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixronix.jytusm.activity.base.BaseActivity;
import com.wizhe.jytusm.R;

/**
 * Sets the gesture password: the user draws a path over the nine points twice; when both match it
 * is stored under "gesturePwd" and gesture login counts as set.
 */
public class GesturePwdActivity extends BaseActivity {

    public TextView tv_tip;
    public GridLayout gl_points;
    public StringBuilder path = new StringBuilder();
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
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (int i = 1; i <= 9; i++) {
            TextView point = new TextView(this);
            point.setTag(String.valueOf(i));
            point.setBackgroundColor(Color.LTGRAY);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 4, size / 4, size / 4, size / 4);
            gl_points.addView(point, params);
        }
        tv_tip.setText("请绘制手势密码，至少连接4个点");
        gl_points.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onPathTouch(event);
                return true;
            }
        });
    }

    public void onPathTouch(MotionEvent event) {
        Rect bounds = new Rect();
        for (int i = 0; i < gl_points.getChildCount(); i++) {
            View point = gl_points.getChildAt(i);
            point.getHitRect(bounds);
            String tag = (String) point.getTag();
            if (bounds.contains((int) event.getX(), (int) event.getY()) && path.indexOf(tag) < 0) {
                path.append(tag);
                point.setBackgroundColor(Color.rgb(0x33, 0x99, 0xFF));
            }
        }
        if (event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL) {
            return;
        }
        String drawn = path.toString();
        path.setLength(0);
        for (int i = 0; i < gl_points.getChildCount(); i++) {
            gl_points.getChildAt(i).setBackgroundColor(Color.LTGRAY);
        }
        if (drawn.length() < 4) {
            tv_tip.setText("至少连接4个点，请重新绘制");
        } else if (firstPath == null) {
            firstPath = drawn;
            tv_tip.setText("请再次绘制手势密码");
        } else if (firstPath.equals(drawn)) {
            appPrefs.prefs.edit().putString("gesturePwd", drawn).commit();
            appPrefs.setHasGesture(true);
            showShortToast(getString(R.string.safeLoginActivity_setSuccess));
            finish();
        } else {
            firstPath = null;
            tv_tip.setText("两次绘制不一致，请重新绘制");
        }
    }
}
