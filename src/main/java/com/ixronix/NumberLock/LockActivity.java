package com.ixronix.NumberLock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.Fingerprint.FingerprintCore;
import com.ixronix.config.PreferenceStore;
import com.ixronix.gesturelock.GestureEditActivity;
import com.wizhe.jytusm.R;

/**
 * Turns one lock ("lock": GesturePassword, NumberPassword or FingerPassword) on or off. Turning a
 * lock on turns the others off and opens the screen that sets its password; turning it off clears
 * its password.
 */
public class LockActivity extends Activity {
	static final String[] LOCKS = {"GesturePassword", "NumberPassword", "FingerPassword"};
	String lock;
	CheckBox lockCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lock_activity);
		lock = getIntent().getStringExtra("lock");
		String[] titles = {"手势密码", "数字密码", "指纹密码"};
		for (int i = 0; i < LOCKS.length; i++) {
			if (LOCKS[i].equals(lock)) {
				((TextView) findViewById(R.id.tv_title)).setText(titles[i]);
				lockCheck = (CheckBox) findViewById(R.id.cb_lock);
				lockCheck.setText(titles[i]);
			}
		}
		findViewById(R.id.ll_lock).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switchLock(LockActivity.this, lock, !isOn(LockActivity.this, lock));
				lockCheck.setChecked(isOn(LockActivity.this, lock));
			}
		});
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		lockCheck.setChecked(isOn(this, lock));
	}

	public static boolean isOn(Context context, String lock) {
		return "1".equals(context.getSharedPreferences("params", Context.MODE_PRIVATE).getString("Is" + lock, "0"));
	}

	/** Turns the lock on or off as the class comment says. */
	public static void switchLock(Activity activity, String lock, boolean on) {
		if (on && lock.equals("FingerPassword") && !new FingerprintCore(activity).isSupport()) {
			Toast.makeText(activity, "本机不支持指纹或未录入指纹", Toast.LENGTH_SHORT).show();
			return;
		}
		PreferenceStore store = new PreferenceStore(activity);
		store.open();
		android.content.SharedPreferences.Editor editor = activity.getSharedPreferences("params", Context.MODE_PRIVATE).edit();
		for (String each : LOCKS) {
			editor.putString("Is" + each, on && each.equals(lock) ? "1" : "0");
		}
		editor.commit();
		if (!on) {
			if (lock.equals("GesturePassword")) {
				store.setGesturePwd("");
			} else if (lock.equals("NumberPassword")) {
				store.setNumberPwd("");
			}
		} else if (lock.equals("GesturePassword")) {
			activity.startActivityForResult(new Intent(activity, GestureEditActivity.class), 0);
		} else if (lock.equals("NumberPassword")) {
			activity.startActivityForResult(new Intent(activity, NumberEditlockActivity.class).putExtra("type", 0), 1);
		}
	}
}
