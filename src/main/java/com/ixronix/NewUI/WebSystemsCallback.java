/*
 * Result listener for the web-systems request: a non-null successful reply is parsed into
 * webSystems, and only when parsing reports success is mainAdapter refreshed, if it exists.
 */
package com.ixronix.NewUI;

import com.ixronix.http.ResultListener;

class WebSystemsCallback implements ResultListener {
	
	final WDFWActivity activity;
	
	WebSystemsCallback(WDFWActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean successful, Object object) {
		if (successful && object != null) {
			if (activity.parseWebSystems(object.toString()) ) {
				if (activity.mainAdapter != null) // 部件更新
					activity.mainAdapter.notifyDataSetChanged();
			}

		}
	
	}
}
