package com.ixronix.jytusm.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.ConversationActivity;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** A private chat's settings: pin, do-not-disturb, and searching the chat's messages. */
@RunWith(RobolectricTestRunner.class)
public class FriendSettingTest {
    @Test
    public void pinMuteAndSearch() throws Exception {
        ImSignIn.signIn(OaScreens.server(), "13800000001");
        RongIMClient.getInstance().sendMessage(Message.obtain("13800000002", ConversationType.PRIVATE, TextMessage.obtain("明天开会")), null, null, null);

        // the chat's settings icon opens the settings of 李四
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), ConversationType.PRIVATE, "13800000002", "李四", (android.os.Bundle) null);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        conversation.findViewById(R.id.iv_setting).performClick();
        FriendSettingActivity settings = Robolectric.buildActivity(FriendSettingActivity.class, shadowOf(conversation).getNextStartedActivity()).setup().get();
        assertEquals("李四", settings.tv_userName.getText().toString());

        settings.sw_isSessionTop.setChecked(true);
        settings.sw_isNoDisturbing.setChecked(true);
        List<Object> stored = new ArrayList<>();
        RongIMClient.getInstance().getConversation(ConversationType.PRIVATE, "13800000002", callback(stored));
        RongIMClient.getInstance().getConversationNotificationStatus(ConversationType.PRIVATE, "13800000002", callback(stored));
        OaScreens.await(() -> stored.size() == 2);
        assertTrue(((Conversation) stored.get(0)).isTop());
        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, stored.get(1));

        // searching the chat finds the message, with its sender's name
        settings.findViewById(R.id.ll_search).performClick();
        FriendSearchActivity search = Robolectric.buildActivity(FriendSearchActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        search.et_search.setText("明天开会");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        OaScreens.await(() -> search.searchResults.size() == 1 && OaScreens.texts(search.lv_messages).contains("张三"));
        assertTrue(OaScreens.texts(search.lv_messages).toString(), OaScreens.texts(search.lv_messages).contains("明天开会"));

        // a second search whose sender's name is already cached still shows its new results
        RongIMClient.getInstance().sendMessage(Message.obtain("13800000002", ConversationType.PRIVATE, TextMessage.obtain("后天开会")), null, null, null);
        search.et_search.setText("后天开会");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEND);
        OaScreens.await(() -> OaScreens.texts(search.lv_messages).contains("后天开会"));
    }

    static <T> RongIMClient.ResultCallback<T> callback(List<Object> results) {
        return new RongIMClient.ResultCallback<T>() {
            @Override
            public void onSuccess(T t) {
                results.add(t);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                results.add(errorCode);
            }
        };
    }
}
