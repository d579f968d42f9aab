package app.meeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.chat.MeetingChatView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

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

    /** Without chat rights a message is not sent: the refusal shows and the text stays to send later. */
    @Test
    public void listenerIsRefusedChat() {
        MeetingEngine engine = MeetingScreens.enter();
        engine.user(engine.localUserId).userRight = (byte) RoomUserInfo.USERRIGHT_LISTENER;
        engine.values.remove("lastChat");
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingChatView chat = (MeetingChatView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.hst_chat));

        chat.inputText.setText("hello room");
        chat.sendView.performClick();
        assertEquals(activity.getString(R.string.meetingui_permission_pub_chat_not_allow), MeetingScreens.lastToast());
        assertNull(engine.values.get("lastChat"));
        assertEquals("hello room", chat.inputText.getText().toString());
        MeetingScreens.close(controller);
    }
}
