package com.ixronix.jytusm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import com.ixronix.jytusm.OaScreens;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.FileMessage;
import io.rong.message.TextMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.OaServer;

/** A file shared from another app (ACTION_SEND) is sent into the chosen conversation. */
@RunWith(RobolectricTestRunner.class)
public class ShareReceiveTest {
    @Test
    public void shareFileIntoChat() throws Exception {
        OaServer server = OaScreens.server();
        OaScreens.login(server, "13800000001");
        OaScreens.await(() -> RongIMClient.getInstance().getCurrentUserId() != null);
        RongIMClient.getInstance().sendMessage(Message.obtain("13800000002", Conversation.ConversationType.PRIVATE,
                TextMessage.obtain("你好")), null, null, (IRongCallback.ISendMessageCallback) null);

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "计划.txt");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "工作计划".getBytes("UTF-8"));
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        // the system's share sheet offers this app's screen
        assertEquals(ShareReceiveActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0).activityInfo.name);
        ShareReceiveActivity screen = Robolectric.buildActivity(ShareReceiveActivity.class, share).setup().get();
        assertEquals(file.getAbsolutePath(), screen.filePath);
        ListView list = screen.findViewById(io.rong.imkit.R.id.rc_list);
        OaScreens.await(() -> list.getChildCount() == 1);
        assertTrue(!screen.sendButton.isEnabled());

        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(screen.sendButton.isEnabled());
        screen.sendButton.performClick();
        assertTrue(screen.isFinishing());
        OaScreens.await(() -> "已发送".equals(ShadowToast.getTextOfLatestToast()));
        List<Message> sent = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "13800000002", null, -1, 1,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        sent.addAll(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
        OaScreens.await(() -> sent.size() == 1);
        assertEquals("计划.txt", ((FileMessage) sent.get(0).getContent()).getName());
    }

    /** With more conversations than one page, loading more adds the older ones below those shown. */
    @Test
    public void loadMoreKeepsFirstPage() throws Exception {
        OaServer server = OaScreens.server();
        OaScreens.login(server, "13800000001");
        OaScreens.await(() -> RongIMClient.getInstance().getCurrentUserId() != null);
        for (int i = 0; i <= 100; i++) {
            RongIMClient.getInstance().sendMessage(Message.obtain("u" + i, Conversation.ConversationType.PRIVATE,
                    TextMessage.obtain("你好")), null, null, (IRongCallback.ISendMessageCallback) null);
            Thread.sleep(2);
        }
        try {
            ShareReceiveActivity screen = Robolectric.buildActivity(ShareReceiveActivity.class).setup().get();
            OaScreens.await(() -> screen.adapter.getCount() == 100);
            screen.onLoad();
            OaScreens.await(() -> screen.adapter.getCount() > 100);
            assertEquals("u100", ((Conversation) screen.adapter.getItem(0)).getTargetId());
        } finally {
            // the IM stand-in keeps its conversations for the later tests
            for (int i = 0; i <= 100; i++) {
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, "u" + i, null);
            }
        }
    }
}
