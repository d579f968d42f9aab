/*
 * Opens the clicked task's flow form in OAWebActivity, using a URL built from the task and the
 * activity's user data. The URL always includes __reload=true.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.b.ProfileInfo;
import com.ixronix.wzlib.wzweboa.util.AppUtils;

class TaskItemClickListener implements AdapterView.OnItemClickListener {
	final OA_FlowTaskListActivity activity;
	TaskItemClickListener(OA_FlowTaskListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {
		ProfileInfo model = activity.tasks.get(position);
		// Unlike the record form URL, __orgcode comes from the task's own orgcode column (stored
		// as language), not from userInfo.
		String url = ServerConfig.serverUrl + ServerConfig.contextPath + "/ynjyflow/"+model.getCategory()+"/form/"+model.getAuthor()
				+ "?__reload=true&__taskid="+model.getCover()+"&__key="+model.getCategory()
				+ "&__task=" + model.getAuthor() + "&__orgcode=" + model.getLanguage() + "&__username=" + activity.userInfo.optString("username")
				+ "&__piid=" + model.getTitle() + "&__bmbm=" + activity.userInfo.optString("bmbm");
		
		// 指定了用户名时用它代替当前登录用户
		if(!AppUtils.isEmpty(activity.username)) {
			// Same URL with only __username changed; bmbm still comes from userInfo.
			url = ServerConfig.serverUrl + ServerConfig.contextPath + "/ynjyflow/"+model.getCategory()+"/form/"+model.getAuthor()
					+ "?__reload=true&__taskid="+model.getCover()+"&__key="+model.getCategory()
					+ "&__task=" + model.getAuthor() + "&__orgcode=" + model.getLanguage() + "&__username=" + activity.username
					+ "&__piid=" + model.getTitle() + "&__bmbm=" + activity.userInfo.optString("bmbm");
		}
		
        Intent intent = new Intent(activity.context, OAWebActivity.class);
        intent.putExtra("url", "" + url);
        activity.startActivity(intent);
	}
}
