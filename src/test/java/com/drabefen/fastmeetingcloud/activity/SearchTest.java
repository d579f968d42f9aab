package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.adapter.CloudMeetingRoomAdapter;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Search the lobby's rooms by name and enter the one found. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /** Later tests start logged out, as after the lobby's logout. */
    @After
    public void logOut() {
        MeetingRooms.logout();
    }

    @Test
    public void findsAndEntersARoom() throws Exception {
        // the lobby loads the user's two rooms from the cloud
        MeetingRooms.login("zhangsan", "123456");
        Robolectric.buildActivity(RoomListActivity.class).setup();
        OaScreens.await(() -> RoomListManager.roomSize() == 2);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        EditText input = search.searchView.getEditView();
        input.requestFocus();
        input.setText("bogus");
        OaScreens.await(() -> search.noSearchView.getVisibility() == View.VISIBLE);
        assertEquals("No results found", search.noSearchView.getText().toString());
        input.setText("产品");
        OaScreens.await(() -> search.adapter.getItemCount() == 1 && search.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertNotEquals(View.VISIBLE, search.noSearchView.getVisibility());
        assertEquals("Details", String.valueOf(((CloudMeetingRoomAdapter.CloudMeetingRoomViewHolder)
                search.recyclerView.findViewHolderForAdapterPosition(0)).ibRoomInfo.getText()));

        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent loading = shadowOf(search).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("INTENT_ACTION_SEARCH_ROOM", loading.getAction());
        assertEquals(3802L, loading.getLongExtra("roomId", -1));
    }
}
