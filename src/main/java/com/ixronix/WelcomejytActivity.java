/*
 * Entry screen that decides where the app goes at startup. onCreate opens the PreferenceStore,
 * finds the views and builds a StartupInfoLoader, then calls initAndRoute. initAndRoute makes the
 * app's external-storage folders, then routes: to IndexActivity when getInitialized is false, to
 * notifyInfoActivity for a notice action in the launch extras, and otherwise to routeToNextScreen.
 * routeToNextScreen starts a skip countdown, then opens lock set-up or verification,
 * IndexActivity, or a splash thread. onActivityResult moves from the lock set-up screens to their
 * verify screens.
 */
package com.ixronix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.ixronix.NewUI.IndexActivity;
import com.ixronix.NumberLock.NumberEditlockActivity;
import com.ixronix.NumberLock.NumberLoginlockActivity;
import com.ixronix.config.PreferenceStore;
import com.ixronix.gesturelock.GestureEditActivity;
import com.ixronix.gesturelock.GestureVerifyActivity;
import com.wizhe.jytusm.R;

import java.io.File;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomejytActivity extends AppCompatActivity {
	Context appContext;
	PreferenceStore userInfo;
	boolean isLoggedIn;
	
	ImageView welcomeView;
	Intent launchIntent;
	Bitmap welcomeBitmap;
	StartupInfoLoader imageHelper;
	/**
	 * Seconds left before moving on automatically; routeToNextScreen sets it to delay/1000 + 1, so
	 * 3000 ms gives 4.
	 */
	int countdown;
	private LinearLayout skipLayout;
	TextView timeText;
	private RelativeLayout rootLayout;
	String aid="";
	

	 boolean autoNavigate = true;
	
	// 自动跳转倒计时
		Handler countdownHandler = new CountdownHandler(this);

	@SuppressLint("NewApi")
	private void routeToNextScreen() {
		// Integer division drops partial seconds, so 2500 ms also gives 3.
		countdown = (imageHelper.getDelayMillis() / 1000) + 1;

		// 自动跳转
				Timer timer = new Timer(true);
				// A daemon Timer runs CountdownTask right away and then every 1000 ms; the timer
				// itself is handed to the task.
				timer.schedule(new CountdownTask(this, timer), 0, 1000);
				
				skipLayout.setVisibility(View.VISIBLE);
				skipLayout.setOnClickListener(new StartClickListener(this));
				
		// Locks are checked in order: gesture, then number, then finger. The first flag stored as
		// "1" wins, and a missing flag counts as "0".
		if (userInfo.getString("IsGesturePassword", "0").equals("1")) {
			String gesturePwd = userInfo.getGesturePwd();
			// An empty stored gesture means none is set yet, so the editor opens for result with
			// request 0, which onActivityResult handles.
			if (gesturePwd.equals("")) {
				Intent intent = new Intent(appContext, GestureEditActivity.class);
				startActivityForResult(intent, 0);
			} else {
				Intent intent = new Intent(appContext, GestureVerifyActivity.class);
				intent.putExtra("flag", "1");
				startActivity(intent);
				finish();
			}
		} else if (userInfo.getString("IsNumberPassword", "0").equals("1")) {
			String numberPwd = userInfo.getNumberPwd();
			// An empty number password opens the editor in type 0 for result with request 1.
			if (numberPwd.equals("")) {
				Intent intent = new Intent(appContext,
						NumberEditlockActivity.class);
				intent.putExtra("type", 0);
				startActivityForResult(intent, 1);
			} else {
				Intent intent = new Intent(appContext, NumberLoginlockActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("flag", "1");
				startActivity(intent);
				finish();
			}
		} else if (userInfo.getString("IsFingerPassword", "0").equals("1")) {
			Intent intent = new Intent(appContext, IndexActivity.class);
			intent.putExtra("islogin", true);
			startActivity(intent);
			finish();
		} else {
			// With no lock enabled, the startup bitmap becomes the root background. A failure,
			// including OutOfMemoryError, is only logged, and SplashThread still starts.
			try {
				welcomeBitmap = imageHelper.getStartupBitmap(welcomeView);
				BitmapDrawable bmpDraw = new BitmapDrawable(welcomeBitmap);
				rootLayout.setBackground(bmpDraw);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			new SplashThread(this).start();
		}
	}

	void initAndRoute() {
		userInfo = new PreferenceStore(appContext);
		userInfo.open();
		userInfo.loadServer();
		// Creates the app folder and its hidden subfolders on external storage, calling mkdirs
		// only for those that are missing.
		File rootDir = new File(Environment.getExternalStorageDirectory()
				+ "/jiaoyuting");
		if (!rootDir.exists()) {
			rootDir.mkdirs();
		}

		File file = new File(Environment.getExternalStorageDirectory()
				+ "/jiaoyuting/.temp/");

		if (!file.exists()) {
			file.mkdirs();
		}

		File iconDir = new File(Environment.getExternalStorageDirectory()
				+ "/jiaoyuting/.icon/");
		if (!iconDir.exists()) {
			iconDir.mkdirs();
		}

		File downloadDir = new File(Environment.getExternalStorageDirectory()
				+ "/jiaoyuting/.downloadFile/");
		if (!downloadDir.exists()) {
			downloadDir.mkdirs();
		}

		file = new File(Environment.getExternalStorageDirectory()
				+ "/jiaoyuting/.filedownload/");
		if (!file.exists()) {
			file.mkdirs();
		}
		file = new File(Environment.getExternalStorageDirectory()
				+ "/jiaoyuting/.apk/");
		if (!file.exists()) {
			file.mkdirs();
		}
		file = new File(Environment.getExternalStorageDirectory()
				+ "/jiaoyuting/.sendImage/");
		if (!file.exists()) {
			file.mkdirs();
		}

		// When getInitialized is false, the user goes straight to IndexActivity with islogin true,
		// and the stored flag is written as false.
		isLoggedIn = userInfo.getInitialized();
		if (isLoggedIn) {
			// Launch extras may carry a JSON string under com.ixronix.Data; only its action field
			// picks the route, while aid and tzlx are passed on.
			if (launchIntent != null && launchIntent.getExtras() != null) {
				String info = launchIntent.getExtras().getString(
						"com.ixronix.Data");
				try {
					JSONObject Data = new JSONObject(info);
					String aid = Data.optString("aid");
					String tzlx = Data.optString("tzlx");
					String action = Data.optString("action");
					if (action.equals("com.ixronix.ContactsPlus.Notice_JYT")) {
						Intent intent = new Intent(this,
								notifyInfoActivity.class);
						intent.putExtra("AID", aid);
						intent.putExtra("tzlx", tzlx);
						startActivity(intent);
						this.finish();
						return;
					} else {
						routeToNextScreen();
						return;
					}
				} // 捕获json异常
				catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {

				}
				routeToNextScreen();
			} else {
				routeToNextScreen();
			}
		} else {
			Intent intent = new Intent(appContext, IndexActivity.class);
			intent.putExtra("islogin", true);
			startActivity(intent);
			userInfo.setInit(false);
			finish();

		}
	}

	/**
	 * Only RESULT_OK continues. Request 0 opens gesture verify, and request 1 opens number verify
	 * with type 1. Both get flag "1", and this screen then finishes. Any other code or result
	 * leaves the screen as it is.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Intent intent = null;

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				intent = new Intent(appContext, GestureVerifyActivity.class);
				break;
			case 1:
				intent = new Intent(appContext, NumberLoginlockActivity.class);
				intent.putExtra("type", 1);
				break;
			default:
				return;
			}
			intent.putExtra("flag", "1");
			startActivity(intent);
			finish();
		}

	}

	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the process-wide default uncaught exception handler for every thread.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		setContentView(R.layout.welcome);
		launchIntent = getIntent();
		try {
			// The analytics call is wrapped so a failure there only logs and does not stop
			// startup.
			AVAnalytics.trackAppOpened(launchIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		appContext = this;
		userInfo = new PreferenceStore(appContext);
		userInfo.open();
		welcomeView = (ImageView) findViewById(R.id.welcom_view);
		skipLayout=(LinearLayout) findViewById(R.id.ll_jump);
		timeText=(TextView) findViewById(R.id.tv_time);
		rootLayout=(RelativeLayout) findViewById(R.id.rel_welcome);
		imageHelper = new StartupInfoLoader(appContext, "");
		// Must come after the view lookups, because routeToNextScreen uses skipLayout, rootLayout
		// and welcomeView.
		initAndRoute();

	}

	

	@Override
	protected void onDestroy() {
		// 释放资源
		super.onDestroy();
		// The isRecycled check avoids recycling the background bitmap twice; it is freed only
		// after the activity is destroyed.
		if (welcomeBitmap != null && !welcomeBitmap.isRecycled()) {
			welcomeBitmap.recycle();
		}
		welcomeView = null;
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

}
