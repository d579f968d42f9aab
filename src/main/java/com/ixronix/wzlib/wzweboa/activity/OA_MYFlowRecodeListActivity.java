/*
 * Lists the flow instances the signed-in user started. onCreate loads the stored org info into
 * userInfo and sets up the views. Each onResume calls loadRecords, which shows a progress dialog
 * and requests the list for the user's org and username, passing the activity and the dialog to
 * FlowRecodeCallback. records is shared with the adapter and that callback.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.wzlib.wzweboa.LayoutIds;
import com.ixronix.wzlib.wzweboa.ResourceIds;
import com.ixronix.wzlib.wzweboa.config.PrefsStore;
import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.b.ProfileInfo;
import com.ixronix.wzlib.wzweboa.c.HttpRequestTask;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class OA_MYFlowRecodeListActivity  extends Activity {
	private TextView titleView;
	private ImageView backButton;
	private ImageView refreshButton;
	
	private ListView recordList;
	
	RecodeListAdapter recordAdapter;
	Context context;
	
	private JSONObject userInfo;
	String flowKey;
	ArrayList<ProfileInfo> records = new ArrayList<>();
	
	private PrefsStore userStore;
	
	private void initViews()
	{
		// When the stored text is empty or not valid JSON, userInfo stays the empty object set in
		// onCreate.
		String info = userStore.getOrgInfo();

		if (!AppUtils.isEmpty(info))
		{
			try
			{
				userInfo = new JSONObject(info);

			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		titleView = (TextView) findViewById(ResourceIds.titleText);
		titleView.setText("我发起的");
		backButton =  (ImageView) findViewById(ResourceIds.backImage);
		backButton.setOnClickListener( new FlowRecodeFinishClickListener( this ) );
		refreshButton = (ImageView) findViewById(ResourceIds.refreshImage);
		refreshButton.setOnClickListener( new FlowRecodeRefreshClickListener( this ) );
		recordList = (ListView) findViewById(ResourceIds.flowList);
		recordAdapter = new RecodeListAdapter(this);
		recordList.setAdapter(recordAdapter);
		recordList.setOnItemClickListener( new FlowRecodeItemClickListener( this ) );
	}
	
	final void loadRecords()
	{
		ProgressDialog dialog = new ProgressDialog(this.context,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		
		dialog.setTitle("正在获取数据...");
		dialog.show();
		
		// Both query values come from userInfo; for the empty object each becomes an empty string,
		// giving ?org=&username=.
		String url = ServerConfig.httpScheme + ServerConfig.ssoHost + "/ynjyflow/client/mypilist" +  "?org=" + userInfo.optString("org") + "&username=" + userInfo.optString("username");
		
		HttpRequestTask task = new HttpRequestTask();
		task.setResultListener(new FlowRecodeCallback(this, dialog)).doGet(url);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.flowList);
		context = this;
		flowKey = getIntent().getStringExtra("key");
		userStore = new PrefsStore(context);
		userStore.init();
		// userInfo is set to an empty object before initViews, so it is never null when
		// loadRecords reads it, even if no org info was stored.
		userInfo = new JSONObject();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetches again on each resume, including the first one after onCreate.
		loadRecords();
	}
}
