/*
 * Main screen that, for an initialized session, shows two grids (the user's web systems and
 * supported function items) plus fixed shortcut tiles; otherwise it shows only a login prompt.
 * onCreate prepares the session and the whitelist of function ids, and initViews wires the grids,
 * counts unread notices and help documents from the cache, and requests function items. onResume
 * counts again and requests web systems. Replies arrive in WdfwDataCallback and
 * WebSystemsCallback, which fill funcItems and webSystems and refresh the adapters, while
 * WdfwHandler runs follow-up work on the main thread. Back must be pressed twice within two
 * seconds to exit.
 */
package com.ixronix.NewUI;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixronix.BaseMMActivity;
import com.ixronix.CrashHandler;
import com.ixronix.NotificationListActivity;
import com.ixronix.UserInfo;
import com.ixronix.config.AppConstants;
import com.ixronix.config.PreferenceStore;
import com.ixronix.friendcircle.FriendCircleListActivity;
import com.ixronix.http.HttpAsyncTask;
import com.google.zxing.activity.CaptureActivity;
import com.ixronix.stats.StatsReporter;
import com.ixronix.util.ImageLoader;
import com.ixronix.util.StringUtils;
import com.ixronix.wzlib.wzcontact.activity.ContactsNewActivity;
import com.ixronix.wzlib.wzcontact.sync.UpdateChecker;
import com.ixronix.wzlib.wzweboa.activity.OA_MainActivity;
import com.wizhe.jytusm.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WDFWActivity extends BaseMMActivity implements OnClickListener {

	Context context;
	UpdateChecker contactLoader;
	PreferenceStore session;
	private LinearLayout wdfwContainer;// 网点服务画面布局
	private TextView loginText;
	private RelativeLayout scanLayout, noticeLayout, helpLayout,loginLayout,
			contactsLayout, circleLayout,processLayout;
	private GridView mainGrid,wdfwGrid;
	
	/**
	 * Static unread counts, shared by all instances: -1 until a cache list has been read, then the
	 * number of entries whose read flag is false.
	 */
	public static int unreadNoticeCount = -1;
	public static int unreadHelpCount = -1;
	NbListAdapter mainAdapter;//我的服务
	WdfwListAdapter wdfwAdapter;//网点服务adapter

	ImageLoader appConfig;

	/**
	 * Filled by parseWebSystems; UserInfo is reused as a carrier: access token holds url, user
	 * name sysname, user code icon, phone number sysid and avatar URL ver.
	 */
	ArrayList<UserInfo> webSystems = new ArrayList<UserInfo>();//我的服务
	/**
	 * Filled by WdfwDataCallback; nickname holds funcid, address funcname and gender the icon key,
	 * and list position equals the grid position used by WdfwItemClickListener.
	 */
	ArrayList<UserInfo> funcItems = new ArrayList<UserInfo>();//网点服务

	String resultJson = null;
	/**
	 * Whitelist of function ids this screen can open; server items outside it are dropped.
	 */
	ArrayList funcIds = new ArrayList();//网点服务

	/**
	 * Static so ResetExitFlagTask can clear it; true during the two seconds after a first back
	 * press.
	 */
	static Boolean exitPending = false;

	/**
	 * Created when the activity object is constructed, so it is bound to that thread's looper and
	 * its messages run on the main thread.
	 */
	Handler handler = new WdfwHandler(this);

	/**
	 * Called only from onCreate in the initialized state, after session and context are set,
	 * because loadFuncItems reads the phone number and group code.
	 */
	private void initViews() {
		//我的服务初始化
		mainAdapter = new NbListAdapter(this);
		mainGrid=(GridView)findViewById(R.id.gridview);
		mainGrid.setAdapter(mainAdapter);
		mainGrid.setOnItemClickListener(new WdfwItemClickListener2(this));
		
		wdfwAdapter = new WdfwListAdapter(this);
		wdfwGrid=(GridView)findViewById(R.id.gridview_wdfw);
		wdfwGrid.setAdapter(wdfwAdapter);
		wdfwGrid.setOnItemClickListener(new WdfwItemClickListener(this));
		scanLayout = (RelativeLayout) findViewById(R.id.main_ll_saoyisao);
		noticeLayout = (RelativeLayout) findViewById(R.id.main_ll_tzgg);
		helpLayout = (RelativeLayout) findViewById(R.id.main_ll_help);
		contactsLayout = (RelativeLayout) findViewById(R.id.main_ll_txl);
		circleLayout = (RelativeLayout) findViewById(R.id.main_ll_gzq);
		processLayout = (RelativeLayout) findViewById(R.id.main_ll_lcgl);

		scanLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		contactsLayout.setOnClickListener(this);
		circleLayout.setOnClickListener(this);
		processLayout.setOnClickListener(this);

		// wdfwAdapter exists by now, so refreshCounts also notifies the function grid.
		refreshCounts();

		// 网点服务
		loadFuncItems();
	}

	/**
	 * Parses a web-systems reply into webSystems and returns its success flag; the list is cleared
	 * only on success, so a failed reply keeps the old entries, and malformed JSON is logged and
	 * returns false.
	 */
	final boolean parseWebSystems(String jsonStr) {
		boolean success=false;
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			success = jObject.optBoolean("success");
			Log.v("sysjson", jsonStr);
			if (success) {
				webSystems.clear();
				JSONArray jArray = jObject.optJSONArray("websystems");
				if (jArray != null && !jArray.equals("")) {
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject item = jArray.optJSONObject(i);
						UserInfo user = new UserInfo();
						user.setAccessToken(item.optString("url")); //显示访问服务器地址
						user.setUserName(item.optString("sysname"));
						user.setUserCode(item.optString("icon"));
						user.setPhoneNumber(item.optString("sysid"));
						user.setAvatarUrl(item.optString("ver"));
						webSystems.add(user);
					}
				}
				webSystems.size();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return success;
	}
	
	//获取网点服务数据
	private void loadFuncItems() {
		// The dialog is handed to WdfwDataCallback, which dismisses it first on every result.
		ProgressDialog mProgressDialog = new ProgressDialog(this, 5);
		mProgressDialog.setMessage("正在加载中...");
		mProgressDialog.show();
		// 加载数据
		String url = AppConstants.httpsPrefix + AppConstants.ssoHost
				+ AppConstants.ssoPortSuffix + "/"
				+ AppConstants.clientName
				+ "/servlet/home?_page=com.wz.FuncItems.getfuncs";

		// Phone number and group code go in the POST body via postSigned; loadWebSystems sends the
		// same two values as query parameters instead.
		Map<String, String> params = new HashMap<String, String>();
		params.put("sjhm", session.getPhoneNumber());
		params.put("jtbm", session.getGroupCode());
		new HttpAsyncTask().setResultListener(new WdfwDataCallback(this, mProgressDialog)).postSigned(url, params, context);
	}
	
	//加载我的服务地址
	private void loadWebSystems()
	{
		// 加载数据
		String url = AppConstants.httpsPrefix + AppConstants.ssoHost
				+ AppConstants.ssoPortSuffix + "/" +AppConstants.clientName
				+ "/servlet/home?_page=com.wz.ProxySys.getwebs&sjhm="+session.getPhoneNumber()+ "&jtbm=" + session.getGroupCode();
		// The reply goes to WebSystemsCallback, which calls parseWebSystems and refreshes
		// mainAdapter.
		new HttpAsyncTask().setResultListener(new WebSystemsCallback(this)).getSigned(url, context);
	}

	/**
	 * First press sets exitPending, shows a toast and schedules ResetExitFlagTask after 2000 ms; a
	 * second press before then finishes. Example: presses at 0 s and 1.5 s exit, while presses at
	 * 0 s and 2.5 s only show the toast twice.
	 */
	private void handleBackPress() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			new Timer().schedule(new ResetExitFlagTask(this), 2000);
		} else {
			finish();
		}
	}

	public void refreshCounts() {
		countUnread("1"); // 通知公告
		countUnread("2"); // 帮助文档

		// wdfwAdapter is null when the screen was built in the login state.
		if (wdfwAdapter != null)
			wdfwAdapter.notifyDataSetChanged();
	}

	/**
	 * Reads the cached JSON array for type tp and counts entries whose read flag is false or
	 * absent, since optBoolean defaults to false. An empty cache returns early and keeps the
	 * previous count. Example: [{read:true},{},{read:false}] gives 2.
	 */
	public void countUnread(String tp) {
		try {
			resultJson = StringUtils.readCache(tp, context);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (StringUtils.isEmpty(resultJson))
			return;

		// Reset only once the cache has content, so -1 keeps meaning no cached list has been read
		// yet.
		if (tp.equals("1"))
			unreadNoticeCount = 0;
		if (tp.equals("2"))
			unreadHelpCount = 0;
		// 计算未读数量
		try {
			JSONArray jarray = new JSONArray(resultJson);
			Log.v("jarraystr", jarray.toString());
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject item = jarray.optJSONObject(i);
				if (!item.optBoolean("read")) {
					if (tp.equals("1")) {
						unreadNoticeCount++;
					} else if (tp.equals("2")) {
						unreadHelpCount++;
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.v("counthelp", unreadHelpCount + "-----");
	}

	/**
	 * Handles the fixed shortcut tiles; notices and help open the same list activity, told apart
	 * by type 1 or 2, and any other id leaves intent null, so nothing starts.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.main_ll_saoyisao:
			intent = new Intent(context, CaptureActivity.class);
			break;
		case R.id.main_ll_tzgg:
			intent = new Intent(context, NotificationListActivity.class);
			intent.putExtra("type", "1");
			intent.putExtra("name", "通知公告");			
			break;
		case R.id.main_ll_txl:
			intent = new Intent(context, ContactsNewActivity.class);
			intent.putExtra("ishasBack", true);
			break;
		case R.id.main_ll_help:
			intent = new Intent(context, NotificationListActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("name", "帮助文档");
			break;
		case R.id.main_ll_gzq:
			intent = new Intent(context, FriendCircleListActivity.class);
			break;
		case R.id.main_ll_lcgl:
			intent = new Intent(context, OA_MainActivity.class);
			intent.putExtra("sjhm", session.getPhoneNumber());
			break;
		}
		if (intent != null)
			startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Installed before any other setup, so later uncaught exceptions on any thread of the
		// process go to CrashHandler.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
		setContentView(R.layout.activity_wdfw);
		
		context=this;
		// Opened and loaded here because initViews and its requests read the phone number and
		// group code from the session.
		session = new PreferenceStore(this);
		session.open();
		session.loadServer();
		// Order does not matter: WdfwDataCallback checks membership with contains.
		funcIds.add("func_scan");// 扫一扫
		funcIds.add("func_tzgg");// 通知公告
		funcIds.add("func_bzwd"); // 帮助文档
		funcIds.add("func_txl"); // 通讯录
		funcIds.add("func_gzq"); // 朋友圈
		funcIds.add("func_lcgl"); // 流程管理

		appConfig = ImageLoader.getInstance();

		loginLayout= (RelativeLayout) findViewById(R.id.rel_login);
		wdfwContainer = (LinearLayout) findViewById(R.id.ll_wdfw);
		
		// Only the initialized state builds the grids and loads data; otherwise the tiles and
		// grids are never wired.
		if(session.getInitialized()){
			wdfwContainer.setVisibility(View.VISIBLE);
			loginLayout.setVisibility(View.GONE);
			initViews();
		}else{//未认证，显示登录页面
			wdfwContainer.setVisibility(View.GONE);
			loginLayout.setVisibility(View.VISIBLE);
			loginText = (TextView) findViewById(R.id.tv_login);
			loginText.setOnClickListener(new LoginClickListener(this));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			handleBackPress();
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(session.getInitialized()){//已登录
			context = this;
			session = new PreferenceStore(this);
			session.open();
			session.loadServer();
			refreshCounts();
			StatsReporter.report(context);
			loadWebSystems();
		}
	}
}
