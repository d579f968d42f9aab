package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingEntity;
import com.drabefen.fastmeetingcloud.widget.meetingschedule.MeetingScheduleWidget;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.webview.JavaScriptBridge;
import com.drabefen.webview.WebViewActivity;
import com.ixronix.jytusm.OaScreens;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.MeetingCloudServer;

/**
 * The lobby's home tab shows the user's scheduled meetings in its schedule widget, by day,
 * below its named entries; a meeting's details open its H5 page, signed with the app's OAuth client.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScheduleTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    /** A screen tall enough that the list shows all three of its rows (the "more" row first) below the tab's entries. */
    @Test
    @Config(qualifiers = "h640dp")
    public void homeTabListsTheScheduledMeetings() throws Exception {
        MeetingRooms.login("zhangsan", "123456");
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        lobby.radioGroup.check(R.id.rb_home);
        HomeFragment home = lobby.homeFragment;
        OaScreens.await(() -> OaScreens.texts(home.meetingScheduleWidget.recyclerView).contains("产品评审"));
        List<String> shown = OaScreens.texts(home.meetingScheduleWidget.recyclerView);
        assertTrue(shown.toString(), shown.contains("研发例会") && shown.get(0).equals("More"));
        assertEquals(Arrays.asList("Join meeting", "Create meeting", "Schedule meeting"), OaScreens.texts(home.getView()).subList(0, 3));

        View details = null;
        for (int i = 0; details == null || details.getVisibility() != View.VISIBLE; i++) {
            details = home.meetingScheduleWidget.recyclerView.getChildAt(i).findViewById(R.id.tvDetails);
        }
        assertEquals("Details", ((android.widget.TextView) details).getText().toString());
        details.performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(lobby).getNextStartedActivity().getComponent().getClassName());
        String client = MeetingCloudServer.CLIENT_ID + ":" + MeetingCloudServer.CLIENT_SECRET;
        assertEquals("Basic " + java.util.Base64.getEncoder().encodeToString(client.getBytes()),
                JavaScriptBridge.getInstance().getJsBridgeParam("oauthVerify"));
    }

    /** A schedule widget built in code, with only a context, shows the meetings it is given. */
    @Test
    public void widgetBuiltInCodeShowsItsMeetings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingScheduleWidget widget = new MeetingScheduleWidget(activity);
        activity.setContentView(widget);
        widget.addData(Collections.singletonList(new MeetingEntity(
                MeetingEntity.ItemType.TYPE_UPCOMING_MEETING, "周会", "10:00", "123456789", 3803)), true);
        OaScreens.await(() -> OaScreens.texts(widget.recyclerView).contains("周会"));
    }
}
