package com.ixronix.jytusm.activity.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.OaServer;

/** Accept a friend request, find a user by mobile and ask to be friends from the card; pick friends from the list. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
    @Test
    public void acceptRequestAndInvite() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");

        // 王五's request shows and is accepted
        FriendRequestActivity requests = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        OaScreens.await(() -> requests.rv_requests.getChildCount() == 1);
        assertTrue(OaScreens.texts(requests.rv_requests).contains("王五"));
        requests.rv_requests.getChildAt(0).findViewById(R.id.tv_accept).performClick();
        OaScreens.await(() -> server.people.get("13800000001").friends.contains("13800000003"));
        // opened again, the list shows it accepted (the screen loads the list twice, unordered against a click)
        FriendRequestActivity again = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        OaScreens.await(() -> again.requests.size() == 1 && "2".equals(again.requests.get(0).get("state")));

        // a mobile found opens the card, which loads the user and sends a friend request
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();
        invite.et_mobile.setText("13800000004");
        invite.findViewById(R.id.bt_search).performClick();
        OaScreens.await(() -> shadowOf(invite).peekNextStartedActivity() != null);
        Intent card = shadowOf(invite).getNextStartedActivity();
        FriendInfoActivity info = Robolectric.buildActivity(FriendInfoActivity.class, card).setup().get();
        OaScreens.await(() -> "赵六".equals(info.tv_name.getText().toString()));
        assertEquals("13800000004", info.tv_mobile.getText().toString());
        info.ll_addFriend.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_remark)).setText("我是张三");
        dialog.findViewById(R.id.btn_apply).performClick();
        OaScreens.await(() -> server.friendRequests.values().stream()
                .anyMatch(r -> r.to.equals("13800000004") && r.from.equals("13800000001") && r.content.equals("我是张三")));
    }

    @Test
    public void answeredRequestShowsItsOwnMessage() throws Exception {
        OaServer server = OaScreens.server();
        OaServer.FriendRequest added = new OaServer.FriendRequest();
        added.id = "r2";
        added.from = "13800000004";
        added.to = "13800000001";
        added.content = "我是赵六";
        added.state = 2;
        server.friendRequests.put(added.id, added);
        ImSignIn.signIn(server, "13800000001");

        // beside 王五's pending request, 赵六's answered one shows the message it came with
        FriendRequestActivity requests = Robolectric.buildActivity(FriendRequestActivity.class).setup().get();
        OaScreens.await(() -> OaScreens.texts(requests.rv_requests).contains("赵六"));
        for (int i = 0; i < requests.rv_requests.getChildCount(); i++) {
            java.util.List<String> row = OaScreens.texts(requests.rv_requests.getChildAt(i));
            if (row.contains("赵六")) {
                assertTrue(row.toString(), row.contains("我是赵六") && row.contains("已添加"));
            }
        }
    }

    @Test
    public void pickFriends() throws Exception {
        OaServer server = OaScreens.server();
        server.people.get("13800000001").friends.add("13800000003");
        ImSignIn.signIn(server, "13800000001");
        SelectFriendActivity select = Robolectric.buildActivity(SelectFriendActivity.class).setup().get();
        OaScreens.await(() -> select.friends.size() == 2);
        select.et_search.setText("王");
        OaScreens.await(() -> select.lv_friends.getChildCount() == 1);
        assertEquals(View.VISIBLE, select.iv_delete.getVisibility());
        select.lv_friends.performItemClick(select.lv_friends.getChildAt(0), 0, 0);
        assertEquals("确定(1)", select.tv_confirm.getText().toString());
        select.tv_confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(java.util.Arrays.asList("13800000003"), shadowOf(select).getResultIntent().getStringArrayListExtra("selectedIds"));
    }
}
