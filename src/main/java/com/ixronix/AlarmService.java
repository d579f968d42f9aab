/*
 * Service that, on the first start command of each instance, schedules a TopActivityChecker to run
 * one second later on its Handler and then stops itself.
 */
package com.ixronix;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class AlarmService extends Service{
	boolean started = false;
	Handler handler = new Handler();
	Runnable alarmTask = new TopActivityChecker(this);
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		if(!started){
			started = true;
			// 一秒后执行检查任务
			handler.postDelayed(alarmTask, 1000);
			// Stopping the service does not remove the already posted task from the handler.
			stopSelf();
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
