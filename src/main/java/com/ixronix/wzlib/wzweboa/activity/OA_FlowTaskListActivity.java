/*
 * Lists the tasks of one process instance, whose id comes from the piid intent extra, under a
 * title built from the title extra. onCreate reads the extras and the stored user info, then sets
 * up the views. onResume calls loadTasks, which shows a progress dialog and requests the task
 * list. The activity and the dialog are handed to TaskLoadCallback, and the tasks list and adapter
 * are reachable from that callback and the listeners.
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

public class OA_FlowTaskListActivity  extends Activity {
	private TextView titleView;
	private ImageView backButton;
	private ImageView refreshButton;
	
	private ListView taskList;
	
	private String processId;
	String username;
	FlowTaskListAdapter taskAdapter;
	Context context;
	
	JSONObject userInfo;

	/**
	 * Package-visible, so the adapter and listeners in this package can reach the loaded
	 * ProfileInfo entries.
	 */
	ArrayList<ProfileInfo> tasks = new ArrayList<>();
	
	private PrefsStore userStore;
	
	private void initViews()
	{
        String info = userStore.getOrgInfo();
		
		// Parsed only when the stored org info is not empty; a parse failure is printed and leaves
		// userInfo as the empty object from onCreate.
		if( !AppUtils.isEmpty(info) ) 
		{
			try {
				userInfo = new JSONObject(info);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		titleView = (TextView) findViewById(ResourceIds.titleText);
		titleView.setText( getIntent().getStringExtra("title") + "任务列表" );
		this.titleView.setTextSize(14);
		backButton =  (ImageView) findViewById(ResourceIds.backImage);
		backButton.setOnClickListener( new TaskBackListener( this ) );
		refreshButton = (ImageView) findViewById(ResourceIds.refreshImage);
		refreshButton.setOnClickListener( new TaskRefreshListener( this ) );
		taskList = (ListView) findViewById(ResourceIds.flowList);
		taskAdapter = new FlowTaskListAdapter(this);
		taskList.setAdapter(taskAdapter);
		taskList.setOnItemClickListener(new TaskItemClickListener( OA_FlowTaskListActivity.this ) );
	}
	
	
	final void loadTasks()
	{
		ProgressDialog dialog = new ProgressDialog(this.context,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		
		dialog.setTitle("正在获取数据...");
		dialog.show();
		
		String url = ServerConfig.httpScheme + ServerConfig.ssoHost + "/ynjyflow/client/taskinfolist?piid=" + processId;
		
		HttpRequestTask task = new HttpRequestTask();
		task.setResultListener(new TaskLoadCallback(this, dialog)).doGet(url);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.flowList);
		
		context = this;
		userStore = new PrefsStore(context);
		userStore.init();
		// processId must be read here, before onResume, because loadTasks builds its URL from it.
		processId = getIntent().getStringExtra("piid");
		username = getIntent().getStringExtra("username");
		userInfo = new JSONObject();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, which includes the first display right after onCreate.
		loadTasks();
	}
}
