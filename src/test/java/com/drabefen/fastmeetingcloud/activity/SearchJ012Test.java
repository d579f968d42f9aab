package com.drabefen.fastmeetingcloud.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.drabefen.fastmeetingcloud.domain.MeetingRoomInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.RoomListManager;
import com.ixronix.jytusm.OaScreens;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J012: search the lobby's rooms by name and enter the one found. */
@RunWith(RobolectricTestRunner.class)
public class SearchJ012Test {
    @Test
    public void findsAndEntersARoom() throws Exception {
        GlobalData.setIsAccountLogin(true);
        RoomListManager.clearAll();
        RoomListManager.addAll(Arrays.asList(room(3801, "Alpha Room"), room(3802, "Beta Room"), room(3803, "")));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();

        EditText input = search.searchView.getEditView();
        input.requestFocus();
        input.setText("bogus");
        OaScreens.await(() -> search.noSearchView.getVisibility() == View.VISIBLE);
        input.setText("beta");
        OaScreens.await(() -> search.adapter.getItemCount() == 1 && search.recyclerView.findViewHolderForAdapterPosition(0) != null);
        assertNotEquals(View.VISIBLE, search.noSearchView.getVisibility());

        search.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent loading = shadowOf(search).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertEquals("INTENT_ACTION_SEARCH_ROOM", loading.getAction());
        assertEquals(3802L, loading.getLongExtra("roomId", -1));
    }

    private static MeetingRoomInfo room(long id, String name) {
        MeetingRoomInfo room = new MeetingRoomInfo();
        room.setRoomId(id);
        room.setRoomName(name);
        return room;
    }
}
