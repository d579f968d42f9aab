/*
 * Handles a page-load response. It clears the activity's loading flag first so later refreshes can
 * start, then passes the body to parseOlderPage. The adapter is refreshed only when that call
 * returns true, and a null body shows a network toast.
 */
package com.ixronix.friendcircle;

import android.util.Log;
import android.widget.Toast;

import com.ixronix.http.ResultListener;

class FriendListResponseCallback implements ResultListener{
	
	final FriendCircleListActivity activity;
	FriendListResponseCallback(FriendCircleListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(boolean success, Object object){
		activity.loading = false;
		if(null != object){
			Log.v("Friend object-->", object.toString());
			if(activity.parseOlderPage(object.toString())){
				if(null != activity.adapter)
					activity.adapter.notifyDataSetChanged();
			}
		} else {
			Toast.makeText(activity.context, "网络不给力", Toast.LENGTH_SHORT).show();
		}
	}

}
