package com.ixronix.jytusm.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ixronix.jytusm.activity.IndexTabActivity;
import com.ixronix.jytusm.activity.MeetingActivity;
import com.ixronix.jytusm.activity.notice.ReceivedNoticeContentActivity;
import com.ixronix.jytusm.service.CustomLeanCloudService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push (notice published, meeting invitation) becomes a notification that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void pushBecomesNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Notification notice = push(app, new JSONObject().put("title", "通知公告").put("alert", "关于召开年度工作会议的通知")
                .put("action", "ynjy.notice.public").put("customParam", new JSONObject().put("noticeId", "n1").put("type", 1)));
        assertEquals("通知公告", shadowOf(notice).getContentTitle().toString());
        assertEquals("关于召开年度工作会议的通知", shadowOf(notice).getContentText().toString());
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(ReceivedNoticeContentActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("n1", open.getStringExtra("noticeId"));

        // a meeting invitation keeps room and password for the join screen it opens
        Notification meeting = push(app, new JSONObject().put("title", "会议邀请").put("alert", "张三邀请您参加视频会议")
                .put("action", "ynjy.kcbx.meet").put("customParam", new JSONObject().put("roomid", "654321").put("rpwd", "1234")));
        open = shadowOf(meeting.contentIntent).getSavedIntent();
        assertEquals(MeetingActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fromNotification", false));
        assertEquals("654321", app.getSharedPreferences("params", Context.MODE_PRIVATE).getString("meetingCode", ""));
    }

    /** A Huawei push with quotes and a line break in its text and no customParam becomes a notification that opens the main tabs; a sticky restart without intent is taken. */
    @Test
    public void huaweiPushWithoutCustomParam() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildService(MyHuaweiReceiver.class).create().get().onMessageReceived(new com.huawei.hms.push.RemoteMessage(
                new JSONObject().put("title", "系统消息").put("alert", "“安全月”活动：\"今晚\"升级\n请留意").put("action", "ynjy.system")
                        .put("_channel", "jyt").toString()));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CustomLeanCloudService.class.getName(), start.getComponent().getClassName());
        Notification plain = notify(app, start);
        assertEquals("“安全月”活动：\"今晚\"升级\n请留意", shadowOf(plain).getContentText().toString());
        assertEquals(IndexTabActivity.class.getName(), shadowOf(plain.contentIntent).getSavedIntent().getComponent().getClassName());
        Robolectric.buildService(CustomLeanCloudService.class).create().get().onStartCommand(null, 0, 2);
    }

    /** Delivers the push as LeanCloud does (a broadcast with its action) and runs the service the receiver starts; the newest notification. */
    static Notification push(Application app, JSONObject data) {
        app.sendBroadcast(new Intent(data.optString("action")).setPackage(app.getPackageName())
                .putExtra("com.avoscloud.Data", data.toString()).putExtra("com.avoscloud.Channel", "jyt"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CustomLeanCloudService.class.getName(), start.getComponent().getClassName());
        return notify(app, start);
    }

    /** Runs the service with the intent it was started with; the newest notification. */
    static Notification notify(Application app, Intent start) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        java.util.List<Notification> before = shadowOf(manager).getAllNotifications();
        Robolectric.buildService(CustomLeanCloudService.class, start).create().startCommand(0, 1);
        java.util.List<Notification> all = shadowOf(manager).getAllNotifications();
        all.removeAll(before);
        assertEquals(1, all.size());
        return all.get(0);
    }
}
