package com.bravodex.meetingui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.contacts.popup.PopupController;
import app.meeting.model.MeetingModel2;
import nativeengine.MeetingEngine;
import standin.server.MeetingCloudServer;

/**
 * A roll call shows the sign-in popup, saying so, and signing in answers it; cloud recording shows its mark; the
 * manager password makes me manager.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInRecordingTest {
    @Test
    public void signsInToTheRollCallAndShowsRecording() throws Exception {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingEngine engine = MeetingEngine.get();

        engine.notifyRoom(n -> n.onStartQuickRollCall(7, "roll-7", 30));
        ShadowLooper.idleMainLooper();
        MeetingSignInView signIn = (MeetingSignInView) activity.menuController.animationPopup.contentView;
        assertTrue(activity.menuController.animationPopup.popupWindow.isShowing());
        // before signing in the popup says a roll call is on and offers to sign in, counting down
        assertEquals(AppUtils.getAppName() + activity.getString(R.string.hst_taking_roll_call), signIn.describeView.getText().toString());
        MeetingScreens.await(() -> signIn.signInButton.getText().length() > 0);
        assertEquals(activity.getString(R.string.hst_sign_in, signIn.timeView.getText()), signIn.signInButton.getText().toString());
        signIn.signInButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(signIn.signedIn);
        Map<?, ?> rollCall = (Map<?, ?>) engine.values.get("rollCall");
        assertEquals(1, rollCall.size());
        assertEquals("roll-7", ((Object[]) rollCall.values().iterator().next())[1]);

        // the room starts recording on the server: the recording mark shows
        assertEquals(View.GONE, activity.recordingView.rootView.getVisibility());
        engine.notifyRoom(n -> n.onServerRecordNotify(2, 5, 0, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.recordingView.rootView.getVisibility());
        MeetingScreens.close(controller);
    }

    /** A roll call stopped before signing in, or running out of time, closes its popup; another call's stop does not. */
    @Test
    public void rollCallPopupClosesWhenStoppedOrTimedOut() throws Exception {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingEngine engine = MeetingEngine.get();
        PopupController popup = activity.menuController.animationPopup;

        engine.notifyRoom(n -> n.onStartQuickRollCall(8, "roll-8", 60));
        ShadowLooper.idleMainLooper();
        engine.notifyRoom(n -> n.onStopQuickRollCall(9, "other"));
        ShadowLooper.idleMainLooper();
        assertTrue(popup.popupWindow.isShowing());
        engine.notifyRoom(n -> n.onStopQuickRollCall(8, "roll-8"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(popup.popupWindow.isShowing());

        engine.notifyRoom(n -> n.onStartQuickRollCall(10, "roll-10", 1));
        ShadowLooper.idleMainLooper();
        assertTrue(popup.popupWindow.isShowing());
        MeetingScreens.await(() -> !popup.popupWindow.isShowing());
        MeetingScreens.close(controller);
    }

    /** Where the room allows server recording, 云录制 in the more menu starts it for the local user. */
    @Test
    public void startsCloudRecordingFromTheMoreMenu() {
        MeetingEngine engine = MeetingScreens.enter();
        engine.room.isEnableServerRecord = 1;
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        MeetingMoreMenuView more = (MeetingMoreMenuView) MeetingScreens.moreMenu(activity);
        assertEquals(View.VISIBLE, more.cloudRcLayout.getVisibility());
        more.cloudRcText.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(more.cloudRecordCheckBox.isChecked());
        assertEquals(2, engine.room.serverRecordState);
        assertEquals(engine.localUserId, engine.room.dwServerRecordUserID);
        assertEquals(View.VISIBLE, activity.recordingView.rootView.getVisibility());
        MeetingScreens.close(controller);
    }

    /**
     * 申请管理员 with the room's chair password: a wrong one is refused, the right one makes me manager, the password
     * popup closes and the menu offers to give it up.
     */
    @Test
    public void becomesManagerWithThePassword() throws Exception {
        MeetingCloudServer cloud = MeetingRooms.cloud();
        cloud.rooms.get(3801L).chairPassword = "secret";
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        PopupController popup = activity.menuController.animationPopup;
        ManagerPasswordView password = (ManagerPasswordView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.tv_apply_manager));
        password.passwordEdit.setText("wrong");
        password.confirmButton.performClick();
        assertEquals(activity.getString(R.string.meetingui_manager_pwd_wrong), MeetingScreens.lastToast());
        assertFalse(((MeetingModel2) activity.meetingModel).userModel.getLocalUser().isManager());
        password.passwordEdit.setText("secret");
        password.confirmButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(((MeetingModel2) activity.meetingModel).userModel.getLocalUser().isManager());
        assertFalse(popup.popupWindow.isShowing());
        MeetingMoreMenuView more = (MeetingMoreMenuView) MeetingScreens.moreMenu(activity);
        assertEquals(activity.getString(R.string.meetingui_abandon_manager), more.managerText.getText().toString());
        // giving it up asks to confirm or cancel
        View abandon = MeetingScreens.click(activity, more.managerText);
        assertEquals(activity.getString(R.string.meetingui_cancel), ((TextView) abandon.findViewById(R.id.tv_cancel)).getText().toString());
        MeetingScreens.close(controller);
        cloud.reset();
    }
}
