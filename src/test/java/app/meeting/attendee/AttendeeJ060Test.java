package app.meeting.attendee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.attendee.AttendeeView;
import com.drabefen.fastmeetingcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nativeengine.MeetingEngine;

/** J060: the attendee list from the more menu shows who is in the room and acts on a member. */
@RunWith(RobolectricTestRunner.class)
public class AttendeeJ060Test {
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
}
