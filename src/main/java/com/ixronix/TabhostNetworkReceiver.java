/*
 * On a connectivity-change broadcast, shows TabhostActivity.networkLayout when offline, but only
 * while the tabindex or tabinsystem tab is current; on any other tab the notice is left as it is.
 * Regaining the network hides the notice on every tab.
 */
package com.ixronix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixronix.http.NetworkChecker;

class TabhostNetworkReceiver extends BroadcastReceiver
{
  TabhostNetworkReceiver(TabhostActivity activity)
  {
	  this.tabhostActivity = activity;
  }
  
  public void onReceive(Context context, Intent it)
  {
    if (it.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
    	if (!NetworkChecker.isNetworkAvailable(this.tabhostActivity)) {
    		if(this.tabhostActivity.tabHost.getCurrentTabTag().equals("tabindex") || this.tabhostActivity.tabHost.getCurrentTabTag().equals("tabinsystem")){
    			this.tabhostActivity.networkLayout.setVisibility(View.VISIBLE);
	    	}else{
	    		return;
	    	}
    	} else {
    		this.tabhostActivity.networkLayout.setVisibility(View.GONE);
    	}
    }
  }
  
  final TabhostActivity tabhostActivity;
}
