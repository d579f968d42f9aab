package com.drabefen.fastmeetingcloud.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nativeengine.MeetingEngine;

/** A meeting invite link is read the way LoadingActivity reads the Intent's data; opening it starts LoadingActivity, which enters its room. */
@RunWith(RobolectricTestRunner.class)
public class HstLinkParserTest {
    @Test
    public void readsAGuestLinkToAPrivateServer() {
        HstLinkParser parser = new HstLinkParser();
        assertTrue(parser.parserUri(Uri.parse("launcher.fment://uname=Tester/utype=0/rid=3801/rpwd=12%2334/link=t%3A127.0.0.1%3A1089")));
        assertTrue(parser.isPrivateServer());
        assertTrue(parser.isGuestLogin());
        assertFalse(parser.isAccountLogin());
        assertEquals("Tester", parser.getUserName());
        assertEquals(3801, parser.getRoomId());
        assertEquals("12#34", parser.getRoomPassword());
        assertEquals(1, parser.getServers().size());
        assertEquals("127.0.0.1", parser.getServers().get(0).serverAddress);
        assertEquals("1089", parser.getServers().get(0).serverPort);
    }

    @Test
    public void refusesLinksThatCannotLogIn() {
        // an account login without a password, a guest without a room, a private link without a server
        assertFalse(new HstLinkParser().parserUri(Uri.parse("launcher.fsm://uname=a/utype=1")));
        assertFalse(new HstLinkParser().parserUri(Uri.parse("launcher.fsm://uname=a/utype=0")));
        assertFalse(new HstLinkParser().parserUri(Uri.parse("launcher.fment://uname=a/upwd=b/")));
        HstLinkParser account = new HstLinkParser();
        assertTrue(account.parserUri(Uri.parse("launcher.fsm://uname=a/upwd=b/")));
        assertTrue(account.isAccountLogin());
    }

    @Test
    public void aLinkOpensTheLoadingScreenThatEntersItsRoom() throws Exception {
        OaScreens.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("launcher.fment://uname=Linker/utype=0/rid=3802/link=t%3A127.0.0.1%3A38000"));
        link.addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(LoadingActivity.class.getName(), opens.activityInfo.name);

        link.setClassName(opens.activityInfo.packageName, opens.activityInfo.name);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, link).setup().get();
        OaScreens.await(loading::isFinishing);
        assertEquals(MobileMeetingActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        MeetingEngine engine = MeetingEngine.get();
        assertTrue(engine.inRoom);
        assertEquals(3802L, engine.room.dwRoomID);
        assertEquals("Linker", engine.loginCache().strLastNickName);
    }
}
