package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.manager.util.ShareUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J027: (legacy UI) the "more" panel: open it from the bottom bar, turn beauty on, close it. */
@RunWith(RobolectricTestRunner.class)
public class MoreJ027Test {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void turnsBeautyOnAndCloses() {
        MeetingActivity activity = LegacyMeeting.open();
        activity.bottomToolBar.findViewById(R.id.meeting_more_textview).performClick();
        LegacyMeeting.idle();
        MoreFragment more = activity.moreFragment;
        assertSame(more, activity.currentPopFragment);
        assertFalse(more.isHidden());

        more.layoutBeauty.performClick();
        assertTrue(more.checkBoxBeauty.isChecked());
        assertEquals(1, ShareUtil.getInt(activity, "BEAUTY_LEVEL", 0));

        more.backImageView.performClick();
        LegacyMeeting.idle();
        assertNull(activity.currentPopFragment);
        assertTrue(more.isHidden());
    }
}
