package com.drabefen.fastmeetingcloud.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.nativeapi.adaptor.LoginParam;
import com.ixronix.jytusm.OaScreens;

import app.meeting.MeetingManager;
import app.meeting.dialog.InvitationPopup;
import app.model.Contact2;

import java.util.Arrays;

import nativeengine.MeetingEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.drabefen.manager.MeetingRooms;

import standin.server.MeetingCloudServer;

/** In a meeting the invite popup loads the company's address book through the app's plug-in. */
@RunWith(RobolectricTestRunner.class)
public class AppPluginTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void invitePopupShowsTheCompanyTree() throws Exception {
        MeetingCloudServer cloud = MeetingRooms.login("zhangsan", "123456");
        // the user's favourites on the cloud: 王五
        synchronized (cloud) {
            MeetingCloudServer.Group favourites = new MeetingCloudServer.Group();
            favourites.id = 4;
            favourites.ownerId = 7001;
            favourites.name = "收藏";
            favourites.type = "Collection";
            favourites.userIds.add(7003L);
            cloud.groups.put(favourites.id, favourites);
        }

        // in a room of the default server, with the plug-in LoadingActivity.launchMeetingUi hands to the meeting UI
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.dwLoginRoomID = 3801;
        login.strLastNickName = "Tester";
        assertEquals(0, engine.enterRoom());
        MeetingManager.getInstance().api = new AppPlugin();
        MeetingManager.getInstance().listener = (AppPlugin) MeetingManager.getInstance().api;
        Bundle roomArg = new Bundle();
        roomArg.putInt("roomLoginType", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileMeetingActivity.class);
        intent.putExtra("ROOM_ARG", roomArg);
        intent.putExtra("NEUTRAL", true);
        MobileMeetingActivity activity = Robolectric.buildActivity(MobileMeetingActivity.class, intent).setup().get();

        InvitationPopup popup = new InvitationPopup(activity);
        popup.show();
        OaScreens.await(() -> !popup.departmentStack.isEmpty());
        assertEquals("示例科技有限公司", popup.titleText.getText().toString());
        assertTrue(popup.contactsAdapter.getItemCount() > 0);
        // the company's top level lists its people (the user left out) above its departments
        java.util.List<String> people = new java.util.ArrayList<>();
        for (Object item : popup.contactsAdapter.items) {
            if (item instanceof Contact2) {
                people.add(((Contact2) item).name);
            }
        }
        assertEquals(Arrays.asList("李四", "王五"), people);
        // loaded, the "Loading…" empty state hides with its words; the selection bar holds its Confirm
        assertFalse(OaScreens.texts(popup.getWindow().getDecorView()).contains("Loading…"));
        assertEquals(Arrays.asList("Confirm"), OaScreens.texts(popup.findViewById(com.drabefen.fastmeetingcloud.R.id.ll_select_view)));
        // the plug-in keeps the company (without the user) for search and the favourites for the star list
        OaScreens.await(() -> MeetingManager.getInstance().getApi().getCollectedList() != null);
        assertEquals(2, MeetingManager.getInstance().getApi().getAllContacts().size());
        Contact2 wang = MeetingManager.getInstance().getApi().getAllContacts().get(1);
        assertEquals("王五", wang.name);
        assertTrue(MeetingManager.getInstance().getApi().isCollected(wang));
    }
}
