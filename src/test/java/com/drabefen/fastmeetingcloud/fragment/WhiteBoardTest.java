package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.share.WhiteBoardView;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import nativeengine.ShadowWBCore;

/** (legacy UI) whiteboard: a board the presenter opens and shows in the layout fills the meeting area with its title; touching another board's thumbnail in the switch list shows that board. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardTest {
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

        // leaving the meeting leaves no board to the next one
        LegacyMeeting.close();
        ShadowWBCore next = Shadow.extract(WhiteBoardModel.getInstance().wbCore);
        assertTrue(next.whiteboards.boards.isEmpty());
    }

    @Test
    public void switchesToTheTouchedBoard() throws InterruptedException {
        MeetingActivity activity = LegacyMeeting.open();
        ShadowWBCore core = Shadow.extract(WhiteBoardModel.getInstance().wbCore);
        long plan = core.whiteboards.open("Plan", null, null, 1);
        long notes = core.whiteboards.open("Notes", null, null, 1);
        LegacyMeeting.idle();
        LegacyMeeting.presenterShows(plan);
        OaScreens.await(() -> activity.currentFragment == activity.boardFragment);
        WhiteBoardFragment board = activity.boardFragment;
        assertEquals("Plan(1/1)", board.titleTextView.getText().toString());

        activity.whiteBoardToolBall.findViewById(R.id.ib_switch).performClick();
        LegacyMeeting.idle();
        SwitchWhiteBoardFragment list = activity.switchWhiteBoardFragment;
        assertSame(list, activity.currentSharePopFragment);
        assertEquals(2, list.whiteBoardGridView.getAdapter().getCount());
        View cell = list.whiteBoardGridView.getChildAt(1);
        WhiteBoardView thumbnail = (WhiteBoardView) ((ViewGroup) cell.findViewById(R.id.ll_white_board)).getChildAt(0);
        assertEquals(notes, thumbnail.getWhiteBoard().getId());

        long t = SystemClock.uptimeMillis();
        thumbnail.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        thumbnail.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        LegacyMeeting.idle();
        OaScreens.await(() -> "Notes(1/1)".equals(board.titleTextView.getText().toString()));
        list.completeButton.performClick();
        LegacyMeeting.idle();
        assertNull(activity.currentSharePopFragment);
        assertEquals("Notes(1/1)", board.titleTextView.getText().toString());
    }
}
