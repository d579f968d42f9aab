package app.meeting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.widget.MeetingMoreMenuView;
import com.bravodex.meetingui.widget.chat.MeetingChatView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.LegacyMeeting;
import com.drabefen.nativeapi.adaptor.ChatMsgInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import nativeengine.MeetingEngine;

/** Chat from the more menu sends a message to everyone and lists it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingChatTest {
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

    /** A message from another attendee marks the more menu's chat as unread and is listed when the chat opens. */
    @Test
    public void receivesAMessageFromTheRoom() {
        MeetingEngine engine = MeetingScreens.enter();
        LegacyMeeting.attendee(engine, 2, "Li Lei");
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingMoreMenuView more = (MeetingMoreMenuView) MeetingScreens.moreMenu(activity);

        ChatMsgInfo message = new ChatMsgInfo();
        message.srcUserId = 2;
        message.msg = "hello from Li".getBytes();
        engine.notifyRoom(n -> n.onChatMsg(message));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, more.chatMarkText.getVisibility());
        assertEquals("1", more.chatMarkText.getText().toString());

        MeetingChatView chat = (MeetingChatView) MeetingScreens.click(activity, more.findViewById(R.id.hst_chat));
        assertEquals(1, chat.messageAdapter.getItemCount());
        ChatMsgInfo listed = chat.messageAdapter.messages.get(0);
        assertEquals("Li Lei", listed.srcRealUser.displayName);
        assertEquals("hello from Li", new String(listed.msg));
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
