package com.ixronix.jytusm.activity.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import com.ixronix.jytusm.ImSignIn;
import com.ixronix.jytusm.OaScreens;
import com.ixronix.jytusm.activity.ConversationActivity;
import com.wizhe.jytusm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.chat.ui.ToastDialog;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation.ConversationType;
import standin.server.OaServer;

/** The group owner renames the group, sets an alias, removes a member and hands the group over. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingTest {
    @Test
    public void renameAliasTransfer() throws Exception {
        OaServer server = OaScreens.server();
        ImSignIn.signIn(server, "13800000001");
        RongIM.getInstance().startConversation(RuntimeEnvironment.getApplication(), ConversationType.GROUP, "g1", "办公室工作群", (Bundle) null);
        ConversationActivity chat = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), ConversationActivity.class);
        chat.findViewById(R.id.iv_setting).performClick();
        OaScreens.await(() -> shadowOf(chat).peekNextStartedActivity() != null);
        GroupSettingActivity setting = open(shadowOf(chat).getNextStartedActivity(), GroupSettingActivity.class);
        OaScreens.await(() -> setting.members.size() == 3);

        setting.findViewById(R.id.ll_groupName).performClick();
        EditGroupNameActivity name = open(shadowOf(setting).getNextStartedActivity(), EditGroupNameActivity.class);
        name.et_groupName.setText("办公室");
        name.tv_submit.performClick();
        OaScreens.await(name::isFinishing);
        assertEquals("办公室", server.groups.get("g1").name);

        setting.findViewById(R.id.ll_alias).performClick();
        EditGroupAliasActivity alias = open(shadowOf(setting).getNextStartedActivity(), EditGroupAliasActivity.class);
        alias.et_alias.setText("张主任");
        alias.tv_complete.performClick();
        OaScreens.await(() -> "张主任".equals(server.groups.get("g1").members.get("13800000001").alias));

        // manage -> remove 王五, then transfer: neither the owner nor the removed member is offered; 李四 takes over
        setting.findViewById(R.id.ll_manage).performClick();
        ManageGroupActivity manage = open(shadowOf(setting).getNextStartedActivity(), ManageGroupActivity.class);
        manage.findViewById(R.id.ll_removeMembers).performClick();
        Intent pick = shadowOf(manage).getNextStartedActivity();
        SelectGroupMembersActivity remove = open(pick, SelectGroupMembersActivity.class);
        shadowOf(remove.lv_members).populateItems();
        shadowOf(remove.lv_members).performItemClick(1);
        // the list lays out its rows again: the tick stays on the picked row
        remove.adapter.notifyDataSetChanged();
        shadowOf(remove.lv_members).populateItems();
        assertTrue(((CheckBox) remove.lv_members.getChildAt(1).findViewById(R.id.cb_member)).isChecked());
        remove.tv_operation.performClick();
        OaScreens.await(remove::isFinishing);
        assertFalse(server.groups.get("g1").members.containsKey("13800000003"));
        shadowOf(manage).receiveResult(pick, shadowOf(remove).getResultCode(), shadowOf(remove).getResultIntent());
        manage.findViewById(R.id.ll_transferGroup).performClick();
        TransferGroupActivity transfer = open(shadowOf(manage).getNextStartedActivity(), TransferGroupActivity.class);
        assertEquals("[李四]", transfer.members.stream().map(m -> m.get("name")).collect(java.util.stream.Collectors.toList()).toString());
        shadowOf(transfer.lv_members).populateItems();
        shadowOf(transfer.lv_members).performItemClick(0);
        ((ToastDialog) ShadowDialog.getLatestDialog()).submitButton.performClick();
        OaScreens.await(() -> shadowOf(transfer).peekNextStartedActivity() != null);
        assertTrue(shadowOf(transfer).getNextStartedActivity().getBooleanExtra("transferGroupSuccess", false));
        assertEquals("13800000002", server.groups.get("g1").ownerId);
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertEquals(type.getName(), intent.getComponent() == null ? type.getName() : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
