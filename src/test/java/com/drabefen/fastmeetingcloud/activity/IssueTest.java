package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.drabefen.fastmeetingcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Choose "log in" or "join meeting" on the entry screen. */
@RunWith(RobolectricTestRunner.class)
public class IssueTest {
    @Test
    public void opensLoginOrJoin() {
        IssueActivity issue = Robolectric.buildActivity(IssueActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        shadowOf(issue).clearNextStartedActivities();

        issue.findViewById(R.id.btn_issue_login).performClick();
        assertEquals(AccountLoginActivity.class.getName(),
                shadowOf(issue).getNextStartedActivity().getComponent().getClassName());
        issue.findViewById(R.id.btn_issue_join_meeting).performClick();
        assertEquals(JoinMeetingActivity.class.getName(),
                shadowOf(issue).getNextStartedActivity().getComponent().getClassName());
    }
}
