package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.manager.model.MeetingModel;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import nativeengine.MeetingEngine;
import nativeengine.ShadowWBCore;

/** J024: (legacy UI) whiteboard: a board the presenter opens and shows in the layout fills the meeting area with its title. */
@RunWith(RobolectricTestRunner.class)
public class WhiteBoardJ024Test {
    @Test
    public void showsTheSharedWhiteBoard() throws InterruptedException {
        MeetingActivity activity = LegacyMeeting.open();
        ShadowWBCore core = Shadow.extract(WhiteBoardModel.getInstance().wbCore);
        core.whiteboards.open("Plan", null, null, 1);
        LegacyMeeting.idle();

        // the presenter's layout: standard, with the board as the active tab
        RoomWndState layout = MeetingEngine.create(RoomWndState.class);
        layout.layoutMode = MeetingModel.LAYOUT_MODE_NORMAL;
        layout.tabArea.dataBlockList = ShareBeanManager.getDataBlock();
        layout.tabArea.userData = 0;
        MeetingEngine.get().notifyRoom(n -> n.onWndState(layout, true, false));
        OaScreens.await(() -> activity.currentFragment == activity.boardFragment);
        WhiteBoardFragment board = activity.boardFragment;
        assertFalse(board.isHidden());
        assertEquals(View.VISIBLE, board.whiteBoardLinearLayout.getVisibility());
        assertEquals("Plan(1/1)", board.titleTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.whiteBoardToolBall.getVisibility());
    }
}
