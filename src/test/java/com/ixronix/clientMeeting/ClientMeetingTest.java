package com.ixronix.clientMeeting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixronix.LegacyScreens;
import com.ixronix.config.SignedIn;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import standin.server.LegacyServer;

/** A notice goes to two people picked from a tag, an empty one is refused, and a colleague refuses it with a reason, then passes its review, and a receiver confirms it with a remark; a published notice's detail survives a turn of the screen; a tag request the server refuses shows its message. */
@RunWith(RobolectricTestRunner.class)
public class ClientMeetingTest {
    @Test
    public void publishToTwoAndReview() throws Exception {
        LegacyServer server = OaScreens.legacyServer();
        SignedIn.as(server, "13800000001");
        PublishMeetingClientActivity publish = Robolectric.buildActivity(PublishMeetingClientActivity.class).setup().get();
        publish.findViewById(R.id.tv_submit).performClick();
        assertEquals("请输入会议内容", ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.et_content)).setText("关于召开年度总结会议的通知");
        ((EditText) publish.findViewById(R.id.et_meetingdate)).setText("2026-12-20 09:00");
        publish.findViewById(R.id.et_hylx).performClick();
        LegacyScreens.pick("需要回执");

        // the receivers: the people of the tag 办公室
        publish.findViewById(R.id.et_receivers).performClick();
        Intent toChosen = shadowOf(publish).getNextStartedActivity();
        MeetingClientHadChoiceRyActivity chosen = Robolectric.buildActivity(MeetingClientHadChoiceRyActivity.class, LegacyScreens.delivered(toChosen)).setup().get();
        chosen.findViewById(R.id.tv_add).performClick();
        LegacyScreens.pick("办公室");
        Intent toTag = shadowOf(chosen).getNextStartedActivity();
        MeetingClientChoiceRyActivity tag = Robolectric.buildActivity(MeetingClientChoiceRyActivity.class, toTag).setup().get();
        ListView people = tag.findViewById(R.id.listview);
        OaScreens.await(() -> people.getChildCount() == 2);
        tag.findViewById(R.id.tv_all).performClick();
        tag.findViewById(R.id.tv_submit).performClick();
        shadowOf(chosen).receiveResult(toTag, Activity.RESULT_OK, LegacyScreens.delivered(shadowOf(tag).getResultIntent()));
        GridView grid = chosen.findViewById(R.id.gridview);
        OaScreens.await(() -> grid.getChildCount() == 2);
        chosen.findViewById(R.id.tv_submit).performClick();
        shadowOf(publish).receiveResult(toChosen, Activity.RESULT_OK, LegacyScreens.delivered(shadowOf(chosen).getResultIntent()));
        assertEquals(" 选择了2个人，点击查看", ((EditText) publish.findViewById(R.id.et_receivers)).getText().toString());
        // opened again with the two, the same two picked again are not added twice
        publish.findViewById(R.id.et_receivers).performClick();
        MeetingClientHadChoiceRyActivity again = Robolectric.buildActivity(MeetingClientHadChoiceRyActivity.class,
                LegacyScreens.delivered(shadowOf(publish).getNextStartedActivity())).setup().get();
        again.findViewById(R.id.tv_add).performClick();
        LegacyScreens.pick("办公室");
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivity(), Activity.RESULT_OK, LegacyScreens.delivered(shadowOf(tag).getResultIntent()));
        assertEquals(2, again.selectedPersons.size());

        publish.findViewById(R.id.tv_submit).performClick();
        OaScreens.await(publish::isFinishing);
        LegacyServer.ClientNotice notice = server.clientNotices.values().iterator().next();
        assertEquals(new HashSet<>(Arrays.asList("13800000001", "13800000002")), notice.receivers.keySet());
        assertEquals("1", notice.mtype);

        // a colleague of the group reviews it
        SignedIn.as(server, "13800000002");
        IndexMeetingActivity home = Robolectric.buildActivity(IndexMeetingActivity.class).setup().get();
        java.util.List<String> entries = new java.util.ArrayList<>();
        for (int entry : new int[] {R.id.rel_yfbtz, R.id.rel_dshtz, R.id.rel_dfbtz, R.id.rel_fbtz}) {
            entries.add(OaScreens.texts(home.findViewById(entry)).get(0));
        }
        assertEquals(Arrays.asList("已发布通知", "待审核通知", "待发布通知", "发布通知"), entries);
        home.findViewById(R.id.rel_dshtz).performClick();
        MeetingClientListActivity review = Robolectric.buildActivity(MeetingClientListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ListView notices = review.findViewById(R.id.listview);
        OaScreens.await(() -> notices.getChildCount() == 1);
        notices.performItemClick(notices.getChildAt(0), 0, 0);
        Intent toDetail = shadowOf(review).getNextStartedActivity();
        // refused first: the reason typed is what the server keeps
        MeetingClientCheckDetailActivity refuse = Robolectric.buildActivity(MeetingClientCheckDetailActivity.class, toDetail).setup().get();
        OaScreens.await(() -> ((TextView) refuse.findViewById(R.id.tv_chry)).getText().length() > 0);
        refuse.findViewById(R.id.tv_queren).performClick();
        LegacyScreens.pick("审核不通过");
        android.app.Dialog input = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_text)).setText("时间与期末考试冲突 & 地点未定");
        input.findViewById(R.id.input_confirm).performClick();
        OaScreens.await(refuse::isFinishing);
        assertEquals("2", notice.zt);
        assertEquals("时间与期末考试冲突 & 地点未定", notice.msg);
        // and passed from the list still open
        MeetingClientCheckDetailActivity detail = Robolectric.buildActivity(MeetingClientCheckDetailActivity.class, toDetail).setup().get();
        TextView persons = detail.findViewById(R.id.tv_chry);
        OaScreens.await(() -> persons.getText().toString().equals("通知人员:2人，点击查看"));
        detail.findViewById(R.id.tv_queren).performClick();
        LegacyScreens.pick("审核通过");
        OaScreens.await(detail::isFinishing);
        assertEquals("1", notice.zt);

        // once published, a receiver confirms it with a remark that the server keeps
        notice.zt = "3";
        MeetingClientListActivity received = Robolectric.buildActivity(MeetingClientListActivity.class,
                new Intent().putExtra("type", "5").putExtra("title", "收到的通知")).setup().get();
        received.findViewById(R.id.tv_hztz).performClick();
        ListView inbox = received.findViewById(R.id.listview);
        OaScreens.await(() -> inbox.getChildCount() == 1);
        inbox.performItemClick(inbox.getChildAt(0), 0, 0);
        MeetingClientCheckDetailActivity confirm = Robolectric.buildActivity(MeetingClientCheckDetailActivity.class,
                shadowOf(received).getNextStartedActivity()).setup().get();
        OaScreens.await(() -> confirm.hyzt.equals("0"));
        confirm.findViewById(R.id.tv_queren).performClick();
        android.app.Dialog remark = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.input_text)).setText("准时参加 & 带上材料");
        remark.findViewById(R.id.input_confirm).performClick();
        OaScreens.await(confirm::isFinishing);
        assertEquals("准时参加 & 带上材料", notice.receivers.get("13800000002").msg);
    }

    /** A tag request answered without tags shows the server's message and lists none. */
    @Test
    public void tagReplyWithoutTagsShowsItsMessage() throws Exception {
        SignedIn.as(OaScreens.legacyServer(), "13800000001");
        MeetingClientHadChoiceRyActivity chosen = Robolectric.buildActivity(MeetingClientHadChoiceRyActivity.class).setup().get();
        new TagLoadCallback(chosen, new android.app.ProgressDialog(chosen)).onResult(true, "{\"success\":false,\"msg\":\"没有可选的标签\"}");
        assertEquals("没有可选的标签", ShadowToast.getTextOfLatestToast());
    }

    /** A published notice's detail still shows its meeting after the screen turns. */
    @Test
    public void detailKeepsMeetingOnRotation() throws Exception {
        SignedIn.as(OaScreens.legacyServer(), "13800000001");
        com.ixronix.meetingNotice.MeetingNotice notice = new com.ixronix.meetingNotice.MeetingNotice();
        notice.setMnr("关于召开年度总结会议的通知");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MeetingClientDetailActivity.class)
                .putExtra("meetingNoticeBean", notice);
        org.robolectric.android.controller.ActivityController<MeetingClientDetailActivity> detail =
                Robolectric.buildActivity(MeetingClientDetailActivity.class, open).setup().recreate();
        TextView title = detail.get().findViewById(R.id.item_title);
        assertEquals("关于召开年度总结会议的通知", title.getText().toString());
    }
}
