/*
 * Home screen of the flow module. It takes the module name, flow key, username and phone from the
 * intent, resolves the current user's role record, and loads the flow list, the pending task count
 * and the unsigned count. loadUserInfo uses the cached role data in PrefsStore when it is present
 * and matches the stored phone; otherwise it asks the server through UserRoleCallback. currentUser
 * is the shared state, and every request URL takes its org or username from it. It starts as an
 * empty JSONObject, and the count fetches run again each time the screen resumes.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixronix.wzlib.wzweboa.LayoutIds;
import com.ixronix.wzlib.wzweboa.ResourceIds;
import com.ixronix.wzlib.wzweboa.config.PrefsStore;
import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.c.HttpRequestTask;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OA_MainActivity extends Activity {
	RelativeLayout messageLayout;
	RelativeLayout taskLayout;
	RelativeLayout roleLayout;
	RelativeLayout profileLayout;
	RelativeLayout roleSwitchLayout;
	
	private TextView unsignedCountView;
	TextView taskCountView;
	
	Context context;
	PrefsStore userStore;
	JSONObject currentUser;
	
	private ImageView backButton;
	
	String flowKey;
	TextView nameView;
	private TextView titleView;
	TextView roleView;
	private TextView nameHeaderView;
	String moduleName;
	private String username;
	
	ArrayList flowItems = new ArrayList();
	JSONArray roleList;
    
    /**
     * The same object as this activity, set in onCreate; loadUserInfo checks isFinishing on it
     * before dismissing its dialog.
     */
    Activity activity;
    
    private String phoneNumber;


    /**
     * One listener instance is attached to every menu view in initViews.
     */
    private View.OnClickListener clickListener = new MainMenuClickListener( this );
	
	/**
	 * Empty key, name and username values are replaced with empty strings, while the phone is
	 * saved to the store as received. This must run after context is set, because PrefsStore is
	 * built from it.
	 */
	private void initData() 
	{	
		flowKey = getIntent().getStringExtra("key");
		moduleName = getIntent().getStringExtra("name");
		username = getIntent().getStringExtra("username");
		phoneNumber = getIntent().getStringExtra("sjhm");
		
		if(AppUtils.isEmpty(moduleName) )
		{
			moduleName = "";
		}
		
		if(AppUtils.isEmpty(flowKey) )
		{
			flowKey = "";
		}
		
		if(AppUtils.isEmpty(username) )
		{
			username = "";
		}
	
		userStore = new PrefsStore(context);
		userStore.init();	
		userStore.savePhone(phoneNumber);	
		currentUser = new JSONObject();
	}
	
	
	@SuppressLint("NewApi")
	void showFlowChooser( JSONArray data )
	{
		Log.e("showAlertList", "data:" + data.length());
		
		if( ! AppUtils.isEmpty(flowKey) ) {
			for( int i = 0; i < data.length(); i++ )
			{
				JSONObject obj = data.optJSONObject(i);
				if( flowKey.equals( obj.optString("KEY_") ) )
				{
					startFlow(obj);
					return;
				}
			}
		}
		
		int nLen = data.length();
		ArrayList items = new ArrayList();		
		String[] list = new String[nLen];
		
		for( int i = 0; i < nLen; i++ )
		{
			JSONObject obj = data.optJSONObject(i);
			items.add(obj);
			list[i] = obj.optString("NAME_");
		}
		AlertDialog dialog = new AlertDialog.Builder(context,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT ).setItems(list, new MainFlowItemClickListener( this, items ) ).create();
		dialog.show();
	}
		
	
	void startFlow( JSONObject obj )
	{
		String url = ServerConfig.httpScheme + ServerConfig.ssoHost + "/ynjyflow/" + obj.optString("KEY_") +"/chkstart?username="+currentUser.optString("username");
		
		HttpRequestTask task = new HttpRequestTask();
		task.setResultListener(new StartFlowCallback( this,obj )).doGet(url);
	}
	
	
	/**
	 * The cached path needs stored org info, stored roles and bForceLoadFromServer set to false.
	 * Zero roles show an alert wired to MainExitOnDismissListener. One role removes roleView's
	 * click handler, and more than one adds a switch hint. The dialog is dismissed and the method
	 * returns only when the stored phone equals currentUser's sjhm or when parsing throws. Every
	 * other case falls through to the server request.
	 */
	void loadUserInfo( boolean bForceLoadFromServer ) 
	{
		ProgressDialog dialog = new ProgressDialog(this.context,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		 
		dialog.setTitle("正在获取数据...");
		dialog.show();
		
		// Prefixing with an empty string turns a null stored phone into the text null, so the
		// equals call below does not throw.
		String phonenumber = "" + userStore.getPhone();		
		String info = userStore.getOrgInfo(); 
		String roles = userStore.getOrgInfoArr();
		
		if( ! AppUtils.isEmpty(info) && ( bForceLoadFromServer == false) && ( !AppUtils.isEmpty(roles)) )		
		{
		   try {		
				currentUser = new JSONObject(info);		
				
				if( ! AppUtils.isEmpty( roles ) )					    
				{
					JSONArray roleArray = new JSONArray(roles);   
					
					if( ! AppUtils.isEmpty(username) )
					{
					    for( int i = 0; i < roleArray.length(); i++ )
						{
						   JSONObject obj = roleArray.optJSONObject(i);
						
						   if( username.equals( obj.optString( "username" ) ) ) {
								// The loop does not break, so when usernames repeat the later
								// entry wins; the object is copied through its string form.
								currentUser = new JSONObject( obj + "" );
							}
														
					   }
					}
				
					if( roleArray.length() == 0 ) 
					{	
						AppUtils.showAlert(context, "您还未开通" + moduleName + "功能，请联系管理员", new MainExitOnDismissListener( this ) );
					} else if( roleArray.length() == 1 ) 
					{
						roleView.setText("职务:" + currentUser.optString("orgname") + "  " + currentUser.optString("role"));
						roleView.setOnClickListener(null);
					} else {
						roleView.setText("职务:" + currentUser.optString("orgname") + "  " + currentUser.optString("role") + "        点击切换");
					}
					
				}
			   if(  phonenumber.equals( currentUser.optString("sjhm") ) ) 
					{					    
						if( !activity.isFinishing() ){
			                dialog.dismiss(); 
						}
						return;			
					} 
			   
			} catch (Exception e) {
				e.printStackTrace();
				
				if( !activity.isFinishing() ){
	                dialog.dismiss(); 
				}
				
				return;
			}		
	 }
		
	  // The server lookup is keyed by the stored phone, and UserRoleCallback receives the dialog,
	  // which is still showing.
	  String url = ServerConfig.httpScheme + ServerConfig.ssoHost +"/ynjyflow/client/getuserinfo/?sjhm=" + userStore.getPhone();
	  HttpRequestTask task = new HttpRequestTask();
	  task.setResultListener(new UserRoleCallback(this, dialog)).doGet(url);
	 
	}
	
	
	private void initViews()
	{	
		backButton =  (ImageView) findViewById(ResourceIds.backImage);
		backButton.setOnClickListener( new MainExitClickListener( this ) );
		
		nameHeaderView = (TextView) findViewById(ResourceIds.nameHeaderText);
		titleView = (TextView) findViewById(ResourceIds.titleText);
		nameView = (TextView) findViewById(ResourceIds.nameText);
		
		messageLayout = (RelativeLayout) findViewById(ResourceIds.messageLayout);
		taskLayout = (RelativeLayout) findViewById(ResourceIds.taskLayout);
		roleLayout = (RelativeLayout) findViewById(ResourceIds.roleLayout);
		roleView = (TextView) findViewById(ResourceIds.roleText);
		roleSwitchLayout = (RelativeLayout) findViewById(ResourceIds.roleSwitchLayout);
		profileLayout = (RelativeLayout) findViewById(ResourceIds.profileLayout);
		
		unsignedCountView = (TextView) findViewById(ResourceIds.unsignedCountText); 
		taskCountView = (TextView) findViewById(ResourceIds.taskCountText);
		
		// The message and role blocks start hidden, though their listeners are still attached
		// below.
		messageLayout.setVisibility(View.GONE);
		roleLayout.setVisibility(View.GONE);
		
		messageLayout.setOnClickListener( clickListener );
		taskLayout.setOnClickListener( clickListener );
		roleLayout.setOnClickListener( clickListener);
		findViewById(ResourceIds.receive_file).setOnClickListener( clickListener );
		findViewById(ResourceIds.send_file).setOnClickListener( clickListener );
		roleView.setOnClickListener( clickListener);
		roleSwitchLayout.setOnClickListener( clickListener );
		profileLayout.setOnClickListener( clickListener );
		
	    titleView.setText( "" + moduleName );
	    	
    	// The header keeps its layout text when moduleName is empty.
    	if( ! AppUtils.isEmpty( moduleName ) ) {
    		nameHeaderView.setText( "" + moduleName );
    	}
	}
	
	final void loadFlowList() 
	{
		// Uses whatever currentUser holds at call time; if it is still the empty object from
		// initData, org is sent empty.
		if( currentUser == null)
		{
			AppUtils.showToast(context, "getFlowList null");
			return;
		}
		
		String url = ServerConfig.httpScheme + ServerConfig.ssoHost + "/ynjyflow/client/flowlist/" +  "?org=" + currentUser.optString("org");
		
		HttpRequestTask task = new HttpRequestTask();
		task.setResultListener(new BlockVisibilityCallback( this )).doGet(url);
	}
	
	
	private void loadUnsignedCount()
	{
		String url = ServerConfig.httpScheme + ServerConfig.ssoHost
				+ "/ynjyflow/ynjyclient/myunsignum?username=" + currentUser.optString("username");

		HashMap params = new HashMap();
		params.put("username", username);
		
		HttpRequestTask task = new HttpRequestTask();
		task.setResultListener(new UnreadCountCallback( this )).doGet(url);
	}
	
	
	private void loadTaskList()
	{
		ProgressDialog dialog = new ProgressDialog(this.context,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		
		dialog.setTitle("正在获取数据...");
		dialog.show();
		
		String url = ServerConfig.httpScheme + ServerConfig.ssoHost + "/ynjyflow/client/mytasklist?username=" + currentUser.optString("username");
		
		HttpRequestTask task = new HttpRequestTask();
		task.setResultListener(new TodoCountCallback( this, dialog)).doGet(url);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.main);
		this.context = this;
        this.activity = (Activity) context;
		
		// Order matters: context must be set before initData builds the store, and initViews must
		// run before loadUserInfo, which writes to roleView.
		initData();
		initViews();
		loadUserInfo( false );
		loadFlowList();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Both counts are fetched again on every resume, including the first, which comes after
		// onCreate has started the user and flow requests.
		loadTaskList();
		loadUnsignedCount();
	}
	
	

}
