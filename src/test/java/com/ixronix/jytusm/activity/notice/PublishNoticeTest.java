package com.ixronix.jytusm.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.fragment.notice.PublishNoticeFragment;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import standin.server.OaServer;

/** Publish a notice to people chosen through the departments; a time set for one is not sent with the next. */
@RunWith(RobolectricTestRunner.class)
public class PublishNoticeTest {
    @Test
    public void choosePeopleAndPublish() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        OaScreens.await(() -> notices.fragmentList.size() == 4);
        PublishNoticeFragment publish = (PublishNoticeFragment) notices.fragmentList.get(0);
        OaScreens.await(() -> publish.rootView != null);

        publish.tv_people.performClick();
        Intent choose = shadowOf(notices).getNextStartedActivity();
        SelectNoticePeopleActivity people = Robolectric.buildActivity(SelectNoticePeopleActivity.class, choose).setup().get();
        // select-all over the departments picks no one: no count, and 完成 hands back no receiver
        OaScreens.await(() -> people.contacts.size() == 2 && people.contacts.get(0).isDept());
        people.ll_selectAll.performClick();
        assertEquals("完成", people.tv_confirm.getText().toString());
        people.tv_confirm.performClick();
        assertTrue(!people.isFinishing() && people.selectedNames.isEmpty());
        people.ll_selectAll.performClick();
        tap(people, "办公室");
        tap(people, "李四");
        assertTrue(OaScreens.texts(people.ll_selectAll).contains("全选"));
        people.tv_confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(people).getResultCode());
        shadowOf(notices).receiveResult(choose, Activity.RESULT_OK, shadowOf(people).getResultIntent());
        assertEquals("李四", publish.tv_people.getText().toString());

        publish.et_content.setText("明天上午九点全体会议");
        publish.bt_publish.performClick();
        OaScreens.await(() -> publish.et_content.getText().length() == 0);
        OaServer.Notice sent = server.notices.values().stream().filter(n -> n.content.equals("明天上午九点全体会议")).findFirst().get();
        assertEquals(Arrays.asList("13800000002"), new ArrayList<>(sent.receivers.keySet()));
        assertEquals("13800000001", sent.publisherId);

        // one with a time, then one with the time row left blank: the second goes without the first's time
        publish.et_content.setText("周五下午放假");
        publish.tv_time.performClick();
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2030, 0, 2);
        ((android.app.DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OaScreens.await(() -> ShadowDialog.getLatestDialog() instanceof android.app.TimePickerDialog);
        ((android.app.TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(9, 30);
        ((android.app.TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OaScreens.await(() -> publish.tv_time.getText().length() > 0);
        publish.bt_publish.performClick();
        OaScreens.await(() -> publish.et_content.getText().length() == 0);
        assertEquals("2030-01-02 09:30:00", server.notices.values().stream().filter(n -> n.content.equals("周五下午放假")).findFirst().get().time);
        assertEquals("", publish.tv_time.getText().toString());
        publish.et_content.setText("下周一正常上班");
        publish.bt_publish.performClick();
        OaScreens.await(() -> publish.et_content.getText().length() == 0);
        assertNotEquals("2030-01-02 09:30:00", server.notices.values().stream().filter(n -> n.content.equals("下周一正常上班")).findFirst().get().time);
    }

    /** Waits for the row of that name and taps it. */
    static void tap(SelectNoticePeopleActivity people, String name) throws InterruptedException {
        View[] row = new View[1];
        OaScreens.await(() -> {
            for (int i = 0; i < people.rv_contacts.getChildCount(); i++) {
                View child = people.rv_contacts.getChildAt(i);
                if (name.equals(((TextView) child.findViewById(R.id.tv_name)).getText().toString())) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        row[0].findViewById(R.id.ll_contact).performClick();
    }
}
