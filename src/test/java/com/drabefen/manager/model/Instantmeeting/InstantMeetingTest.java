package com.drabefen.manager.model.Instantmeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drabefen.manager.MeetingRooms;
import com.drabefen.nativeapi.adaptor.InviteData;
import com.drabefen.nativeapi.adaptor.OnlineUserInfo;
import com.drabefen.nativeapi.adaptor.PaasOnlineParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.model.Contact2;

/** Logging in to the online (PaaS) service, seeing who is online and inviting them. */
@RunWith(RobolectricTestRunner.class)
public class InstantMeetingTest {
    @Test
    public void goesOnlineQueriesAndInvites() {
        MeetingRooms.awaitSdkStart();
        InstantMeetingModel.instance = null;
        InstantMeetingModel model = InstantMeetingModel.getInstance();
        List<String> calls = new ArrayList<>();
        InstantMeetingModel.OnOnlineStateCallBack onlineState = (InstantMeetingModel.OnOnlineStateCallBack) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{InstantMeetingModel.OnOnlineStateCallBack.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
        model.setOnOnlineStateCallBack(onlineState);
        PaasOnlineParam param = new PaasOnlineParam();
        param.userId = 7;
        param.serverAddrLink = "127.0.0.1";
        assertTrue(model.loginPaas(param, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[onOnline]", calls.toString());
        assertTrue(model.isAvailable());

        // the contacts' states are asked for; only the logged-in user is online
        ArrayList<Contact2> contacts = new ArrayList<>();
        for (long id : new long[]{7, 8}) {
            Contact2 contact = new Contact2();
            contact.userId = id;
            contacts.add(contact);
        }
        model.queryUserStatus(contacts);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(OnlineUserInfo.STATE_ONLINE, model.getOnlineMap().get(7L).getUserState());
        assertFalse(model.getOnlineMap().containsKey(8L));

        assertTrue(model.inviteUsers(contacts, new InviteData()) > 0);
        model.logoutPaas();
        assertFalse(model.isAvailable());
    }
}
