package com.ixronix.meetingNotice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import standin.server.LegacyServer;

/** A meeting is published to a colleague (an untitled one is refused) and shows in my published list and its detail; a participant declines one with a reason; a published one's participants survive a turn of the screen, and one the server no longer holds shows its message. */
@RunWith(RobolectricTestRunner.class)
public class MeetingNoticeTest {
    @Rule
    public final TestRule crashHandler = LegacyScreens.keepCrashHandler();

    @Test
    public void publishAndSeeItPublished() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        SignedIn.as(server, "13800000001");
        PublishMeetingActivity publish = Robolectric.buildActivity(PublishMeetingActivity.class).setup().get();
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入会议标题", ShadowToast.getTextOfLatestToast());

        // spaces, '&', '#' and Chinese typed, and the picked date (it holds a space), reach the server as they are
        ((EditText) publish.findViewById(R.id.et_title)).setText("年度会议 & 总结 #1");
        ((EditText) publish.findViewById(R.id.et_content)).setText("请准时参加 & 带上材料");
        publish.findViewById(R.id.et_meetingdate).performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2026, 11, 21);
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OaScreens.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.TimePickerDialog);
        ((android.app.TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        ((android.app.TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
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
        assertEquals("年度会议 & 总结 #1", meeting.title);
        assertEquals("请准时参加 & 带上材料", meeting.content);
        assertEquals("2026-12-21 09:30", meeting.meetingdate);

        MyPublishMeetingActivity mine = Robolectric.buildActivity(MyPublishMeetingActivity.class).setup().get();
        ListView published = mine.findViewById(R.id.listview);
        OaScreens.await(() -> published.getChildCount() == 1);
        assertTrue(OaScreens.texts(published).contains("年度会议 & 总结 #1"));
        published.performItemClick(published.getChildAt(0), 0, 0);
        MyPublishDetailActivity detail = Robolectric.buildActivity(MyPublishDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        OaScreens.await(() -> detail.titleView.getText().toString().equals("年度会议 & 总结 #1"));
        OaScreens.await(() -> detail.participantsFragment.getView() != null
                && OaScreens.texts(detail.participantsFragment.getView()).contains("李四  未确认"));
    }

    @Test
    public void myPublishedListStartsFromTheLatestOnReturn() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        SignedIn.as(server, "13800000001");
        published(server, "mt-a", "Kickoff", "2026-12-01 09:00");
        ActivityController<MyPublishMeetingActivity> screen = Robolectric.buildActivity(MyPublishMeetingActivity.class).setup();
        ListView published = screen.get().findViewById(R.id.listview);
        OaScreens.await(() -> published.getChildCount() == 1);
        // away to publish another one, then back: the list shows both
        screen.get().findViewById(R.id.tv_publish).performClick();
        screen.pause().stop();
        published(server, "mt-b", "Review", "2026-12-21 09:30");
        screen.restart().start().resume();
        OaScreens.await(() -> published.getChildCount() == 2);
        assertEquals(Arrays.asList("Review", "Kickoff"), Arrays.asList(screen.get().meetings.get(0).getTitle(), screen.get().meetings.get(1).getTitle()));
    }

    /** Declining with a reason shows the meeting as not attended, as the server keeps it. */
    @Test
    public void declineWithReasonShowsNotAttending() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        SignedIn.as(server, "13800000002");
        published(server, "mt-a", "Kickoff", "2026-12-01 09:00");
        server.meetings.get("mt-a").receivers.put("13800000002", new LegacyServer.Receipt());
        MyMeetingDetailActivity detail = Robolectric.buildActivity(MyMeetingDetailActivity.class,
                new Intent().putExtra("aid", "mt-a")).setup().get();
        OaScreens.await(() -> detail.statusView.getText().toString().equals("未确认"));
        detail.confirmButton.performClick();
        LegacyScreens.pick("不参加");
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_text)).setText("出差在外");
        input.findViewById(R.id.input_confirm).performClick();
        OaScreens.await(() -> "2".equals(server.meetings.get("mt-a").receivers.get("13800000002").dqzt));
        OaScreens.await(() -> detail.confirmButton.getVisibility() == android.view.View.GONE);
        assertEquals("不参加", detail.statusView.getText().toString());
    }

    /** The participants of a published meeting still show after the screen turns. */
    @Test
    public void publishDetailKeepsParticipantsOnRotation() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        SignedIn.as(server, "13800000001");
        published(server, "mt-a", "Kickoff", "2026-12-01 09:00");
        server.meetings.get("mt-a").receivers.put("13800000002", new LegacyServer.Receipt());
        MyPublishDetailActivity detail = Robolectric.buildActivity(MyPublishDetailActivity.class,
                new Intent().putExtra("aid", "mt-a")).setup().recreate().get();
        OaScreens.await(() -> OaScreens.texts(detail.getWindow().getDecorView()).contains("李四  未确认"));
    }

    /** The detail of a published meeting the server no longer holds shows the server's message. */
    @Test
    public void publishDetailOfMeetingGoneShowsItsMessage() throws Exception {
        SignedIn.as(OaScreens.legacyServer(), "13800000001");
        MyPublishDetailActivity detail = Robolectric.buildActivity(MyPublishDetailActivity.class,
                new Intent().putExtra("aid", "mt-gone")).setup().get();
        OaScreens.await(() -> "会议不存在".equals(ShadowToast.getTextOfLatestToast())
                && detail.participantsFragment.getView() != null);
        OaScreens.await(() -> ((ListView) detail.participantsFragment.getView()).getAdapter().getCount() == 0);
    }

    static void published(LegacyServer server, String aid, String title, String date) {
        LegacyServer.Meeting m = new LegacyServer.Meeting();
        m.aid = aid;
        m.sjhm = "13800000001";
        m.title = title;
        m.content = title;
        m.meetingdate = date;
        m.czsj = date;
        server.meetings.put(aid, m);
    }
}
