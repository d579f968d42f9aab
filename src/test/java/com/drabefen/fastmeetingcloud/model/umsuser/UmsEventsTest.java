package com.drabefen.fastmeetingcloud.model.umsuser;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import analytics.agent.UmsAgent;

import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.sdk.HstLoginManager;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.MeetingCloudServer;

/** Analytics events, the lobby's and those of the user's role in a meeting, reach the cloud's event service. */
@RunWith(RobolectricTestRunner.class)
public class UmsEventsTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void eventsReachTheEventService() throws Exception {
        MeetingCloudServer cloud = MeetingRooms.login("zhangsan", "123456");
        // the SDK sets analytics up once it may write to storage (the user grants it)
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a policy an earlier test's app set stays in the shared sandbox, not in this app's settings
        UmsAgent.reportPolicy = 0;
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).get();
        HstLoginManager.getInstance().onHstRequestPermissionsResult(lobby, 1,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        MeetingRooms.awaitSdkStart();
        Robolectric.buildActivity(RoomListActivity.class).setup();
        OaScreens.await(() -> sent(cloud, "login_ok") != null);
        assertEquals("jytusm", sent(cloud, "login_ok").optString("appkey"));

        // in a room the local user attends: the role's event name is sent
        MeetingRooms.enter(3801, "研发例会", "张三");
        UmsUserFactory.createUmsUser().bottomToolbarChatEvent();
        OaScreens.await(() -> sent(cloud, "chat_attendee") != null);
    }

    private static JSONObject sent(MeetingCloudServer cloud, String eventCode) {
        for (JSONObject event : cloud.posted("ANALYSIS_POST_EVENT")) {
            if (eventCode.equals(event.optString("event_code"))) {
                return event;
            }
        }
        return null;
    }
}
