package app.meeting.ui;

import static org.junit.Assert.assertEquals;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.chat.MeetingChatView;
import com.drabefen.fastmeetingcloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nativeengine.MeetingEngine;

/** J063: chat from the more menu sends a message to everyone and lists it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatJ063Test {
    @Test
    public void sendsAMessageToEveryone() {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingChatView chat = (MeetingChatView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.hst_chat));

        chat.inputText.setText("hello room");
        chat.sendView.performClick();
        ShadowLooper.idleMainLooper();
        Object[] sent = (Object[]) MeetingEngine.get().values.get("lastChat");
        assertEquals(0L, sent[1]);
        assertEquals("hello room", sent[2]);
        assertEquals(1, chat.messageAdapter.getItemCount());
        assertEquals("", chat.inputText.getText().toString());
        MeetingScreens.close(controller);
    }
}
