package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.dialog.CallOutDialog;
import com.drabefen.fastmeetingcloud.dialog.ContactDialog;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.MeetingCloudServer;

/** The lobby's contacts tab shows the company's departments and their users, collects one and calls him. */
@RunWith(RobolectricTestRunner.class)
public class ContactTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    /** A screen tall enough that the company's list shows its departments below the tab's named rows. */
    @Test
    @Config(qualifiers = "h640dp")
    public void browsesTheCompanyAndCollectsAUser() throws Exception {
        MeetingCloudServer cloud = MeetingRooms.login("zhangsan", "123456");
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        // the cloud's features turn the contacts tab on
        assertEquals(View.VISIBLE, lobby.contactsButton.getVisibility());
        lobby.radioGroup.check(R.id.rb_contacts);
        ContactFragment contacts = lobby.contactFragment;
        OaScreens.await(() -> OaScreens.texts(contacts.recyclerView).contains("市场部"));
        assertTrue(OaScreens.texts(contacts.recyclerView).contains("研发部"));
        assertEquals("示例科技有限公司", contacts.tvTitle.getText().toString());

        // a department opens as a list of its users
        click(contacts.recyclerView, "研发部");
        ContactDialog department = (ContactDialog) ShadowDialog.getLatestDialog();
        OaScreens.await(() -> OaScreens.texts(department.recyclerView).contains("李四"));
        assertEquals("研发部", department.departmentName.getText().toString());
        assertEquals("Back|Cancel|Confirm", department.contactBackBtn.getText() + "|" + department.cancelButton.getText() + "|" + department.selectConfimView.getText());
        // in choosing, a department's box takes all its users, a user's box the user
        assertEquals("Select all|Select", ((TextView) contacts.recyclerView.findViewById(R.id.cb_add_group)).getText() + "|"
                + ((TextView) department.recyclerView.findViewById(R.id.cb_add_user)).getText());
        click(department.recyclerView, "李四");
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(java.util.Arrays.asList("李四", "Call", "Add to favorites", "Cancel"), OaScreens.texts(menu.getWindow().getDecorView()));
        menu.findViewById(R.id.collection_textview).performClick();
        OaScreens.await(() -> {
            synchronized (cloud) {
                for (MeetingCloudServer.Group g : cloud.groups.values()) {
                    if (g.ownerId == 7001 && "Collection".equals(g.type) && g.userIds.contains(7002L)) {
                        return true;
                    }
                }
                return false;
            }
        });

        // calling him: the call-out dialog shows and rings
        click(department.recyclerView, "李四");
        ShadowDialog.getLatestDialog().findViewById(R.id.call_textview).performClick();
        OaScreens.await(() -> ShadowDialog.getLatestDialog() instanceof CallOutDialog);
        assertTrue(((CallOutDialog) ShadowDialog.getLatestDialog()).mediaPlayer.isPlaying());
        CallOutDialog call = (CallOutDialog) ShadowDialog.getLatestDialog();
        // the audio call shows its own form only
        assertEquals(java.util.Arrays.asList("李四", "Calling…", "Hang up"), OaScreens.texts(call.getWindow().getDecorView()));
    }

    /** Clicks the list item that shows the text. */
    static void click(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            List<String> texts = OaScreens.texts(item);
            if (texts.contains(text)) {
                clickable(item).performClick();
                return;
            }
        }
        throw new AssertionError("no item " + text + " in " + OaScreens.texts(list));
    }

    /** The view of an item that takes its clicks: the item or the first of its views that does. */
    static View clickable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof android.view.ViewGroup)) {
            return view;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = clickable(group.getChildAt(i));
            if (child.hasOnClickListeners()) {
                return child;
            }
        }
        return view;
    }
}
