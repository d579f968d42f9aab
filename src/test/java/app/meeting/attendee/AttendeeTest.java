package app.meeting.attendee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.attendee.AttendeeView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.LegacyMeeting;
import com.drabefen.nativeapi.adaptor.AudioChannel;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.ixrodor.meeting.interfaces.IUserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nativeengine.MeetingEngine;

/** The attendee list from the more menu shows who is in the room and acts on a member. */
@RunWith(RobolectricTestRunner.class)
public class AttendeeTest {
    @Test
    public void listsTheRoomAndSwitchesAMembersMic() {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        AttendeeView attendees = (AttendeeView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.tv_attender));
        assertTrue(attendees.countView.getText().toString().endsWith("(1)"));

        RecyclerView list = attendees.findViewById(R.id.rv_attendee_list);
        AttendeeListAdapter.AttendeeViewHolder row =
                (AttendeeListAdapter.AttendeeViewHolder) MeetingScreens.row(list, 0);
        assertTrue(row.nameView.getText().toString().contains("Tester"));

        MeetingEngine engine = MeetingEngine.get();
        byte audioBefore = engine.user(engine.localUserId).audioChannel.state;
        row.micView.performClick();
        ShadowLooper.idleMainLooper();
        assertNotEquals(audioBefore, engine.user(engine.localUserId).audioChannel.state);
        assertEquals(1, attendees.listAdapter.getItemCount());
        MeetingScreens.close(controller);
    }

    /** The list follows the room: two attendees entering and one leaving are counted, a mic the room opens shows open. */
    @Test
    public void followsTheRoom() {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        AttendeeView attendees = (AttendeeView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.tv_attender));
        MeetingEngine engine = MeetingEngine.get();
        for (RoomUserInfo user : new RoomUserInfo[]{LegacyMeeting.attendee(engine, 2, "Li Lei"),
                LegacyMeeting.attendee(engine, 3, "Han Meimei")}) {
            user.audioChannel.hasAudio = AudioChannel.AUDIO_HAS;
            RoomUserInfo entered = MeetingEngine.copy(user);
            engine.notifyRoom(n -> n.onUserEnter(entered));
        }
        ShadowLooper.idleMainLooper();
        assertTrue(attendees.countView.getText().toString().endsWith("(3)"));
        engine.users.remove(3L);
        engine.notifyRoom(n -> n.onUserLeave(3));
        ShadowLooper.idleMainLooper();
        assertTrue(attendees.countView.getText().toString().endsWith("(2)"));

        engine.user(2).audioChannel.state = 2;
        engine.notifyRoom(n -> n.onUserAudioState(2, (byte) 0, (byte) 2));
        ShadowLooper.idleMainLooper();
        IUserModel users = (IUserModel) activity.meetingModule.getModel("USER_MODEL");
        AttendeeListAdapter.AttendeeViewHolder row = (AttendeeListAdapter.AttendeeViewHolder) MeetingScreens.row(
                attendees.findViewById(R.id.rv_attendee_list), attendees.listAdapter.items.indexOf(users.getUser(2)));
        assertEquals(R.mipmap.ul_mic_open0, shadowOf(row.micView.getDrawable()).getCreatedFromResId());
        MeetingScreens.close(controller);
    }
}
