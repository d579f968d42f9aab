package com.drabefen.fastmeetingcloud.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.PhoneMeetingFragment;
import com.drabefen.fastmeetingcloud.presenter.PhoneMeetingPresenterImpl;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.nativeapi.adaptor.LoginParam;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nativeengine.MeetingEngine;
import com.drabefen.manager.MeetingRooms;

/** The phone meeting's "add contact" saves a contact into the meeting address book and lists it. */
@RunWith(RobolectricTestRunner.class)
public class AddContactsTest {
    @Test
    public void addsAContact() {
        MeetingRooms.awaitSdkStart();
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = 3805;
        login.strLastNickName = "Tester";
        assertEquals(0, engine.enterRoom());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeetingRoomNotify roomNotify = new MeetingRoomNotify(new WeakReference<>(activity));
        roomNotify.setup();
        PhoneMeetingFragment fragment = new PhoneMeetingFragment();
        PhoneMeetingPresenterImpl presenter = new PhoneMeetingPresenterImpl(fragment);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.addButton.performClick();
        assertTrue(fragment.phoneFragmentPopupWindow.isShowing());
        fragment.phoneFragmentPopupWindow.getContentView().findViewById(R.id.tv_add_contacts).performClick();
        AddContactsDialog dialog = fragment.addContactsDialog;
        assertTrue(dialog.isShowing());
        assertFalse(dialog.completeTextView.isEnabled());
        dialog.nameEditText.setText("Zhao Min");
        dialog.phoneEditText.setText("13800000001");
        assertTrue(dialog.completeTextView.isEnabled());
        dialog.completeTextView.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertEquals("Zhao Min", dialog.contactsDao.queryContactByPhone("13800000001").userNickname);
        assertEquals(1, presenter.callUserInfos.size());
        roomNotify.releaseObj();
        engine.leaveRoom();
    }
}
