/*
 * Shows an organization tree fetched from the server as a flat list of group rows, with the
 * members of at most one group listed under it, and returns the chosen members to the caller.
 * loadTree requests the tree for the username from the intent. treeData, displayItems, selectedIds
 * and memberById are shared with the adapter, the listeners and the load callback. buildTree and
 * collapseNode rebuild displayItems in place and refresh the adapter. confirmSelection maps
 * selectedIds to AccountInfo values through memberById and finishes with RESULT_OK.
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
import com.ixronix.wzlib.wzweboa.b.ResponseInfo;
import com.ixronix.wzlib.wzweboa.c.HttpRequestTask;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class OAWeb_ChoiceMember_Activity extends Activity 
{
	private TextView confirmButton;
	private ImageView backButton;
	private TextView  titleView;
	private ListView memberList;
	ChoiceMemberAdapter adapter;
	Context context;

	ArrayList items = new ArrayList();
	ArrayList displayItems = new ArrayList();
	
	private String username;
	JSONArray treeData = new JSONArray();
	/**
	 * Ids of the picked members; confirmSelection looks each one up in memberById and casts the
	 * value to AccountInfo.
	 */
	HashSet selectedIds = new HashSet();
	HashMap memberById = new HashMap();

	private void initViews()
	{
		confirmButton = (TextView) findViewById(ResourceIds.confirmText);
		backButton =  (ImageView) findViewById(ResourceIds.backImage);
		titleView = (TextView) findViewById(ResourceIds.titleText);
		
		memberList = (ListView) findViewById(ResourceIds.memberList);

		adapter = new ChoiceMemberAdapter(this);
		memberList.setAdapter(adapter);
		memberList.setOnItemClickListener(new MemberItemClickListener(this));
		backButton.setOnClickListener(new CloseClickListener2(this));
		confirmButton.setOnClickListener(new SubmitClickListener(this));
	}

	/**
	 * Rebuilds displayItems from treeData, opening only the group whose id equals parentId. An
	 * entry with isParent false, or a group, stores its name as message and its id as url. A group
	 * also sets valid and keeps its child count as status code, and success is true only for the
	 * opened group. For example, groups A with 2 children and B with 3, built with A's id, give
	 * the rows A, A1, A2, B.
	 */
	final void buildTree(String parentId)
	{
		displayItems.clear();
		for (int i = 0; i < treeData.length(); i++)
		{
			JSONObject obj = treeData.optJSONObject(i);

			if (!obj.optBoolean("isParent"))
			{
				ResponseInfo info = new ResponseInfo();
				info.setValid(false);
				info.setStatusCode(0);
				info.setMessage(obj.optString("name"));
				info.setUrl(obj.optString("id"));

				info.setReady(false);
				info.setSuccess(false);
				displayItems.add(info);
			} else
			{
				JSONArray children = obj.optJSONArray("children");

				ResponseInfo info = new ResponseInfo();
				info.setValid(true);
				info.setStatusCode(children.length());
				info.setMessage(obj.optString("name"));
				info.setUrl(obj.optString("id"));

				if (obj.opt("id").equals(parentId))
				{
					info.setSuccess(true);
					displayItems.add(info);

					for (int j = 0; j < children.length(); j++)
					{
						JSONObject child = children.optJSONObject(j);

						// Each member row carries an AccountInfo built from the child's id, name,
						// sjhm and username keys, and has ready set to true.
						AccountInfo account = new AccountInfo();
						account.setUserId(child.optString("id"));
						account.setNickname(child.optString("name"));
						account.setAvatar(child.optString("sjhm"));
						account.setToken(child.optString("username"));

						ResponseInfo childInfo = new ResponseInfo();
						childInfo.setReady(true);
						childInfo.setAccount(account);

						displayItems.add(childInfo);
					}
				} else
				{
					info.setSuccess(false);
					displayItems.add(info);
				}
			}
		}

		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * An empty selection shows a toast and leaves the screen open; otherwise the list goes back to
	 * the caller under the extra key list.
	 */
	final void confirmSelection()
	{
		Iterator iterator = selectedIds.iterator();
		ArrayList list = new ArrayList();
		
		while( iterator.hasNext() )
		{
			String id = (String) iterator.next();
			list.add( (AccountInfo) memberById.get(id));
		}
		
		if( list.size() == 0 )
		{
			AppUtils.showToast(this.context, "您还未选择人员");
		}else {
			Intent intent = new Intent();
			intent.putExtra("list",list);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}

	}

	/**
	 * Drops every row that has ready set and a url equal to nodeId, and clears success on the row
	 * whose url equals nodeId. Null rows and rows without a url are logged and not put back. The
	 * copy is taken first because displayItems is cleared and then refilled from it.
	 */
	final void collapseNode(String nodeId)
	{
		ArrayList list = new ArrayList();
		for (int i = 0; i < displayItems.size(); i++)
		{
			list.add(displayItems.get(i));
		}
		displayItems.clear();
		for (int i = 0; i < list.size(); i++)
		{
			ResponseInfo in = (ResponseInfo) (list.get(i));
			if( in == null )
			{
				Log.e("close","null");
			}else {
				if( in.getUrl() == null )
				{
					Log.e("close","id null  " + in.getMessage());
				} else if ((in.getReady()) && (in.getUrl().equals(nodeId)))     
				{
					continue;
				} else
				{
					if (((ResponseInfo) (list.get(i))).getUrl().equals(nodeId))
					{
						(((ResponseInfo) (list.get(i)))).setSuccess(false);
					}
					displayItems.add(list.get(i));
				}
			}
		}
		if (adapter != null)
		{
			adapter.notifyDataSetChanged();
		}
	}
	
	private void loadTree()
	{
		ProgressDialog dialog = new ProgressDialog(context,ProgressDialog.THEME_DEVICE_DEFAULT_LIGHT);
		
		dialog.setTitle("正在获取数据...");
		dialog.show();
		
		String url = ServerConfig.httpScheme + ServerConfig.ssoHost + "/ynjyflow/filesend/getuserztree?username=" + username;
		
		HttpRequestTask task = new HttpRequestTask();
		task.setResultListener( new TreeLoadCallback( this , dialog ) ).doGet(url);
	}
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.choiceMember);
		// context is set before loadTree, which builds its progress dialog from it. initViews runs
		// first so the adapter is attached before any rows are loaded.
		this.context = this;
		this.username = getIntent().getStringExtra("username");
		initViews();
		loadTree();	
	}
}
