package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.manager.share.WhiteBoardModel;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import nativeengine.ShadowWBCore;

/** J024: (legacy UI) whiteboard: a board the presenter opens and shows in the layout fills the meeting area with its title. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardJ024Test {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void showsTheSharedWhiteBoard() throws InterruptedException {
        MeetingActivity activity = LegacyMeeting.open();
        ShadowWBCore core = Shadow.extract(WhiteBoardModel.getInstance().wbCore);
        long id = core.whiteboards.open("Plan", null, null, 1);
        LegacyMeeting.idle();

        LegacyMeeting.presenterShows(id);
        OaScreens.await(() -> activity.currentFragment == activity.boardFragment);
        WhiteBoardFragment board = activity.boardFragment;
        assertFalse(board.isHidden());
        assertEquals(View.VISIBLE, board.whiteBoardLinearLayout.getVisibility());
        assertEquals("Plan(1/1)", board.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.whiteBoardToolBall.getVisibility());
    }
}
