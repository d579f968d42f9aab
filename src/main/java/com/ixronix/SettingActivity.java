/*
 * Backs the settings screen. onCreate opens a PreferenceStore and wires click listeners onto the
 * information, feedback, update, logout, gesture, number, finger and network rows. onResume
 * registers a connectivity receiver and refreshes the three checkboxes from stored flags, and
 * onPause removes that receiver again. A static flag turns two back presses into an exit.
 */
package com.ixronix;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixronix.Fingerprint.FingerprintCore;
import com.ixronix.config.PreferenceStore;
import com.wizhe.jytusm.R;

import java.util.Timer;

public class SettingActivity extends BaseMMActivity{

	PreferenceStore userSettings;

	boolean loaded = false;

	Context context;
	public Handler handler = new SettingHandler(this);

	private LinearLayout informationLayout;
	private LinearLayout feedbackLayout;
	private LinearLayout updateLayout;
	private LinearLayout logoutLayout;
	private FingerprintCore.IFingerprintResultListener fingerprintListener = new SettingFingerprintListener(this);
	
	LinearLayout gestureLayout;
	LinearLayout  numberLayout;
	LinearLayout  fingerLayout;
	
	CheckBox gestureCheck;
	CheckBox  numberCheck;
	CheckBox  fingerCheck;
	
	SharedPreferences prefs;
	
	
	/**
	 * Static, so the pending-exit state is shared by every SettingActivity instance rather than
	 * kept per screen.
	 */
	static Boolean exitPending = false;

    private void initViews() {	
       informationLayout=(LinearLayout)findViewById(R.id.ll_information);
       updateLayout=(LinearLayout)findViewById(R.id.ll_update_app);
       feedbackLayout=(LinearLayout)findViewById(R.id.ll_feedback);
       logoutLayout=(LinearLayout)findViewById(R.id.ll_tuichu);
       
       updateLayout.setOnClickListener(clickListener);
       feedbackLayout.setOnClickListener(clickListener);
       informationLayout.setOnClickListener(clickListener);
       logoutLayout.setOnClickListener(clickListener);
       
       prefs = getApplicationContext().getSharedPreferences("params", Context.MODE_PRIVATE);
		
		gestureLayout=(LinearLayout)findViewById(R.id.rela_cb);
		gestureCheck=(CheckBox)findViewById(R.id.cb_rec);
		numberLayout=(LinearLayout)findViewById(R.id.rela_cb_sz);
		numberCheck=(CheckBox)findViewById(R.id.cb_rec_sz);
		fingerLayout=(LinearLayout)findViewById(R.id.rela_cb_zw);
		fingerCheck=(CheckBox)findViewById(R.id.cb_rec_zw);
		
		// The whole row takes the tap, not only the checkbox, and each row gets its own listener
		// built with this activity.
		gestureLayout.setOnClickListener(new GestureClickListener(this));
		numberLayout.setOnClickListener(new NumberClickListener(this));
		fingerLayout.setOnClickListener(new FingerClickListener(this));
       
        networkLayout = (RelativeLayout) findViewById(R.id.rel_net);
		networkLayout.setOnClickListener(new NetworkClickListener(this));
    }

    private View.OnClickListener clickListener = new SettingClickListener(this);
	
	SettingNetworkReceiver networkReceiver;
	RelativeLayout  networkLayout;
	
	/**
	 * Only the exact value "1" ticks a box. A missing key falls back to "0", so a fresh install
	 * shows all three unchecked, and any other value such as "2" also leaves the box unchecked.
	 */
	void syncCheckBoxes(){
		//set the previous values
		if (userSettings.getString("IsGesturePassword", "0").equals("1")) {
			gestureCheck.setChecked(true);
		}else{
			gestureCheck.setChecked(false);
		}
		if (userSettings.getString("IsNumberPassword", "0").equals("1")) {
			numberCheck.setChecked(true);
		}else{
			numberCheck.setChecked(false);
		}
		if (userSettings.getString("IsFingerPassword", "0").equals("1")) {
			fingerCheck.setChecked(true);
		}else{
			fingerCheck.setChecked(false);
		}
	}
	/**
	 * The first back press sets the shared flag, shows a toast and schedules a task built with
	 * this activity to run on a new Timer after 2000 ms. A press that arrives while the flag is
	 * still true finishes the activity.
	 */
	private void exitOnDoubleBack() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			new Timer().schedule(new SettingResetTask(this), 2000);
		} else {
			finish();
		}
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hardware acceleration is requested before super.onCreate and setContentView, so the
		// window flag is in place when the content view is created.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);	
		// This becomes the default handler for every thread in the process.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		context = this;
		// The store must be opened and loadServer run before initViews and syncCheckBoxes read
		// settings from it.
		userSettings = new PreferenceStore(this);
		userSettings.open();
		userSettings.loadServer();
		initViews();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnDoubleBack();
		}
		return false;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
	}
	
	@Override
	protected void onResume() {
		// A fresh receiver is made on each resume and removed in onPause, keeping registrations
		// paired.
		networkReceiver = new SettingNetworkReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, intentFilter);
		super.onResume();		
		// Runs on every resume, so flags changed on other screens appear when the user returns.
		syncCheckBoxes();
	}
		
}
