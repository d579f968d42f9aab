/*
 * On a connectivity-change broadcast, shows SettingActivity.networkLayout when no network is
 * available and hides it otherwise. Broadcasts with any other action are ignored.
 */
package com.ixronix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixronix.http.NetworkChecker;

class SettingNetworkReceiver extends BroadcastReceiver
{
  SettingNetworkReceiver(SettingActivity activity)
  {
		this.settingActivity = activity;
  }
  
  public void onReceive(Context context, Intent it)
  {
    if (it.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
      if (!NetworkChecker.isNetworkAvailable(this.settingActivity)) {
    	  this.settingActivity.networkLayout.setVisibility(View.VISIBLE);
      } else {
    	  this.settingActivity.networkLayout.setVisibility(View.GONE);
      }
    }
  }
  
  final SettingActivity settingActivity;
}
