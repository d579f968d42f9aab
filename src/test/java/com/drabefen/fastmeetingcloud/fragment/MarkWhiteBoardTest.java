package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.fastmeetingcloud.contract.IMarkWhiteBoardContract;
import com.drabefen.manager.model.UserModel;
import com.drabefen.manager.model.UserUpdateType;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.WBGraphics;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import nativeengine.ShadowWBCore;

/** (legacy UI) annotate a shown board: the tool ball's mark button opens the mark panel on it, a pencil stroke reaches the room's board, done closes it; the tool ball shares a new board once the room grants the right. */
@RunWith(RobolectricTestRunner.class)
public class MarkWhiteBoardTest {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void marksTheShownBoard() throws InterruptedException {
        MeetingActivity activity = LegacyMeeting.open();
        // sharing my screen offers to stop it
        assertEquals("Stop sharing", activity.shareVncSendFragment.vncStopButton.getText().toString());
        ShadowWBCore core = Shadow.extract(WhiteBoardModel.getInstance().wbCore);
        long id = core.whiteboards.open("Plan", null, null, 1);
        LegacyMeeting.idle();
        LegacyMeeting.presenterShows(id);
        OaScreens.await(() -> activity.currentFragment == activity.boardFragment);

        activity.whiteBoardToolBall.findViewById(R.id.ib_mark).performClick();
        LegacyMeeting.idle();
        MarkWhiteBoardFragment mark = activity.markWhiteBoardFragment;
        assertSame(mark, activity.currentSharePopFragment);
        assertFalse(mark.isHidden());
        assertEquals(id, mark.whiteBoardView.getWhiteBoard().getId());

        // a pencil stroke across the board reaches the room's board
        long t = SystemClock.uptimeMillis();
        mark.whiteBoardView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        mark.whiteBoardView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 60, 0));
        mark.whiteBoardView.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 80, 0));
        mark.whiteBoardView.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 80, 0));
        LegacyMeeting.idle();
        assertEquals(1, core.whiteboards.board(id).objects.size());
        assertTrue(core.whiteboards.board(id).objects.values().iterator().next() instanceof WBGraphics.WBPencilGraphics);

        mark.completeButton.performClick();
        LegacyMeeting.idle();
        assertNull(activity.currentSharePopFragment);
        assertTrue(mark.isHidden());
    }

    @Test
    public void leavingTheMeetingLetsGoOfTheMarkPanel() {
        MeetingActivity activity = LegacyMeeting.open();
        IMarkWhiteBoardContract.IMarkWhiteBoardPresenter presenter = activity.markWhiteBoardFragment.markWhiteBoardPresenter;
        LegacyMeeting.close();
        assertFalse(UserModel.getInstance().userHelper.getUserListenerParamByType(UserUpdateType.WBMARK_STATE)
                .mainListeners.contains(presenter));
    }

    @Test
    public void sharesANewBoardOnceTheRoomGrantsTheRight() throws InterruptedException {
        MeetingActivity activity = LegacyMeeting.open();
        ShadowWBCore core = Shadow.extract(WhiteBoardModel.getInstance().wbCore);
        long id = core.whiteboards.open("Plan", null, null, 1);
        LegacyMeeting.idle();
        LegacyMeeting.presenterShows(id);
        OaScreens.await(() -> activity.currentFragment == activity.boardFragment);

        // the tool ball asks the room for the layout and the whiteboard share rights, then opens a board
        activity.whiteBoardToolBall.findViewById(R.id.ib_new).performClick();
        OaScreens.await(() -> WhiteBoardManager.size() == 2);
        assertEquals(2, core.whiteboards.boards.size());
        long opened = WhiteBoardModel.getInstance().ownWbIdList.get(0);
        assertTrue(core.whiteboards.board(opened).active);
    }
}
