package com.ixronix.jytusm.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.chat.ui.ToastDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import standin.server.OaServer;

/** The owner publishes a group notice (told to all in the chat), then deletes it, and the empty view covers it. */
@RunWith(RobolectricTestRunner.class)
public class GroupNoticeTest {
    @Test
    public void publishAndDelete() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupNoticeActivity.class).putExtra("groupId", "g1").putExtra("myRole", 1);
        GroupNoticeActivity notice = Robolectric.buildActivity(GroupNoticeActivity.class, open).setup().get();
        OaScreens.await(() -> true);
        notice.tv_operation.performClick();
        Intent edit = shadowOf(notice).getNextStartedActivity();
        CreateGroupNoticeActivity create = Robolectric.buildActivity(CreateGroupNoticeActivity.class, edit).setup().get();
        create.et_notice.setText("周五下午三点开会");
        create.tv_publish.performClick();
        ((ToastDialog) ShadowDialog.getLatestDialog()).submitButton.performClick();
        OaScreens.await(create::isFinishing);
        assertEquals("周五下午三点开会", server.groups.get("g1").notice);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        List<Conversation> chat = new ArrayList<>();
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, "g1", new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                chat.add(conversation);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        OaScreens.await(() -> chat.size() == 1);
        assertEquals("@所有人 周五下午三点开会", ((TextMessage) chat.get(0).getLatestMessage().getContent()).getContent());

        // back on the notice screen: it shows the notice, and the owner deletes it
        shadowOf(notice).receiveResult(edit, Activity.RESULT_OK, null);
        OaScreens.await(() -> "周五下午三点开会".equals(notice.tv_notice.getText().toString()));
        assertEquals(notice.getString(R.string.GroupNoticeActivity_delete), notice.tv_operation.getText().toString());
        notice.tv_operation.performClick();
        ((ToastDialog) ShadowDialog.getLatestDialog()).submitButton.performClick();
        OaScreens.await(() -> notice.getString(R.string.GroupNoticeActivity_create).equals(notice.tv_operation.getText().toString()));
        assertTrue(server.groups.get("g1").notice.isEmpty());
        // what is left is the empty view, drawn over the deleted notice's sender, time and text
        OaScreens.await(() -> notice.emptyView.isShown() && notice.emptyView.getHeight() > 0);
        for (View shown : new View[] {notice.tv_name, notice.tv_time, notice.tv_notice}) {
            assertTrue(covers(notice.emptyView, shown));
        }
    }

    /** Whether the opaque view lies over the other: drawn after the branch that holds it, its bounds around it. */
    static boolean covers(View top, View under) {
        ViewGroup parent = (ViewGroup) top.getParent();
        View branch = under;
        while (branch.getParent() != parent) {
            if (!(branch.getParent() instanceof View)) {
                return false;
            }
            branch = (View) branch.getParent();
        }
        int[] t = new int[2];
        int[] u = new int[2];
        top.getLocationOnScreen(t);
        under.getLocationOnScreen(u);
        return top.getBackground() != null && parent.indexOfChild(branch) < parent.indexOfChild(top)
                && u[0] >= t[0] && u[1] >= t[1] && u[0] + under.getWidth() <= t[0] + top.getWidth() && u[1] + under.getHeight() <= t[1] + top.getHeight();
    }
}
