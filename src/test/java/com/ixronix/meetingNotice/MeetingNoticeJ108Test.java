package com.ixronix.meetingNotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.ixronix.LegacyScreens;
import com.ixronix.config.SignedIn;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.server.LegacyServer;

/** J108: a meeting is published to a colleague (an untitled one is refused) and shows in my published list and its detail. */
@RunWith(RobolectricTestRunner.class)
public class MeetingNoticeJ108Test {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    @Test
    public void publishAndSeeItPublished() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        SignedIn.as(server, "13800000001");
        PublishMeetingActivity publish = Robolectric.buildActivity(PublishMeetingActivity.class).setup().get();
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入会议标题", ShadowToast.getTextOfLatestToast());

        // the text goes into the address as typed: no spaces, and ASCII only (the JVM's connection sends no other characters)
        ((EditText) publish.findViewById(R.id.et_title)).setText("AnnualMeeting");
        ((EditText) publish.findViewById(R.id.et_content)).setText("YearSummary");
        ((EditText) publish.findViewById(R.id.et_meetingdate)).setText("2026-12-21");
        publish.findViewById(R.id.et_receivers).performClick();
        Intent toPeople = shadowOf(publish).getNextStartedActivity();
        MeetingRylistActivity people = Robolectric.buildActivity(MeetingRylistActivity.class, LegacyScreens.delivered(toPeople)).setup().get();
        assertTrue(OaScreens.texts(people.findViewById(R.id.rel_all)).contains("全选"));
        ListView rows = people.findViewById(R.id.listview);
        OaScreens.await(() -> rows.getAdapter().getCount() == 3 && OaScreens.texts(rows).contains("李四"));
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (OaScreens.texts(rows.getChildAt(i)).contains("李四")) {
                rows.getChildAt(i).performClick();
            }
        }
        people.findViewById(R.id.tv_yes).performClick();
        shadowOf(publish).receiveResult(toPeople, Activity.RESULT_OK, LegacyScreens.delivered(shadowOf(people).getResultIntent()));
        assertEquals("李四,", ((EditText) publish.findViewById(R.id.et_receivers)).getText().toString());
        publish.findViewById(R.id.tv_submit).performClick();
        OaScreens.await(publish::isFinishing);
        LegacyServer.Meeting meeting = server.meetings.values().iterator().next();
        assertEquals(Collections.singleton("13800000002"), meeting.receivers.keySet());

        MyPublishMeetingActivity mine = Robolectric.buildActivity(MyPublishMeetingActivity.class).setup().get();
        ListView published = mine.findViewById(R.id.listview);
        OaScreens.await(() -> published.getChildCount() == 1);
        assertTrue(OaScreens.texts(published).contains("AnnualMeeting"));
        published.performItemClick(published.getChildAt(0), 0, 0);
        MyPublishDetailActivity detail = Robolectric.buildActivity(MyPublishDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        OaScreens.await(() -> detail.titleView.getText().toString().equals("AnnualMeeting"));
        OaScreens.await(() -> detail.participantsFragment.getView() != null
                && OaScreens.texts(detail.participantsFragment.getView()).contains("李四  未确认"));
    }
}
