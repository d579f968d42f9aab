package com.drabefen.fastmeetingcloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.NetworkDisableDialog;
import com.drabefen.fastmeetingcloud.presenter.ConnectStatePresenterImpl;
import com.drabefen.manager.model.MeetingModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** J036: the meeting's connection prompts follow the session state the engine reports. */
@RunWith(RobolectricTestRunner.class)
public class ConnectStateJ036Test {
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
}
