package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;


import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.OaServer;

/** Chat with a person: the conversation screen sends typed text and opens the chat settings. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    @Test
    public void sendTextInPrivateChat() throws Exception {
        OaServer server = OaScreens.server();
        IndexTabActivity index = OaScreens.login(server, "13800000001");
        OaScreens.await(() -> io.rong.imlib.RongIMClient.getInstance().getCurrentUserId() != null);
        RongIM.getInstance().startConversation(index, Conversation.ConversationType.PRIVATE, "13800000002", "李四", null);
        Intent open = shadowOf(index).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), open.resolveActivity(index.getPackageManager()).getClassName());
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, open).setup().get();
        assertEquals("李四", chat.tv_title.getText().toString());
        assertEquals(View.VISIBLE, chat.iv_setting.getVisibility());

        View body = chat.conversationFragment.getView();
        find(body, EditText.class).setText("下午三点开会");
        find(body, Button.class, "发送").performClick();
        OaScreens.await(() -> OaScreens.texts(body).stream().anyMatch(t -> t.endsWith(": 下午三点开会")));

        chat.iv_setting.performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.ixronix.jytusm.activity.friend.FriendSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("13800000002", settings.getStringExtra("userId"));
    }

    static <T extends View> T find(View view, Class<T> type, String... text) {
        if (type.isInstance(view) && (text.length == 0 || text[0].equals(((android.widget.TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The input panel offers the app's own file plug-in in place of the kit's: a picked file is sent to the chat. */
    @Test
    public void sendFileThroughTheAppsPlugin() throws Exception {
        IndexTabActivity index = OaScreens.login(OaScreens.server(), "13800000001");
        OaScreens.await(() -> io.rong.imlib.RongIMClient.getInstance().getCurrentUserId() != null);
        RongIM.getInstance().startConversation(index, Conversation.ConversationType.PRIVATE, "13800000002", "李四", null);
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
        View body = chat.conversationFragment.getView();
        find(body, Button.class, "文件").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());

        java.io.File file = new java.io.File(chat.getCacheDir(), "会议纪要.txt");
        java.nio.file.Files.write(file.toPath(), "纪要".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        shadowOf(chat).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        OaScreens.await(() -> OaScreens.texts(body).stream().anyMatch(t -> t.endsWith(": [文件] 会议纪要.txt")));
    }
}
