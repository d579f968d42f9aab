package com.drabefen.fastmeetingcloud.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J042: a meeting invite link is read the way LoadingActivity reads the Intent's data. */
@RunWith(RobolectricTestRunner.class)
public class HstLinkParserJ042Test {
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
}
