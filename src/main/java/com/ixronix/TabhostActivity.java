/*
 * Hosts the three-tab main screen. onCreate loads settings, adds the index, in-system and settings
 * tabs as child activities, builds the banner pager and tab buttons, then subscribes push channels
 * and saves installation details in the background. updateTabState recolours the tab buttons and
 * shows or hides the banner by the current tab tag, so the tags given in onCreate must match the
 * ones it tests. A connectivity receiver lives between onResume and onPause. Two back presses
 * exit, first clearing any lock flag whose pin is empty.
 */
package com.ixronix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.PushService;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.util.ImageLoader;
import com.wizhe.jytusm.R;

import java.util.ArrayList;
import java.util.Timer;

public class TabhostActivity extends TabActivity {
	/**
	 * Image views shown by the banner pager; loadBanner clears and refills this list.
	 */
	ArrayList bannerViews = new ArrayList();
	private ArrayList bannerItems = new ArrayList();
	ViewPager bannerPager;
	private ImageLoader imageLoader;
	PreferenceStore userSettings;
	VersionChecker updateChecker;
	private SharedPreferences prefs;
	boolean loggedIn;
	Context context;
	private StartupInfoLoader  bannerSource;
	TabHost tabHost;

	TabhostNetworkReceiver connectivityReceiver;

	Handler messageHandler = new TabhostInitHandler(this);
	public Handler autoScrollHandler = new TabhostSlideHandler(this);
	BannerPagerAdapter bannerAdapter;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards each result to the current child tab activity when it implements
		// ActivityResultCallback, then still passes it to the superclass.
		Activity activity = getCurrentActivity();
		if (activity instanceof ActivityResultCallback) {
			((ActivityResultCallback) activity).handleResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 点击页卡切换
	 * */
	private void updateTabState() {
		Log.v("initTag", tabHost.getCurrentTabTag());
		tabLabel1.setTextColor(getResources().getColor(R.color.blank_color));
		tabLabel2.setTextColor(getResources().getColor(R.color.blank_color));
		tabLabel3.setTextColor(getResources().getColor(R.color.blank_color));
		TextView activeTab;
		// "tab_setting" hides the banner and title bar. "tabinsystem" and every other tag,
		// including "tabindex", show them. In each case the matching icon switches to its pressed
		// image.
		if (tabHost.getCurrentTabTag().equals("tab_setting")) {
			bannerLayout.setVisibility(View.GONE);
			titleLayout.setVisibility(View.GONE);
			tabIcon1.setImageResource(R.drawable.indexjy);
			tabIcon2.setImageResource(R.drawable.insys);
			tabIcon3.setImageResource(R.drawable.wodepress);
			activeTab = tabLabel3;
		} else if (tabHost.getCurrentTabTag().equals("tabinsystem")) {
			bannerLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			tabIcon1.setImageResource(R.drawable.indexjy);
			tabIcon2.setImageResource(R.drawable.insyspress);
			tabIcon3.setImageResource(R.drawable.wode);
			activeTab = tabLabel2;
		} else {
			bannerLayout.setVisibility(View.VISIBLE);
			titleLayout.setVisibility(View.VISIBLE);
			tabIcon1.setImageResource(R.drawable.indexpress);
			tabIcon2.setImageResource(R.drawable.insys);
			tabIcon3.setImageResource(R.drawable.wode);
			activeTab = tabLabel1;
		}
		// All three labels were reset to the blank colour above, so only the current tab's label
		// ends up green.
		activeTab.setTextColor(getResources().getColor(
				R.color.new_green));
	}
	
	//加载
	 private void loadBanner() {
		 // The list from parseStartupPics replaces the field. Clearing bannerViews before filling
		 // it keeps a repeated call from stacking old views.
		 bannerItems = bannerSource.parseStartupPics();
		 bannerViews.clear();
		 if (bannerItems != null && bannerItems.size()>0) {
				
			 // One view per picture: it shows the placeholder until imageLoader fills it from
			 // basePath followed by picName.
			 for (int i = 0; i <bannerItems.size(); i++) {
				 ImageView bannerView = new ImageView(context);
				 ViewGroup.LayoutParams params2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT); 
				 bannerView.setLayoutParams(params2);
				 bannerView.setImageResource(R.drawable.center_info_title_imge);
				 bannerViews.add(bannerView);
				 String url = ((StartupPicInfo) bannerItems.get(i)).getBasePath()+((StartupPicInfo) bannerItems.get(i)).getPicName();
				 imageLoader.displayImage(url,bannerView);
				 bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
			 }
		 }else {		
			 ImageView bannerView = new ImageView(context);
			 bannerView.setScaleType(ImageView.ScaleType.FIT_XY);				
			 bannerView.setImageResource(R.drawable.center_info_title_imge);
			 bannerViews.add(bannerView);			
		 }
	 }
    
	RelativeLayout bannerLayout;
	RelativeLayout titleLayout;
	private TextView titleView;
	
	
	RelativeLayout networkLayout;
	
	private void exitOnDoubleBack() {
		// The first press only sets the shared flag and schedules a task built with this activity
		// after 2000 ms. Unlike SettingActivity, no toast is shown.
		if (!exitPending) {
			exitPending = true;
			new Timer().schedule(new TabhostResetTask(this), 2000);
		} else {
			// finish() only requests closing, so the lines after it still run. A lock flag set to
			// "1" whose stored pin is empty is turned back to "0" in the "params" preferences.
			finish();
			
			if (userSettings.getString("IsGesturePassword", "0").equals("1") && userSettings.getGesturePwd().equals("")) {
				prefs.edit().putString("IsGesturePassword", "0").commit();
			}
			
			if (userSettings.getString("IsNumberPassword", "0").equals("1")&& userSettings.getNumberPwd().equals("")) {
				prefs.edit().putString("IsNumberPassword", "0").commit();
			}
		}
	}
	
	/**
	 * Does nothing unless loggedIn. When the update setting is "1", it climbs getParent() to the
	 * root activity for the VersionChecker. It then requests startup and advert info through a new
	 * loader.
	 */
	final void checkUpdates() {
		if (loggedIn) {
			if (userSettings.getUpdateApp().equals("1")) {
				Activity activity = this;
				while (activity.getParent() != null) {
					activity = activity.getParent();
				}
				updateChecker = new VersionChecker(activity, "1");
				updateChecker.requestVersion();				
			}
			StartupInfoLoader sLoader = new StartupInfoLoader(context, "");
			sLoader.requestStartupInfo();
			sLoader.requestAdvertInfo();
			
		}
	}
	
	TextView tabLabel1;
	TextView tabLabel2;
	TextView tabLabel3 ;
    LinearLayout tabLayout1;
	LinearLayout tabLayout2;
	LinearLayout tabLayout3;
	ImageView tabIcon1;
	ImageView tabIcon2 ;
	ImageView tabIcon3;
	void initViews() {
		// Runs before the views below are looked up, and needs imageLoader and bannerSource from
		// onCreate.
		loadBanner();
		titleView=(TextView) findViewById(R.id. tv_title);
		titleView.setText("欢迎"+userSettings.getRealName());
		bannerLayout = (RelativeLayout) findViewById(R.id.rl_vp);
		titleLayout = (RelativeLayout) findViewById(R.id.rl_biaoti);
		tabLayout1 = (LinearLayout) findViewById(R.id.main_ll_button1);
		tabLayout2 = (LinearLayout) findViewById(R.id.main_ll_button2);
		tabLayout3 = (LinearLayout) findViewById(R.id.main_ll_button3);
		tabIcon1 = (ImageView) findViewById(R.id.radio_button1);
		tabIcon2 = (ImageView) findViewById(R.id.radio_button2);
		tabIcon3 = (ImageView) findViewById(R.id.radio_button3);
		tabLabel1 = (TextView) findViewById(R.id.main_tv_button1);
		tabLabel2 = (TextView) findViewById(R.id.main_tv_button2);
		tabLabel3 = (TextView) findViewById(R.id.main_tv_button3);
		networkLayout = (RelativeLayout) findViewById(R.id.rel_net);
		networkLayout.setOnClickListener(new NetworkClickListener(this));
		//添加监听
		View.OnClickListener tabListener = new TabSwitchListener(this);
		tabIcon1.setOnClickListener(tabListener);
		tabIcon2.setOnClickListener(tabListener);
		tabIcon3.setOnClickListener(tabListener);
		tabLabel1.setOnClickListener(tabListener);
		tabLabel2.setOnClickListener(tabListener);
		tabLabel3.setOnClickListener(tabListener);
		tabLayout1.setOnClickListener(tabListener);
		tabLayout2.setOnClickListener(tabListener);
		tabLayout3.setOnClickListener(tabListener);
		//初始化pager
		bannerPager = (ViewPager) findViewById(R.id.cvp_viewpager);
		// 获得手机的宽度
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				(int) (width / 16.0 * 6.0));
		bannerLayout.setLayoutParams(linearParams);
		bannerAdapter = new BannerPagerAdapter(this);
		bannerPager.setAdapter(bannerAdapter);
		// The first auto-scroll message goes to autoScrollHandler after 5000 ms.
		autoScrollHandler.sendEmptyMessageDelayed(0, 5000);
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		this.setContentView(R.layout.tabhost);
		context = this;
		userSettings = new PreferenceStore(this);
		userSettings.open();
		userSettings.loadServer();
		prefs = getApplicationContext().getSharedPreferences("params", Context.MODE_PRIVATE);
		imageLoader = ImageLoader.getInstance();
		bannerSource = new StartupInfoLoader(this, "");
		tabHost = getTabHost();
		// 创建tab        
		tabHost.addTab(tabHost
				.newTabSpec("tabindex")
				.setIndicator("tabindex")
				.setContent(
						new Intent(this, IndexCenterActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("tabinsystem")
				.setIndicator("tabinsystem")
				.setContent(
						new Intent(this, InSystemActivity.class)));
		tabHost.addTab(tabHost
				.newTabSpec("tab_setting")
				.setIndicator("tab_setting")
				.setContent(
						new Intent(this, SettingActivity.class)));
		// Must follow the setup of userSettings, context, imageLoader and bannerSource, which
		// initViews and loadBanner read.
		initViews();
		TabhostActivity.tabsReady = true;
		AppConstants.lastValue =getPackageName();
		
        try {
        	// The versionCode of this package, stored as a string and later sent as appVersion in
        	// the installation data.
        	AppConstants.noSelectionId = String.valueOf(getPackageManager().getPackageInfo(
        			 AppConstants.lastValue, 0).versionCode);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        PushService.setDefaultPushCallback(this, WelcomejytActivity.class);
        // Each channel joins a fixed prefix to the stored phone number, group code or org code,
        // and opens WelcomejytActivity.
        PushService.subscribe(this, "CH"+userSettings.getPhoneNumber(), WelcomejytActivity.class);
        PushService.subscribe(this, "JT"+userSettings.getGroupCode(), WelcomejytActivity.class);
        PushService.subscribe(this, "JG"+userSettings.getOrgCode(), WelcomejytActivity.class);
        PushService.setNotificationIcon(R.drawable.ic_contactsplus);
	    AVInstallation.getCurrentInstallation().put("appName", AppConstants.lastValue); 
	    AVInstallation.getCurrentInstallation().put("appVersion", AppConstants.noSelectionId); 
	    AVInstallation.getCurrentInstallation().put("appDisplayName", "云南教育云"); 
	    AVInstallation.getCurrentInstallation().put("phoneVersion", android.os.Build.VERSION.RELEASE); 
	    AVInstallation.getCurrentInstallation().put("phoneModel",  android.os.Build.MODEL); 
	    AVInstallation.getCurrentInstallation().saveInBackground(new InstallationSaveCallback(this));
		
		Thread readyThread = new Thread(new TabhostReadyRunnable(this));
		readyThread.start();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		System.out.println("keydonw");
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitOnDoubleBack();
		}
		return false;
	}
	
	@Override
	protected void onPause() {	
		super.onPause();
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
		}
	}
	
	@Override
	protected void onResume() {	
		updateTabState();		
		// A new receiver on each resume, paired with unregisterReceiver in onPause.
		connectivityReceiver = new TabhostNetworkReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, intentFilter);		
		super.onResume();
	}	
	
	@Override
	protected void onStop() {		
		super.onStop();
	}

	/**
	 * Static, so it is shared by all instances and separate from the flag in SettingActivity.
	 */
	static Boolean exitPending = false;
	/**
	 * Set true once onCreate has added the tabs and built the views; nothing in this class resets
	 * it.
	 */
	public static boolean tabsReady = false;
}
