package app.meeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.TextView;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.MeetQuitView;
import com.bravodex.meetingui.widget.MeetingMoreMenuView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.LegacyMeeting;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.ixronix.jytusm.OaScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

import nativeengine.MeetingEngine;

/** The in-meeting top bar, bottom menu (mic, more menu) and the quit choice. */
@RunWith(RobolectricTestRunner.class)
public class MeetingMenuTest {
    @Test
    public void micMoreMenuAndBars() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingEngine engine = MeetingEngine.get();

        // the bars' mic, camera and preview controls say what they are
        assertEquals(Arrays.asList("Speak", "Camera", "Share 0", "More"), OaScreens.texts(activity.bottomMenuView.menuContent));
        assertTrue(OaScreens.texts(activity.menuBar).contains("Show local video"));

        // tapping the video area hides both bars
        assertTrue(activity.bottomMenuView.menusVisible);
        activity.variableLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(activity.bottomMenuView.menusVisible);

        // the mic button asks the room to open the local user's audio, shows it open, and a second tap closes it
        byte audioBefore = engine.user(engine.localUserId).audioChannel.state;
        activity.bottomMenuView.micView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, engine.user(engine.localUserId).audioChannel.state);
        assertEquals(R.mipmap.ul_mic_open0, shadowOf(activity.bottomMenuView.micView.getDrawable()).getCreatedFromResId());
        activity.bottomMenuView.micView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(audioBefore, engine.user(engine.localUserId).audioChannel.state);
        assertEquals(R.mipmap.ul_mic_closed, shadowOf(activity.bottomMenuView.micView.getDrawable()).getCreatedFromResId());

        // 更多 counts the attendees under 参会人 and follows the room; its close button closes the popup again
        MeetingMoreMenuView more = (MeetingMoreMenuView) MeetingScreens.moreMenu(activity);
        assertEquals("1", more.attenderMarkText.getText().toString());
        // its switch rows say what they do
        int[][] rows = {{R.id.cb_select_mic, R.string.hst_enable_mic}, {R.id.cb_select_camera, R.string.hst_open_camera_local},
                {R.id.cb_select_video, R.string.hst_show_video_local}, {R.id.tv_voice_stimulate, R.string.meetingui_voice_stimulate},
                {R.id.cb_select_stimulate, R.string.meetingui_voice_stimulate}, {R.id.tv_cloud_rc, R.string.hst_setting_cloud_record},
                {R.id.cb_cloud_rc, R.string.hst_setting_cloud_record}, {R.id.tv_attender, R.string.meetingui_select_attender},
                {R.id.tv_enable_mic, R.string.hst_enable_mic}, {R.id.tv_enable_camera, R.string.hst_open_camera_local},
                {R.id.tv_open_video, R.string.hst_show_video_local}};
        for (int[] row : rows) {
            assertEquals(activity.getString(row[1]), ((TextView) more.findViewById(row[0])).getText().toString());
        }
        RoomUserInfo entered = MeetingEngine.copy(LegacyMeeting.attendee(engine, 2, "Li Lei"));
        engine.notifyRoom(n -> n.onUserEnter(entered));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", more.attenderMarkText.getText().toString());
        more.findViewById(R.id.im_close).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.menuController.animationPopup.popupWindow.isShowing());

        // the title bar's leave button offers the quit choices
        activity.menuBar.quitView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.menuController.animationPopup.contentView instanceof MeetQuitView);
        assertTrue(activity.menuController.animationPopup.popupWindow.isShowing());
        assertEquals("Cancel", ((MeetQuitView) activity.menuController.animationPopup.contentView).tvQuitCancel.getText().toString());

        MeetingScreens.close(controller);
    }

    /** A listener (no rights in the room) is refused the mic and the camera, and nothing reaches the room. */
    @Test
    public void listenerIsRefusedMicAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        MeetingEngine engine = MeetingScreens.enter();
        RoomUserInfo me = engine.user(engine.localUserId);
        me.userRight = (byte) RoomUserInfo.USERRIGHT_LISTENER;
        me.strRole = "listener";
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        String refused = activity.getString(R.string.meetingui_permission_not_permitted_admin);
        byte audio = me.audioChannel.state;
        byte video = me.vclmgr.getChannel((byte) 0).state;

        activity.bottomMenuView.micView.performClick();
        assertEquals(refused, MeetingScreens.lastToast());
        activity.bottomMenuView.cameraView.performClick();
        assertEquals(refused, MeetingScreens.lastToast());
        assertEquals(audio, engine.user(engine.localUserId).audioChannel.state);
        assertEquals(video, engine.user(engine.localUserId).vclmgr.getChannel((byte) 0).state);
        MeetingScreens.close(controller);
    }
}
