package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;

import com.drabefen.fastmeetingcloud.dialog.SelectUserDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nativeengine.MeetingEngine;

/** (legacy UI) chat in the meeting: open the chat panel from the bottom bar, send to all, and privately to the attendee picked after '@'. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void sendsAMessageToAll() {
        MeetingActivity activity = LegacyMeeting.open();
        activity.bottomToolBar.findViewById(R.id.meeting_chat_textview).performClick();
        LegacyMeeting.idle();
        ChatFragment chat = activity.chatFragment;
        assertSame(chat, activity.currentPopFragment);
        assertFalse(chat.isHidden());

        chat.msgEditText.setText("hello all");
        chat.sendMsgImageButton.performClick();
        LegacyMeeting.idle();
        Object[] sent = (Object[]) MeetingEngine.get().values.get("lastChat");
        assertEquals(0L, sent[1]);
        assertEquals("hello all", sent[2]);
        assertEquals("", chat.msgEditText.getText().toString());
        TextView content = chat.msgListView.getAdapter().getView(0, null, chat.msgListView).findViewById(R.id.tv_chatcontent);
        assertEquals("hello all", content.getText().toString());
    }

    @Test
    public void sendsAPrivateMessageToTheAttendeePickedAfterAt() {
        MeetingActivity activity = LegacyMeeting.open(engine -> LegacyMeeting.attendee(engine, 2, "Bob"));
        activity.bottomToolBar.findViewById(R.id.meeting_chat_textview).performClick();
        LegacyMeeting.idle();
        ChatFragment chat = activity.chatFragment;
        chat.msgEditText.setText("@");
        LegacyMeeting.idle();
        SelectUserDialog picker = (SelectUserDialog) ShadowDialog.getLatestDialog();
        int bob = 0;
        while (picker.adapter.getItem(bob).getUserID() != 2) {
            bob++;
        }
        picker.attenderListview.performItemClick(null, bob, bob);
        assertEquals("@Bob", chat.msgEditText.getText().toString());
        chat.msgEditText.append(" see you");
        chat.sendMsgImageButton.performClick();
        LegacyMeeting.idle();
        Object[] sent = (Object[]) MeetingEngine.get().values.get("lastChat");
        assertEquals(2L, sent[1]);
        assertEquals("see you", ((String) sent[2]).trim());
    }
}
