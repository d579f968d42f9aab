package com.ixronix.gesturelock;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.ixronix.config.PreferenceStore;
import com.wizhe.jytusm.R;

/**
 * Sets the gesture lock: a path over the nine points, drawn twice alike, is stored and the screen
 * returns RESULT_OK.
 */
public class GestureEditActivity extends Activity {
	PreferenceStore store;
	TextView tipView;
	GridLayout pointGrid;
	final StringBuilder path = new StringBuilder();
	String firstPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gesture_pwd);
		store = new PreferenceStore(this);
		store.open();
		tipView = (TextView) findViewById(R.id.tv_tip);
		pointGrid = (GridLayout) findViewById(R.id.gl_points);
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
			pointGrid.addView(point, params);
		}
		tipView.setText(firstTip());
		pointGrid.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onPathTouch(event);
				return true;
			}
		});
	}

	String firstTip() {
		return "请绘制手势密码，至少连接4个点";
	}

	/** Adds the point under the finger to the path; on lifting, hands the path on. */
	void onPathTouch(MotionEvent event) {
		Rect bounds = new Rect();
		for (int i = 0; i < pointGrid.getChildCount(); i++) {
			View point = pointGrid.getChildAt(i);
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
		for (int i = 0; i < pointGrid.getChildCount(); i++) {
			pointGrid.getChildAt(i).setBackgroundColor(Color.LTGRAY);
		}
		if (drawn.length() < 4) {
			tipView.setText("至少连接4个点，请重新绘制");
		} else {
			onGesture(drawn);
		}
	}

	void onGesture(String drawn) {
		if (firstPath == null) {
			firstPath = drawn;
			tipView.setText("请再次绘制手势密码");
		} else if (firstPath.equals(drawn)) {
			store.setGesturePwd(drawn);
			setResult(RESULT_OK);
			finish();
		} else {
			firstPath = null;
			tipView.setText("两次绘制不一致，请重新绘制");
		}
	}
}
