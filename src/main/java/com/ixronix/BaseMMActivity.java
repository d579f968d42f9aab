/*
 * Base activity that tracks whether the app went to the background and, on return, opens the
 * configured lock screen. onStop asks WZApplication whether the app is still in the foreground
 * and, if not, stores false under ISFOREGROUND_KEY in the SPNAME preferences. onStart and onResume
 * read that flag and, while verification is on, call intoMain before writing true back. onCreate
 * registers the activity and starts the application's timer, which onDestroy cancels. Each touch
 * first runs the session-timeout check, and a ScreenObserver sends screen-off events to
 * doSomethingOnScreenOff.
 */
package com.ixronix;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.ixronix.Fingerprint.FingerprintMainActivity;
import com.ixronix.NewUI.IndexActivity;
import com.ixronix.NumberLock.NumberEditlockActivity;
import com.ixronix.NumberLock.NumberLoginlockActivity;
import com.ixronix.config.PreferenceStore;
import com.ixronix.gesturelock.GestureEditActivity;
import com.ixronix.gesturelock.GestureVerifyActivity;
import com.ixronix.jytusm.application.WZApplication;
import com.wizhe.jytusm.R;

public class BaseMMActivity extends AppCompatActivity {
	protected BaseMMActivity CTX = this;
	/**
	 * 是否已经回到后台的标识
	 */
	String ISFOREGROUND_KEY = "ISFOREGROUND_KEY";
	boolean isForeGround = true;
	PreferenceStore param;
	private ScreenObserver mScreenObserver;
	public WZApplication mApplication;
	protected LayoutInflater inflater;
	Context m_cx;
	private String SPNAME = "SPNAME";
	/**
	 * Gate checked before intoMain; onCreate sets it to true, so lock screens show unless
	 * setVerify(false) is called later.
	 */
	private boolean isVerify = true;

	/**
	 * Created last in onCreate; onDestroy calls release on it, so teardown relies on onCreate
	 * having run to the end.
	 */
	private void init(Bundle savedInstanceState) {
		mScreenObserver = new ScreenObserver(this);
		mScreenObserver.setListener(new ScreenObserver.ScreenStateListener() {

			@Override
			public void onScreenOn() {
				doSomethingOnScreenOn();

			}

			@Override
			public void onScreenOff() {

				doSomethingOnScreenOff();

			}

			@Override
			public void onUserPresent() {
			}
		});
	}
	/**
	 * 屏幕亮屏时执行
	 */
	final void doSomethingOnScreenOn() {

	}

	/**
	 * 屏幕暗屏时执行
	 */
	final void doSomethingOnScreenOff() {

		// Opens IndexActivity in a new task only while its static ready flag is false; otherwise
		// screen-off does nothing.
		if (!IndexActivity.ready){
				Intent i=new Intent();
				i.setClass(getApplicationContext(),IndexActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
		}

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs the application's session-timeout check on every touch before normal dispatch,
		// relying on mApplication assigned in onCreate.
		mApplication.checkSessionTimeout();
		return super.dispatchTouchEvent(ev);
	}
    /**
     * 得到值
     */
    public Boolean getBooleanInfof(Context context, String key) {
        // A missing key reads as false, so on the very first launch the app counts as returning
        // from the background and the lock check runs.
        SharedPreferences settings = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
        Boolean result=settings.getBoolean(key, false);

        return result;
    }

	public boolean isVerify() {
		return isVerify;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Replaces the process-wide handler for uncaught exceptions each time one of these
		// activities is created.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(CTX));
		m_cx = this;
		param = new PreferenceStore(BaseMMActivity.this);
		param.open();
		param.loadServer();
		mApplication = (WZApplication) this.getApplication();
		mApplication.addActivity(CTX);
		setVerify(true);
		mApplication.startTimer();
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		init(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mApplication.cancelTimer();
		mScreenObserver.release();
		mApplication.removeActivity(CTX);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Trace: after onStop stored false, onStart reads false, calls intoMain and saves true;
		// onResume then reads true and does nothing, so the lock opens once per return.
		isForeGround = getBooleanInfof(CTX, ISFOREGROUND_KEY);
		if (!isForeGround) {
			if(isVerify()){
				intoMain();
			}
		}
		if (!isForeGround) {
			saveBoolean(CTX, ISFOREGROUND_KEY, true);// 标志程序已经回到前台
		}
	}

	/**
	 * 保存默认参数
	 */
	public void saveBoolean(Context context, String key, Boolean value) {
		SharedPreferences settings = context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
		// commit writes synchronously, so the flag is stored before the lifecycle callback
		// returns.
		settings.edit().putBoolean(key, value).commit();

	}
	/**
	 * Chooses one lock in fixed priority: gesture, then number, then fingerprint, each enabled
	 * when its preference string equals "1". If no password is saved yet, the matching edit screen
	 * starts for a result (request code 0 for gesture, 1 for number) instead of the verify screen;
	 * if no lock is enabled, nothing starts.
	 */
	private void intoMain() {
		/** 是否已经设置图案密码 */
		Intent intent = null;
		if (param.getString("IsGesturePassword", "0").equals("1")) {
			/** 未设置密码 */
			if (param.getGesturePwd().equals("")) {
				intent = new Intent(m_cx, GestureEditActivity.class);
				startActivityForResult(intent, 0);
				return;
			} else {
				intent = new Intent(m_cx, GestureVerifyActivity.class);
				intent.putExtra("flag", "0");
			}
		} else if (param.getString("IsNumberPassword", "0").equals("1")) {
			/** 密码为空 **/
			if (param.getNumberPwd().equals("")) {
				intent = new Intent(m_cx, NumberEditlockActivity.class);
				intent.putExtra("type", 0);
				startActivityForResult(intent, 1);
				return;
			} else {
				intent = new Intent(m_cx, NumberLoginlockActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("flag", "0");
			}
		} else if (param.getString("IsFingerPassword", "0").equals("1")) {
			intent = new Intent(m_cx, FingerprintMainActivity.class);
		} else {
			/** 未开启任何锁 */
			return;
		}
		startActivity(intent);
	}
	@Override
	protected void onStart() {
		super.onStart();
		isForeGround = getBooleanInfof(CTX, ISFOREGROUND_KEY);
		if (!isForeGround) {
			if(isVerify()){
				intoMain();
			}
		}
		if (!isForeGround) {
			saveBoolean(CTX, ISFOREGROUND_KEY, true);// 标志程序已经回到前台
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		/*
		 * 判断程序是否在后台
		 */
		isForeGround = mApplication.isAppForeground(CTX);
		if (!isForeGround) {
			saveBoolean(CTX, ISFOREGROUND_KEY, isForeGround);// 标志程序已经退到后台
		}
	}
	/**
	 * Styles the status bar by API level: nothing below API 21, the R.color.weixin_status colour
	 * on 21 and 22, and a transparent bar from 23 on; both styled branches lay content out behind
	 * the system bars.
	 */
	protected void setStatusBar() {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
				&& android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			// 4.4 上不做处理
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP
				&& android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
			// 透明状态栏
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
							| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			//全屏时能显示出系统的状态栏   防止状态栏突然闪现出来
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			// 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.weixin_status));
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			// 透明状态栏
			getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
							| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			//全屏时能显示出系统的状态栏   防止状态栏突然闪现出来
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			// 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}

	public void setVerify(boolean isVerify) {
		this.isVerify = isVerify;
	}
}
