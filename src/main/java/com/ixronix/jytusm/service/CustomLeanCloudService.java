/*
 * Turns push payloads from the receivers into notifications and, for meeting invites, into a
 * floating overlay window. onCreate registers with EventBus, loads preferences, and prepares the
 * overlay layout and the default alarm ringtone. onStartCommand parses the "message" JSON. For the
 * "ynjy.kcbx.meet" action it saves the room number and password and shows the overlay; for every
 * message it then posts a notification whose tap target depends on the action. The overlay view,
 * the ringtone and the latest notificationId are shared fields. The overlay is removed and the
 * ringtone stopped by its buttons, by a one-minute timer or by a cancelling MeetingEvent.
 */
package com.ixronix.jytusm.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.MeetingActivity;
import com.ixronix.jytusm.activity.notice.NoticeDetailActivity;
import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;
import com.ixronix.jytusm.bean.MeetingEvent;
import com.wizhe.jytusm.R;

import app.prefs.AppPreferences;
import app.util4.ActivityStack;
import app.util4.CommonUtils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomLeanCloudService extends Service {
    public WindowManager windowManager;
    public View overlayView;
    public WindowManager.LayoutParams layoutParams;
    public AppPreferences session;
    /**
     * Holds the id of the most recently posted notification; each new message overwrites it, so
     * the confirm button cancels only the latest one.
     */
    public int notificationId;
    /**
     * The default alarm sound, started when the overlay appears and stopped whenever the overlay
     * is removed.
     */
    public Ringtone ringtone;

    @Override
    public void onCreate() {
        super.onCreate();
        /**
         * 注册eventBus
         */
        EventBus.getDefault().register(this);
        /**
         * 获取session信息
         */
        session= new AppPreferences(this);
        session.initPrefs();

        // 获取WindowManager实例
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android O overlay windows use TYPE_APPLICATION_OVERLAY, and older versions use
        // TYPE_SYSTEM_ALERT; both need the draw-over-apps permission that showMeetingDialog
        // checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.CENTER;
        // The window is neither focusable nor touch-modal, so touches outside it pass through to
        // the app underneath while its own buttons stay clickable.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        //取得默认的闹钟提醒音
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the bus keeps no reference to a destroyed
        // service.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread, where the overlay was added, and does the same work as
     * dismissOverlay when the event is a cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MeetingEvent event){
        if(event.isCancel()){
            if (overlayView!=null){
                windowManager.removeView(overlayView);
                /**
                 * 停止播放提醒音
                 */
                ringtone.stop();
            }
            overlayView=null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service may get a null intent; then message stays null and nothing is
        // posted.
        String message=intent!=null?intent.getStringExtra("message"):null;
        String channel=intent!=null?intent.getStringExtra("channel"):null;
        if(CommonUtils.isNotEmpty(message)){
            try {
                // Only JSONException is caught here. Missing keys give empty strings from
                // optString, and a missing customParam becomes an empty object so later lookups
                // still work.
                JSONObject jsonObject=new JSONObject(message);
                String title = jsonObject.optString("title");
                String alert = jsonObject.optString("alert");
                String action = jsonObject.optString("action");
                JSONObject customParam = jsonObject.optJSONObject("customParam");
                if(customParam==null){
                    customParam=new JSONObject();
                }
                // For a meeting invite, roomid and rpwd are saved so the confirm button can read
                // them back under these keys when joining.
                if(action.equals("ynjy.kcbx.meet")){
                    String roomId=customParam.optString("roomid");
                    String rpwd=customParam.optString("rpwd");
                    /**
                     * 会议号
                     */
                    SharedPreferences.Editor editor = session.prefs.edit();
                    // The keys "meetingCode" and "meetingPwd" must match the reads in
                    // showMeetingDialog's confirm listener.
                    editor.putString("meetingCode", roomId);
                    editor.commit();

                    /**
                     * 密码
                     */
                    editor = session.prefs.edit();
                    editor.putString("meetingPwd", rpwd);
                    editor.commit();

                    // The overlay is shown only when ActivityStack holds a live current activity,
                    // whose context inflates the view and is later used to join the meeting.
                    WeakReference<Activity> weakReference = ActivityStack.getInstance().currentActivity;
                    if(weakReference!=null){
                        Activity currentActivity = weakReference.get();
                        if (currentActivity != null) {
                            showMeetingDialog(currentActivity,alert);
                            /**
                             * 一分钟之后关闭dialog
                             */
                            new Handler().postDelayed(
                                    new Runnable() {
                                        public void run() {
                                            // Runs one minute (1*60*1000 = 60000 ms) after
                                            // showing; if the overlay was already closed,
                                            // dismissOverlay only keeps overlayView null.
                                            dismissOverlay(CustomLeanCloudService.this);
                                        }
                                    }, 1*60*1000);
                        }
                    }
                }

                NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O a notification needs a channel; the pushed channel string is
                    // used as the channel id, and creating an existing id again does not add a
                    // second channel.
                    NotificationChannel notificationChannel = new NotificationChannel(channel,"通知推送", NotificationManager.IMPORTANCE_HIGH);
                    manager.createNotificationChannel(notificationChannel);
                }
                // Math.random() is in [0, 1), so the product lies in [1, 10) times 100000, and the
                // int cast gives 100000 to 999999; for example, 0.5 gives 5.5*100000 = 550000.
                notificationId = ((int)((Math.random()*9.0+1.0)*100000));
                manager.notify(notificationId, buildNotification(notificationId, channel, title, alert, action, customParam));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Picks the screen to open from the action. Audit-passed and public notices get noticeId and
     * type from customParam, meeting invites open MeetingActivity marked as coming from a
     * notification, and any other action opens IndexTabActivity. The notification clears itself
     * when tapped.
     */
    public final Notification buildNotification(int notificationId,String channel, String title, String alert, String action, JSONObject customParam){
        String targetId=customParam.optString("noticeId");
        // optInt yields 0 when type is missing.
        int type = customParam.optInt("type");
        Intent intent=null;
        if(action.equals("ynjy.notice.auditpass")){
            intent=new Intent(this, NoticeDetailActivity.class);
            intent.putExtra("noticeId",targetId);
            intent.putExtra("type",type);
        }else if(action.equals("ynjy.notice.public")){
            intent=new Intent(this, ReceivedNoticeContentActivity.class);
            intent.putExtra("noticeId",targetId);
            intent.putExtra("type",type);
        }else if(action.equals("ynjy.kcbx.meet")){
            intent=new Intent(this, MeetingActivity.class);
            intent.putExtra("fromNotification",true);
        }else {
            /**
             * 其他的情况跳转到主页
             */
            intent=new Intent(this, IndexTabActivity.class);
        }
        /**
         * 通知栏通知
         */
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Using notificationId as the request code keeps each notification's PendingIntent
        // distinct; FLAG_UPDATE_CURRENT replaces the extras if a code repeats.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,channel);
        builder.setSmallIcon(R.drawable.app_icon_mini);
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);
        builder.setContentTitle(title);
        builder.setContentText(alert);
        return builder.build();
    }
    /**
     * Shows the meeting-invite overlay and starts the alarm sound. It returns early when overlay
     * permission is missing or an overlay is already showing, so at most one overlay exists at a
     * time.
     */
    public final void showMeetingDialog(final Context context,String content){
        /**
         * API版本大于22的时候，判断是否开放了权限
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&!Settings.canDrawOverlays(CustomLeanCloudService.this)) {
            // Settings.canDrawOverlays exists from API 23 (M), so older versions skip the check.
            return;
        }
        if(overlayView!=null){
            return;
        }

        // Inflated with the activity context passed in, which the confirm listener later casts to
        // Activity.
        overlayView=View.inflate(context, R.layout.dialog_meeting,null);
        TextView tvTeacher = (TextView)overlayView.findViewById(R.id.tv_teacher);
        TextView tvContent = (TextView)overlayView.findViewById(R.id.tv_content);
        ImageView ivCancel=(ImageView)overlayView.findViewById(R.id.iv_cancel);
        ImageView ivConfirm=(ImageView)overlayView.findViewById(R.id.iv_confirm);

        String teacher="";
        // Splits the alert at the first 邀: the text before it goes to the teacher label and the
        // rest, starting with 邀, to the content. For example, "AB邀CD" gives "AB" and "邀CD".
        // Without 邀 the teacher label stays empty.
        if(content.indexOf("邀")!=-1){
            teacher = content.substring(0, content.indexOf("邀"));
            content = content.substring(content.indexOf("邀"));
        }

        tvTeacher.setText(teacher);
        tvContent.setText(content);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOverlay(CustomLeanCloudService.this);
            }
        });
        ivConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is removed before joining, so the alarm stops first.
                dismissOverlay(CustomLeanCloudService.this);

                String meetingName = "";
                // The display name is the meeting alias when set, otherwise the session name.
                if (CommonUtils.isNotEmpty(session.getMeetingAlias())) {
                    meetingName = session.getMeetingAlias();
                } else {
                    meetingName = session.getName();
                }
                // Room number and password come from the values saved in onStartCommand, with an
                // empty string for either when missing.
                HstLoginManager.getInstance().joinMeeting((Activity)context, context.getString(R.string.meeting_server_host), "38000", meetingName,session.prefs.getString("meetingCode",""),session.prefs.getString("meetingPwd",""));
                NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
                // Cancels the notification whose id is in the field, which is the latest one
                // posted.
                manager.cancel(notificationId);
            }
        });

        // 将悬浮窗添加到WindowManager中显示
        windowManager.addView(overlayView, layoutParams);
        /**
         * 播放提醒音
         */
        ringtone.play();
    }

    /**
     * Static, so the delayed Runnable and the click listeners pass the service in explicitly. A
     * null overlayView skips removal, so repeated calls only keep the field null.
     */
    public static void dismissOverlay(CustomLeanCloudService customLeanCloudService) {
        if (customLeanCloudService.overlayView != null) {
            customLeanCloudService.windowManager.removeView(customLeanCloudService.overlayView);
            /**
             * 停止播放提醒音
             */
            customLeanCloudService.ringtone.stop();
        }
        // Clearing the field lets showMeetingDialog show a new overlay later.
        customLeanCloudService.overlayView = null;
    }
}
