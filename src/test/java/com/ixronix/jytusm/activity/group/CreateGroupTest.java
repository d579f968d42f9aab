package com.ixronix.jytusm.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import standin.server.OaServer;

/** From my groups, choose contacts by tag, create a group from the chosen contacts, named after them, and open its chat. */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {
    @Test
    public void createWorkGroup() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        // what the contact chooser hands on
        Intent chosen = new Intent().putStringArrayListExtra("selectedUserIdList", new ArrayList<>(Arrays.asList("13800000002", "13800000003")))
                .putStringArrayListExtra("selectedUserNameList", new ArrayList<>(Arrays.asList("李四", "王五")));
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class, chosen.setClass(org.robolectric.RuntimeEnvironment.getApplication(), CreateGroupActivity.class)).setup().get();
        create.rg_type.check(R.id.rb_work);
        create.sw_isQuit.setChecked(true);
        create.findViewById(R.id.bt_confirmAddGroup).performClick();
        OaScreens.await(() -> shadowOf(create).peekNextStartedActivity() != null);

        OaServer.Group group = server.groups.values().stream().filter(g -> !g.id.equals("g1")).findFirst().get();
        assertEquals("work:张三、李四、王五", group.name);
        assertEquals(1, group.type);
        assertEquals(0, group.quitForbid);
        assertEquals(Arrays.asList("13800000001", "13800000002", "13800000003"), new ArrayList<>(group.members.keySet()));
        Uri chat = shadowOf(create).getNextStartedActivity().getData();
        assertTrue(chat.toString(), chat.getPath().endsWith("/group") && group.id.equals(chat.getQueryParameter("targetId"))
                && "张三、李四、王五".equals(chat.getQueryParameter("title")));
    }

    @Test
    public void chooseContactsByTag() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        // the create action of my groups opens the chooser
        MyGroupsActivity mine = Robolectric.buildActivity(MyGroupsActivity.class).setup().get();
        mine.findViewById(R.id.tv_create).performClick();
        Intent toChooser = shadowOf(mine).getNextStartedActivity();
        assertEquals(SelectContactsActivity.class.getName(), toChooser.getComponent().getClassName());
        SelectContactsActivity select = Robolectric.buildActivity(SelectContactsActivity.class, toChooser).setup().get();
        InviteJoinGroupTest.tap(select.rv_contacts, "领导");
        OaScreens.await(() -> select.userIdMap.size() == 1);
        InviteJoinGroupTest.tap(select.rv_contacts, "王五");
        assertEquals("完成(1)", select.tv_confirm.getText().toString());
        select.tv_confirm.performClick();
        Intent create = shadowOf(select).getNextStartedActivity();
        assertEquals(CreateGroupActivity.class.getName(), create.getComponent().getClassName());
        assertEquals(Arrays.asList("13800000003"), create.getStringArrayListExtra("selectedUserIdList"));
        assertEquals(Arrays.asList("王五"), create.getStringArrayListExtra("selectedUserNameList"));
    }
}
