package com.drabefen.fastmeetingcloud.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.MeetingCloudServer;

/** The lobby's "meeting now" / "schedule" buttons ask the user's pre-meeting rights, fetched once from the server. */
@RunWith(RobolectricTestRunner.class)
public class FrontMeetingUserRightTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void rightsAreFetchedOnceAndAnswered() throws Exception {
        MeetingCloudServer cloud = MeetingRooms.login("zhangsan", "123456");
        FrontMeetingUserRightModel rights = FrontMeetingUserRightModel.getInstance();
        rights.clear();

        List<Boolean> answers = new ArrayList<>();
        assertFalse(rights.hasRight("meeting_now", answers::add));
        OaScreens.await(() -> answers.size() == 1);
        assertTrue(answers.get(0));
        // now from the cache, without asking again: the cloud taking a right back is not seen
        synchronized (cloud) {
            cloud.accounts.get(7001L).functions.remove("schedule_meeting");
        }
        assertTrue(rights.hasRight("schedule_meeting", answers::add));
        assertTrue(answers.get(1));
        assertTrue(rights.hasRight("live_meeting", answers::add));
        assertFalse(answers.get(2));
    }
}
