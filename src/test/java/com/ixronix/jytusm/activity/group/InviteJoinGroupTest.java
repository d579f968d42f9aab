package com.ixronix.jytusm.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import standin.server.OaServer;

/** Invite contacts found through the departments or the contact tags into a group; members already in it stay locked; my groups, opened from the contacts tab, lists it and the group picker hands it back. */
@RunWith(RobolectricTestRunner.class)
public class InviteJoinGroupTest {
    @Test
    public void inviteFromDepartments() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        server.groups.get("g1").members.remove("13800000003");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InviteJoinGroup2Activity.class).putExtra("groupId", "g1")
                .putStringArrayListExtra("memberIds", new ArrayList<>(Arrays.asList("13800000001", "13800000002")));
        InviteJoinGroup2Activity invite = Robolectric.buildActivity(InviteJoinGroup2Activity.class, open).setup().get();

        // a member of the group cannot be picked
        tap(invite.rv_contacts, "办公室");
        tap(invite.rv_contacts, "李四");
        assertTrue(invite.selectedIds.isEmpty());

        invite.tv_path.selectPath(0);
        tap(invite.rv_contacts, "基础教育处");
        tap(invite.rv_contacts, "王五");
        assertEquals(Arrays.asList("王五"), invite.selectedNames);
        invite.tv_invite.performClick();
        OaScreens.await(invite::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertTrue(server.groups.get("g1").members.containsKey("13800000003"));
    }

    @Test
    public void inviteFromTagsAndListMyGroups() throws Exception {
        OaServer server = OaScreens.server();
        com.ixronix.jytusm.activity.IndexTabActivity index = ImSignIn.signIn(server, "13800000001");
        server.groups.get("g1").members.remove("13800000003");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InviteJoinGroupActivity.class).putExtra("groupId", "g1")
                .putStringArrayListExtra("memberIds", new ArrayList<>(Arrays.asList("13800000001", "13800000002")));
        InviteJoinGroupActivity invite = Robolectric.buildActivity(InviteJoinGroupActivity.class, open).setup().get();
        tap(invite.rv_contacts, "教职工");
        OaScreens.await(() -> invite.nameMap.size() == 3);
        tap(invite.rv_contacts, "李四");
        assertTrue(invite.selectedIds.isEmpty());
        tap(invite.rv_contacts, "王五");
        tap(invite.rv_contacts, "赵六");
        assertEquals("立即邀请(2)", invite.tv_invite.getText().toString());
        invite.tv_invite.performClick();
        OaScreens.await(invite::isFinishing);
        assertEquals(Arrays.asList("13800000001", "13800000002", "13800000003", "13800000004"),
                new ArrayList<>(server.groups.get("g1").members.keySet()));

        // my groups, from the contacts tab
        index.findViewById(R.id.rb_contacts).performClick();
        OaScreens.await(() -> index.fragments.get(1).getView() != null);
        index.fragments.get(1).getView().findViewById(R.id.ll_myGroup).performClick();
        Intent toGroups = shadowOf(index).getNextStartedActivity();
        assertEquals(MyGroupsActivity.class.getName(), toGroups.getComponent().getClassName());
        MyGroupsActivity mine = Robolectric.buildActivity(MyGroupsActivity.class, toGroups).setup().get();
        OaScreens.await(() -> mine.lv_groups.getFooterViewsCount() == 1);
        assertEquals("办公室工作群", mine.groups.get(0).get("name"));
        assertTrue(OaScreens.texts(mine.lv_groups).contains("共1个群组"));
        mine.lv_groups.performItemClick(null, 0, 0);
        assertEquals("g1", shadowOf(mine).getNextStartedActivity().getData().getQueryParameter("targetId"));

        // the group picker hands back the ticked group
        SelectGroupActivity pick = Robolectric.buildActivity(SelectGroupActivity.class).setup().get();
        OaScreens.await(() -> pick.lv_groups.getChildCount() == 1);
        pick.lv_groups.performItemClick(pick.lv_groups.getChildAt(0), 0, 0);
        pick.tv_confirm.performClick();
        assertEquals(Arrays.asList("g1"), shadowOf(pick).getResultIntent().getStringArrayListExtra("selectedIds"));
    }

    /** Waits for the row of that name and taps it. */
    static void tap(RecyclerView list, String name) throws InterruptedException {
        View[] row = new View[1];
        OaScreens.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (name.equals(((TextView) child.findViewById(R.id.tv_name)).getText().toString())) {
                    row[0] = child;
                    return true;
                }
            }
            return false;
        });
        row[0].findViewById(R.id.ll_contact).performClick();
    }
}
