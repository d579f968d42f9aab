package app.meeting.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.ixrodor.meeting.interfaces.IUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nativeengine.MeetingEngine;

/** J066: the meeting models behind the screen take the room's local user and carry the camera to the room. */
@RunWith(RobolectricTestRunner.class)
public class MeetingModelsJ066Test {
    @Test
    public void localUserAndCameraReachTheRoom() {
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
        MeetingScreens.close(controller);
    }
}
