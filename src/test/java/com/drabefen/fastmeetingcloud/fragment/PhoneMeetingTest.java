package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.adapter.LocalMemberAdapter;
import com.drabefen.fastmeetingcloud.db.ContactsDao;
import com.drabefen.nativeapi.adaptor.CallUserInfo;
import com.ixronix.jytusm.OaScreens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import nativeengine.MeetingEngine;

/** (legacy UI) phone conference: open it from the "more" panel, see the saved contacts and dial one out. */
@RunWith(RobolectricTestRunner.class)
public class PhoneMeetingTest {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void listsContactsAndDialsOut() throws InterruptedException {
        MeetingActivity activity = LegacyMeeting.open();
        CallUserInfo contact = new CallUserInfo();
        contact.userNickname = "Alice";
        contact.userPhoneNumber = "13800000001";
        new ContactsDao().insertContact(contact);

        activity.bottomToolBar.findViewById(R.id.meeting_more_textview).performClick();
        LegacyMeeting.idle();
        activity.moreFragment.phoneMeetingLayout.performClick();
        LegacyMeeting.idle();
        PhoneMeetingFragment phone = activity.phoneMeetingFragment;
        assertSame(phone, activity.secondFragment);
        assertFalse(phone.isHidden());

        OaScreens.await(() -> phone.localUserInfo.size() == 1);
        assertEquals("Sync phone contacts|Select", phone.syncView.getText() + "|"
                + ((LocalMemberAdapter.MemberInfoHolder) phone.memberListView.findViewHolderForAdapterPosition(0)).cbAddUser.getText());
        // a page appended to the list is reported as rows inserted after Alice
        CallUserInfo bob = new CallUserInfo();
        bob.userNickname = "Bob";
        List<String> inserted = new ArrayList<>();
        phone.localMemberAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        phone.localMemberAdapter.addDataToLast(Collections.singletonList(bob));
        assertEquals("[1+1]", inserted.toString());
        phone.memberListView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(phone.contactInfoDialog.isShowing());
        assertEquals("Start phone meeting|Save to phone book", phone.contactInfoDialog.openPhoneMeetingTextView.getText() + "|" + phone.contactInfoDialog.savePhoneBookTextView.getText());
        phone.contactInfoDialog.openPhoneMeetingTextView.performClick();
        LegacyMeeting.idle();
        Map<?, ?> calls = (Map<?, ?>) MeetingEngine.get().values.get("calls");
        CallUserInfo called = (CallUserInfo) calls.get("13800000001");
        assertEquals("Alice", called.userNickname);
        assertTrue(phone.callOutDialogShowing());

        // Alice answers: the dialog closes; the user leaves the phone page
        called.callStatus = 801;
        MeetingEngine.get().notifyRoom(n -> n.onStateMsg(called));
        LegacyMeeting.idle();
        assertFalse(phone.callOutDialogShowing());
        phone.backButton.performClick();
        LegacyMeeting.idle();
        assertTrue(phone.isHidden());

        // later she hangs up: the meeting goes on
        MeetingEngine.get().notifyRoom(n -> n.onHangupMsg(called));
        LegacyMeeting.idle();
        assertFalse(activity.moreFragment.isHidden());
    }
}
