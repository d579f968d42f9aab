/*
 * Asks ActivityManager for the most recent running task. Unless its top activity's short class
 * name exactly equals the given Login_message string, shows a long toast naming that class, using
 * the service as context.
 */
package com.ixronix;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.widget.Toast;

import java.util.List;

class TopActivityChecker implements Runnable {
	final AlarmService service;
	TopActivityChecker(AlarmService service){
		this.service=service;
	}

	@Override
	public void run() {
		ActivityManager am = (ActivityManager)service.getSystemService(service.ACTIVITY_SERVICE);
		List<RunningTaskInfo> list = am.getRunningTasks(1);
        RunningTaskInfo info = list.get(0);
        String shortName = info.topActivity.getShortClassName();    //类名  
		if(!"com.ixronix.ContactsPlus.Login_message".equals(shortName))
		Toast.makeText(service.getApplicationContext(), "当前运行的程序为"+shortName, Toast.LENGTH_LONG).show();
		
	}
	
}
