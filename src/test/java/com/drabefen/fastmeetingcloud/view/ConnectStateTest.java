package com.drabefen.fastmeetingcloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.drabefen.fastmeetingcloud.EventDto.BaseDto;
import com.drabefen.fastmeetingcloud.activity.RoomListActivity;
import com.drabefen.fastmeetingcloud.fragment.RoomListFragment2;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.NetworkDisableDialog;
import com.drabefen.fastmeetingcloud.dialog.SingleButtonDialog;
import com.drabefen.fastmeetingcloud.presenter.ConnectStatePresenterImpl;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.model.MeetingModel;
import com.ixronix.jytusm.OaScreens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.MeetingCloudServer;

/** The meeting's connection prompts follow the session state the engine reports. */
@RunWith(RobolectricTestRunner.class)
public class ConnectStateTest {
    @Test
    public void promptsFollowTheSession() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectStateView view = new ConnectStateView(activity);
        new ConnectStatePresenterImpl(view, activity);
        MeetingModel model = MeetingModel.getInstance();

        model.notifySessionStateChanged(MeetingModel.SessionState.RECONNECTING, 0);
        ShadowLooper.idleMainLooper();
        Dialog reconnecting = view.reconnectingDialog;
        assertTrue(reconnecting.isShowing());

        // the session closes: the reconnecting prompt gives way to the no-network prompt
        model.notifySessionStateChanged(MeetingModel.SessionState.CLOSED, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(reconnecting.isShowing());
        NetworkDisableDialog netDisable = view.netDisableDialog;
        assertTrue(netDisable.isShowing());
        assertEquals(activity.getString(R.string.hst_nonet_title), netDisable.msgTextView.getText().toString());
        netDisable.rightButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(netDisable.isShowing());
        assertNull(view.netDisableDialog);
        view.onDestroy();
    }

    /** Reconnecting prompts do not stack; once kicked, the meeting-over prompt stays the only one and quits. */
    @Test
    public void kickedEndsTheMeetingPrompts() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectStateView view = new ConnectStateView(activity);
        new ConnectStatePresenterImpl(view, activity);
        MeetingModel model = MeetingModel.getInstance();
        model.notifySessionStateChanged(MeetingModel.SessionState.RECONNECTING, 0);
        ShadowLooper.idleMainLooper();
        Dialog first = view.reconnectingDialog;
        model.notifySessionStateChanged(MeetingModel.SessionState.RECONNECTING, 1);
        ShadowLooper.idleMainLooper();
        assertSame(first, view.reconnectingDialog);
        model.notifySessionStateChanged(MeetingModel.SessionState.RECONNECTED, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(first.isShowing());
        assertEquals(activity.getString(R.string.hst_sessionReconnected), ShadowToast.getTextOfLatestToast());

        Events quitWatcher = new Events();
        EventBus.getDefault().register(quitWatcher);
        model.notifyUserKicked(5);
        ShadowLooper.idleMainLooper();
        SingleButtonDialog kicked = view.meetingDisableDialog;
        assertTrue(kicked.isShowing());
        assertEquals(activity.getString(R.string.hst_kickRoom), kicked.msgTextView.getText().toString());
        model.notifySessionStateChanged(MeetingModel.SessionState.CLOSED, 0);
        ShadowLooper.idleMainLooper();
        assertNull(view.netDisableDialog);
        kicked.rightButton.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(kicked.isShowing());
        assertEquals(Arrays.asList(241, 213), quitWatcher.posted);
        EventBus.getDefault().unregister(quitWatcher);
        view.onDestroy();
    }

    /** A company whose trial nears its end is reminded of it in the lobby. */
    @Test
    public void remindsOfTheTrialsEnd() throws Exception {
        MeetingCloudServer cloud = MeetingRooms.login("lisi", "123456");
        synchronized (cloud) {
            cloud.trial(cloud.byName("lisi"), 3);
        }
        String end = MeetingCloudServer.time(cloud.trialEnds.get(1)).substring(0, 10);
        RoomListActivity lobby = Robolectric.buildActivity(RoomListActivity.class).setup().get();
        RoomListFragment2 rooms = (RoomListFragment2) lobby.meetingsFragment.getChildFragmentManager().getFragments().get(0);
        OaScreens.await(() -> rooms.productExpireDialog.isShowing());
        assertTrue(rooms.productExpireDialog.tvContent.getText().toString().contains(end));
        // its Call dials the sales number
        rooms.productExpireDialog.btnCall.performClick();
        String dialed = shadowOf(lobby).getNextStartedActivity().getDataString();
        assertTrue(dialed, dialed.matches("tel:\\+?[0-9-]+"));
        MeetingRooms.logout();
    }

    /** Logging in again shows what it does. */
    @Test
    public void loginAgainSaysSo() {
        com.drabefen.fastmeetingcloud.dialog.LoginAgainDialog again =
                new com.drabefen.fastmeetingcloud.dialog.LoginAgainDialog(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals("Logging in again…", again.loadingTextView.getText().toString());
    }

    /** What the meeting screen hears on the bus. */
    public static class Events {
        final List<Integer> posted = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseDto dto) {
            posted.add(dto.getType());
        }
    }
}
