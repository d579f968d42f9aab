package app.meeting.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.fragment.LegacyMeeting;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.ixrodor.meeting.ModelBase;
import com.ixrodor.meeting.entities.BaseUser;
import com.ixrodor.meeting.interfaces.IUserModel;
import com.ixrodor.meeting.interfaces.internal.IUserModelInner;
import com.ixrodor.meeting.listeners.UserModelListenerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nativeengine.MeetingEngine;

/**
 * The meeting models behind the screen take the room's local user, carry the camera to the room and
 * back, and draw the room's watermark.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingModelsTest {
    @Test
    public void localUserCameraAndWatermark() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingEngine engine = MeetingEngine.get();

        IUserModel users = (IUserModel) activity.meetingModule.getModel("USER_MODEL");
        assertEquals(engine.localUserId, users.getLocalUser().getUserId());
        assertEquals("Tester", users.getLocalUser().getNickName());

        // the bottom menu's camera opens the local video in the room
        activity.bottomMenuView.cameraView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, engine.user(engine.localUserId).vclmgr.getChannel((byte) 0).state);
        assertTrue(users.getLocalUser().isVideoDone());

        // the presenter enters and leaves: the room has no host any more
        RoomUserInfo presenter = LegacyMeeting.attendee(engine, 2, "Li Lei");
        presenter.dataState = RoomUserInfo.STATE_DONE;
        RoomUserInfo entered = MeetingEngine.copy(presenter);
        engine.notifyRoom(n -> n.onUserEnter(entered));
        ShadowLooper.idleMainLooper();
        assertTrue(users.hasHost());
        engine.users.remove(2L);
        engine.notifyRoom(n -> n.onUserLeave(2));
        ShadowLooper.idleMainLooper();
        assertFalse(users.hasHost());

        // a shared screen's virtual user is announced twice, then an attendee enters: two are counted
        RoomUserInfo screen = LegacyMeeting.attendee(engine, 3, "Screen");
        screen.terminalType = 16;
        RoomUserInfo announced = MeetingEngine.copy(screen);
        engine.notifyRoom(n -> n.onUserEnter(announced));
        engine.notifyRoom(n -> n.onUserEnter(new RoomUserInfo[]{announced}));
        RoomUserInfo attendee = MeetingEngine.copy(LegacyMeeting.attendee(engine, 4, "Han Meimei"));
        engine.notifyRoom(n -> n.onUserEnter(attendee));
        ShadowLooper.idleMainLooper();
        assertEquals(2, users.getVisibleUserCount());

        // news of Li Lei, who has left the room, updates nobody; a manager result for him still arrives
        IUserModelInner model = (IUserModelInner) users;
        assertSame(BaseUser.EMPTY_USER, model.updateUser(2L, UserModelListenerImpl.USER_INFO));
        int[] applyResult = {0};
        users.addListener(new UserModelListenerImpl(UserModelListenerImpl.APPLY_MANAGER_FAILURE_STATE, UserModelListenerImpl.ThreadMode.POSTING) {
            @Override
            public void onApplyManagerDefeated(int updateType, int result) {
                applyResult[0] = result;
            }
        });
        model.onApplyManagerResult(2L, 8468);
        assertEquals(8468, applyResult[0]);

        // the room turns its watermark on: my name is drawn over the screen
        engine.notifyRoom(n -> n.onSetWaterMark(true, 1));
        ShadowLooper.idleMainLooper();
        WatermarkModel watermark = (WatermarkModel) activity.meetingModule.getModel("WATERMARK_MODEL");
        assertSame(activity.findViewById(android.R.id.content), watermark.watermarkView.getParent());
        assertEquals("Tester", ((WatermarkModel.WatermarkDrawable) watermark.watermarkView.getBackground()).text);

        // the model is set up again for a new room: the shared screen of the last one is gone
        ((ModelBase) model).onDestroy();
        ((ModelBase) model).onPreInit();
        assertNull(model.getVncVirtualUser());
        assertEquals(1, users.getVisibleUserCount());
        MeetingScreens.close(controller);
    }
}
