/*
 * Opens the clicked record's flow form in OAWebActivity, using a URL built from the record and the
 * activity's userInfo.
 */
package com.ixronix.wzlib.wzweboa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.wzlib.wzweboa.config.ServerConfig;
import com.ixronix.wzlib.wzweboa.b.ProfileInfo;

class RecodeItemClickListener implements AdapterView.OnItemClickListener {
	final OA_FlowRecodeListActivity activity;
	RecodeItemClickListener(OA_FlowRecodeListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView adapter, View view, int position, long id) {
		ProfileInfo model = (ProfileInfo)activity.records.get(position);
		// The flow key (KEY_) fills both the path and __key, and the task key (TASK_DEF_KEY_)
		// fills both the form name and __task. ID_ is the task id and PROC_INST_ID_ the process
		// instance. orgcode, username and bmbm come from userInfo.
		String url = ServerConfig.serverUrl + ServerConfig.contextPath + "/ynjyflow/"+model.getCategory()+"/form/"+model.getAuthor()+"?__taskid="+model.getCover()+"&__key="+model.getCategory()
				+ "&__task=" + model.getAuthor() + "&__orgcode=" + activity.userInfo.optString("orgcode") + "&__username=" + activity.userInfo.optString("username")
				+ "&__piid=" + model.getTitle() + "&__bmbm=" + activity.userInfo.optString("bmbm");
	      Intent intent = new Intent(activity.context, OAWebActivity.class);
	      intent.putExtra("url", "" + url);
	      activity.startActivity(intent);
	}
}
