package com.bravodex.meetingui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bravodex.meetingui.widget.GlobalPopupView;
import com.bravodex.meetingui.widget.MeetQuitView;
import com.bravodex.meetingui.widget.MeetingMoreMenuView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.LoginParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.meeting.dialog.OneButtonTipsDialog;
import nativeengine.MeetingEngine;
import com.drabefen.manager.MeetingRooms;

/**
 * Once the engine has entered a room, the in-meeting screen opens the way LoadingActivity
 * starts it, shows the room, opens its menus, and leaving the screen leaves the room.
 */
@RunWith(RobolectricTestRunner.class)
public class MobileMeetingTest {
    @Test
    public void opensTheMeetingAndLeavesIt() throws Exception {
        MeetingRooms.cloud();
        MeetingRooms.awaitSdkStart();
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = 3801;
        login.strLastNickName = "Tester";
        assertEquals(0, engine.enterRoom());

        Bundle roomArg = new Bundle();
        roomArg.putInt("roomLoginType", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileMeetingActivity.class);
        intent.putExtra("ROOM_ARG", roomArg);
        intent.putExtra("NEUTRAL", true);
        ActivityController<MobileMeetingActivity> controller = Robolectric.buildActivity(MobileMeetingActivity.class, intent).setup();
        MobileMeetingActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals("研发例会", activity.menuBar.titleText.getText().toString());

        // 更多 opens the more menu in the meeting popup
        activity.bottomMenuView.moreView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.menuController.animationPopup.popupWindow.isShowing());
        assertTrue(activity.menuController.animationPopup.contentView instanceof MeetingMoreMenuView);

        // the title bar's leave button offers to quit; quitting closes the screen and the room
        activity.menuBar.quitView.performClick();
        ShadowLooper.idleMainLooper();
        MeetQuitView quitView = (MeetQuitView) activity.menuController.animationPopup.contentView;
        quitView.tvQuitMeeting.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(engine.inRoom);
    }

    /** The room closing counts down five seconds and leaves; being kicked out leaves once confirmed. */
    @Test
    public void leavesWhenTheRoomClosesOrTheUserIsKicked() {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingEngine.get().notifyRoom(n -> n.onCloseRoom(0));
        ShadowLooper.idleMainLooper();
        GlobalPopupView popup = (GlobalPopupView) activity.menuController.animationPopup.contentView;
        assertTrue(activity.menuController.animationPopup.popupWindow.isShowing());
        assertTrue(popup.contentText.getText().toString().contains("5"));
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertFalse(MeetingEngine.get().inRoom);

        controller = MeetingScreens.open();
        activity = controller.get();
        MeetingEngine.get().notifyRoom(n -> n.onUserKicked(1));
        ShadowLooper.idleMainLooper();
        OneButtonTipsDialog kicked = (OneButtonTipsDialog) activity.getSupportFragmentManager().findFragmentByTag("kicked");
        assertFalse(activity.isFinishing());
        kicked.getView().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
    }

    /** The room's session dropping and coming back are told to the user. */
    @Test
    public void tellsTheSessionState() {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingEngine.get().notifyRoom(n -> n.onSessionReconnecting(1));
        ShadowLooper.idleMainLooper();
        OneButtonTipsDialog tips = (OneButtonTipsDialog) activity.getSupportFragmentManager().findFragmentByTag("meeting_tips");
        assertEquals(activity.getString(R.string.meetingui_session_reconnecting), tips.tips);
        // the system rebuilds the screen while the tip shows: the tip comes back with its words
        controller.recreate();
        activity = controller.get();
        tips = (OneButtonTipsDialog) activity.getSupportFragmentManager().findFragmentByTag("meeting_tips");
        assertEquals(activity.getString(R.string.meetingui_session_reconnecting), tips.tips);
        MeetingEngine.get().notifyRoom(n -> n.onSessionReconnected(1));
        ShadowLooper.idleMainLooper();
        tips = (OneButtonTipsDialog) activity.getSupportFragmentManager().findFragmentByTag("meeting_tips");
        assertEquals(activity.getString(R.string.meetingui_session_reconnected), tips.tips);
        MeetingScreens.close(controller);
    }
}
