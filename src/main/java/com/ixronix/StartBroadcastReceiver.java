/*
 * Handles three broadcast actions. The notice action turns the pushed JSON payload into a
 * tap-to-open notification. The destroy action does the same and then wipes the stored login and
 * lock settings. The clear action cancels one notification. onReceive stores the context and the
 * "params" preferences in fields first, and clearLoginState depends on both.
 */
package com.ixronix;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avospush.notification.NotificationCompat;
import com.ixronix.config.PreferenceStore;
import com.ixronix.util.StringUtils;
import com.wizhe.jytusm.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class StartBroadcastReceiver extends BroadcastReceiver {

	Context context;
	SharedPreferences prefs;
	/**
	 * Resets the identity fields to null, login and init to false and both pins to empty, then
	 * writes "0" to each lock flag with its own commit.
	 */
	private void clearLoginState(){
		PreferenceStore userSettings = new PreferenceStore(context);
		userSettings.open();
		userSettings.loadServer();
		userSettings.setPhoneNumber(null);
		userSettings.setOrgName(null);
		userSettings.setGroupName(null);
		userSettings.setGroupCode(null);
		userSettings.setOrgCode(null);
		userSettings.setRealName(null);
		userSettings.setLogin(false);
		userSettings.setInit(false);
		userSettings.setZwmc(null);
		userSettings.setBmmc(null);
		userSettings.setSfzNumber(null);
		userSettings.setUid(null);
		userSettings.setNumberPwd("");
		userSettings.setGesturePwd("");
		prefs.edit().putString("IsGesturePassword", "0").commit();
		prefs.edit().putString("IsNumberPassword", "0").commit();
		prefs.edit().putString("IsFingerPassword", "0").commit();
	}
	
	private void showNotification(Context context,Intent intent){
		try {
	        // The notification id and PendingIntent request code both come from the time of day as
	        // HHmmss. For example, 14:05:09 gives 140509 and 09:05:03 gives 90503, so alerts in
	        // different seconds get separate notifications. 2016 is kept if parsing fails.
	        SimpleDateFormat formatter = new SimpleDateFormat ("HHmmss");
	        Date curDate = new Date(System.currentTimeMillis());
	        int t=2016;
	        try{
	        	 String   str = formatter.format(curDate);
	             t=Integer.parseInt(str);
	        }catch(Exception e){}
           
	        // Missing extras, invalid JSON or a missing "alert" key throws an exception that is
	        // caught below, so no notification is posted.
	        JSONObject json = new JSONObject(intent.getExtras().getString("com.avos.avoscloud.Data"));
	        Log.v("json", json+"__");
	        String alert = json.getString("alert");
	        
	        Intent pintent = new Intent(AVOSCloud.applicationContext, WelcomejytActivity.class);
			pintent.putExtra("com.avoscloud.push", 1);
			pintent.putExtra("com.ixronix.Data",intent.getExtras().getString("com.avos.avoscloud.Data"));
			// With FLAG_UPDATE_CURRENT, a second alert in the same second replaces the extras of
			// the earlier pending intent with the newer payload.
			PendingIntent pendingIntent = PendingIntent.getActivity(
					AVOSCloud.applicationContext, t, pintent, PendingIntent.FLAG_UPDATE_CURRENT);
			// 创建通知
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					AVOSCloud.applicationContext)
					.setSmallIcon(R.drawable.ic_contactsplus)
					.setContentTitle(
							AVOSCloud.applicationContext.getResources().getString(
									R.string.app_name)).setContentText(alert)
					.setTicker(alert);
			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(true);
			builder.setDefaults(Notification.DEFAULT_SOUND);
			NotificationManager manager = (NotificationManager) AVOSCloud.applicationContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// An empty alert builds the notification but never posts it.
			if (!StringUtils.isEmpty(alert)) {
				manager.notify(t, builder.build());
			}  		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public String lastMessage = null;
	@Override
	public void onReceive(Context context, Intent intent) {
		
		this.context = context;
		prefs = context.getSharedPreferences("params", Context.MODE_PRIVATE);
		Log.d("PhoneStatReceiver", "onReceive");
		if (intent.getAction().equals("com.ixronix.ContactsPlus.Notice_JYT")) {
			showNotification(context, intent);
		} else if (intent.getAction().equals("com.ixronix.ContactsPlus.DESTROY_JYTUSM")){
			try {
				showNotification(context, intent);
				// Runs after showNotification, which catches its own failures, so a bad payload
				// does not stop the logout. An exception from clearLoginState itself is only
				// logged.
				clearLoginState();
				
			} catch (Exception e) {
				Log.d("PhoneStatReceiver", "JSONException: " + e.getMessage());
			}
		}
		else if ("com.sec.android.app.simrecord.CLEAR_NOTI_ACTION".equals(intent.getAction().toString())){
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			manager.cancel(100);
		}		
	}
}
