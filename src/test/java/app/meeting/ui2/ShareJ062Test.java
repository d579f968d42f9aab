package app.meeting.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.MeetingSelectSharedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import nativeengine.MeetingEngine;

/** J062: 共享 → 白板 closes the share choice and asks the room for the right to open a whiteboard. */
@RunWith(RobolectricTestRunner.class)
public class ShareJ062Test {
    @Test
    public void asksTheRoomForAWhiteboard() {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingSelectSharedView select = (MeetingSelectSharedView) MeetingScreens.click(activity,
                activity.bottomMenuView.shareText);
        select.whiteBoardView.performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.menuController.animationPopup.popupWindow.isShowing());
        // the room grants it (rights "6:0"); its answer reaches no model of the new UI, see the report
        Map<?, ?> rights = (Map<?, ?>) MeetingEngine.get().values.get("rights");
        assertEquals(MeetingEngine.get().localUserId, rights.get("6:0"));
        MeetingScreens.close(controller);
    }
}
