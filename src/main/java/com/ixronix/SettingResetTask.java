/*
 * Timer task that sets the static SettingActivity.exitPending flag back to false when it fires.
 */
package com.ixronix;

import java.util.TimerTask;

class SettingResetTask extends TimerTask
{
  SettingResetTask(SettingActivity activity)
  {
		this.settingActivity = activity;
  }
  
  public void run()
  {
	  SettingActivity.exitPending = false;
  }
  
  final SettingActivity settingActivity;
}
