package com.ixronix.jytusm.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

/** J089: invite a contact found through the departments into a group; members already in it stay locked. */
@RunWith(RobolectricTestRunner.class)
public class InviteJoinGroupJ089Test {
    @Test
    public void inviteFromDepartments() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        server.groups.get("g1").members.remove("13800000003");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), InviteJoinGroup2Activity.class).putExtra("groupId", "g1")
                .putStringArrayListExtra("memberIds", new ArrayList<>(Arrays.asList("13800000001", "13800000002")));
        InviteJoinGroup2Activity invite = Robolectric.buildActivity(InviteJoinGroup2Activity.class, open).setup().get();

        // a member of the group cannot be picked
        tap(invite, "办公室");
        tap(invite, "李四");
        assertTrue(invite.selectedIds.isEmpty());

        invite.tv_path.selectPath(0);
        tap(invite, "基础教育处");
        tap(invite, "王五");
        assertEquals(Arrays.asList("王五"), invite.selectedNames);
        invite.tv_invite.performClick();
        OaScreens.await(invite::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(invite).getResultCode());
        assertTrue(server.groups.get("g1").members.containsKey("13800000003"));
    }

    /** Waits for the row of that name and taps it. */
    static void tap(InviteJoinGroup2Activity invite, String name) throws InterruptedException {
        View[] row = new View[1];
        OaScreens.await(() -> {
            for (int i = 0; i < invite.rv_contacts.getChildCount(); i++) {
                View child = invite.rv_contacts.getChildAt(i);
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
