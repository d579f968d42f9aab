/*
 * Lists the user's sent or received office documents and lets the user sign or forward them
 * through HTTP posts to the flow server. The "type" extra picks the mode. onCreate reads the mode
 * and the username, builds the views, then calls loadList. Each load sends the last item's aid, so
 * the list grows page by page. Forwarding returns from a member chooser with request code 99; the
 * chosen accounts' tokens become a comma list that is posted with the stored piid. Each request
 * shows a progress dialog, which is handed to the matching callback.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.wzlib.wzweboa.LayoutIds;
import com.ixronix.wzlib.wzweboa.ResourceIds;
import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.b.AccountInfo;
import com.ixronix.wzlib.wzweboa.c.HttpRequestTask;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class OA_OfficeFile_ActivityList extends Activity {
	private ImageView backButton;
	private TextView titleView;
	private ListView listView;
	
	/**
	 * Send or Receive; any other value leaves the title unset and makes loadList post to an empty
	 * URL.
	 */
	ListMode listType;
	/**
	 * Loaded documents in server order; the last one's aid is the paging cursor that loadList
	 * sends.
	 */
	ArrayList<JSONObject> items = new ArrayList<>();
	Context context;
	FileListAdapter adapter;
	String username;
	boolean hasMore = false;
	String piid;				// 流程实例的id，转发时用

	/**
	 * Must run after listType is set, because the title depends on it; every listener built here
	 * holds this activity.
	 */
	private void initViews() {
	    backButton = (ImageView) findViewById(ResourceIds.backButton);
	    titleView = (TextView) findViewById(ResourceIds.titleText);
	    listView = (ListView) findViewById(ResourceIds.listView);
	    
	    if(listType == ListMode.Send) {
	    	titleView.setText("我的发文");
	    } else if(listType == ListMode.Receive) {
	    	titleView.setText("我的收文");
	    }
	    
	    adapter = new FileListAdapter(this);
	    listView.setAdapter(adapter);
	    
	    listView.setOnScrollListener(new OfficeFileScrollListener(this));
		listView.setOnItemClickListener(new FileItemClickListener(this));
		backButton.setOnClickListener(new CloseClickListener(this));
	}

	// 签收文件
	void signDocuments(String aids, int position) {
		// The dialog and the list position are handed to ReceiveCallback with the request.
		String url = ServerConfig.serverUrl + ServerConfig.contextPath + "/ynjyflow/ynjyclient/sign";
		HashMap params = new HashMap();
		params.put("aids", aids);
		params.put("username", username);
		ProgressDialog dialog = new ProgressDialog(context, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		dialog.setTitle("正在获签收...");
		dialog.show();
		new HttpRequestTask().setResultListener(new ReceiveCallback(this, dialog, position)).doPost(url, params);
	}
	
	// 转发文件
	private void transferDocuments(String receivers, String instanceId) {
		String url = ServerConfig.serverUrl + ServerConfig.contextPath + "/ynjyflow/ynjyclient/transfer";
		HashMap params = new HashMap();
		params.put("piid", instanceId);
		params.put("username", username);
		// receivers is the comma list built in onActivityResult; the "" + turns a null into the
		// text "null".
		params.put("recvusernames", "" + receivers);
		ProgressDialog dialog = new ProgressDialog(context, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		dialog.setTitle("正在转发...");
		dialog.show();
		new HttpRequestTask().setResultListener(new ForwardCallback(this, dialog)).doPost(url, params);
	}
	
	// 下载文档数据列表
	final void loadList() {
		ProgressDialog dialog = new ProgressDialog(context, ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		dialog.setTitle("正在获取数据...");
		dialog.show();
		// Stays empty when listType is neither mode.
		String url = "";
		if(listType == ListMode.Send) {
			url = ServerConfig.serverUrl + ServerConfig.contextPath + "/ynjyflow/ynjyclient/mysendlist";
		} else if(listType == ListMode.Receive) {
			url = ServerConfig.serverUrl + ServerConfig.contextPath + "/ynjyflow/ynjyclient/myrecvlist";
		}

		Log.e("url", url);
		Log.e("username", username);
		HashMap params = new HashMap();
		params.put("username", username);
		// With no items the first page is requested; otherwise, if the last item has aid 42, the
		// next post carries aid=42.
		if(items.size() > 0) {
			JSONObject lastItem = items.get(items.size()-1);
			params.put("aid", lastItem.optString("aid"));
		}
		new HttpRequestTask().setResultListener(new ListLoadCallback(this, dialog)).doPost(url, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {	// 接收选择的转发人员列表
		super.onActivityResult(requestCode, resultCode, data);
		// 99 is the member chooser's request code, and its "list" extra holds AccountInfo objects.
		if (RESULT_OK == resultCode && requestCode == 99) {
			ArrayList selectedUsers = (ArrayList) data.getSerializableExtra("list");
			String recvusernames = "";
			// Joins the tokens with commas and no trailing comma, so tokens a, b, c give "a,b,c";
			// an empty selection gives "", which is still posted.
			for(int i=0; i<selectedUsers.size(); i++) {
				AccountInfo account = (AccountInfo)selectedUsers.get(i);
				recvusernames = recvusernames + account.getToken() + (i == selectedUsers.size()-1 ? "" : ",");
			}
			// Strips the current user's whole token from the receivers, so a token that only starts
			// with the user's name stays. A leading match removes "user," and any other match removes
			// ",user"; a list holding only the user is left unchanged because neither pattern matches.
			if(("," + recvusernames + ",").contains("," + username + ",")) {
				if(recvusernames.startsWith(username + ",")) {
					recvusernames = recvusernames.substring(username.length() + 1);
				} else {
					recvusernames = (recvusernames + ",").replace("," + username + ",", ",");
					recvusernames = recvusernames.substring(0, recvusernames.length() - 1);
				}
			}
			// Sends the piid field as it stands, so it must be set before the chooser is started.
			transferDocuments(recvusernames, piid);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.officeFileList);
		context = this;
		// A missing extras bundle throws here, and "type" must hold a ListMode.
		listType = (ListMode) getIntent().getExtras().get("type");
		username = getIntent().getExtras().getString("username");
		
		// initViews needs listType and loadList needs username, so both extras are read first.
		initViews();
		loadList();
	}
}
