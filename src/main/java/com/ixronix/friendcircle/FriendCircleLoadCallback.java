/*
 * Pull-to-refresh listener that asks the activity for a newer page. It skips the request while the
 * activity's loading flag is set, so refreshes do not overlap.
 */
package com.ixronix.friendcircle;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixronix.util.OnHeaderRefreshListener;

class FriendCircleLoadCallback implements OnHeaderRefreshListener{

	final FriendCircleListActivity activity;
	FriendCircleLoadCallback(FriendCircleListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(TextView text, ProgressBar progress, TextView imageView) {

		if(!activity.loading)
			activity.requestNewerPage();
	}

}
