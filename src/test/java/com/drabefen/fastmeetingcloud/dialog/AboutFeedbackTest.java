package com.drabefen.fastmeetingcloud.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.model.update.UpdateResponse;
import com.drabefen.fastmeetingcloud.plugins.AppPlugin;
import com.drabefen.fastmeetingcloud.view.FeedbackLayout;
import com.drabefen.manager.MeetingRooms;
import com.ixronix.jytusm.OaScreens;
import app.meeting.MeetingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The meeting's About and Feedback pages, opened from the in-meeting settings. */
@RunWith(RobolectricTestRunner.class)
public class AboutFeedbackTest {
    @Test
    public void opensAboutAndFeedback() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPlugin plugin = new AppPlugin();
        MeetingManager.getInstance().api = plugin;

        MeetingManager.getInstance().getApi().openAboutPages(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(plugin.aboutDialog.isShowing());
        assertEquals(View.GONE, plugin.aboutDialog.aboutLayout.rlCheckUpgrade.getVisibility());
        assertTrue(plugin.aboutDialog.aboutLayout.tvVersion.getText().toString().startsWith("V"));
        assertEquals("Copyright © All rights reserved", plugin.aboutDialog.aboutLayout.copyrightText.getText().toString());
        // its service phone row shows the number that its Call dials
        plugin.aboutDialog.aboutLayout.rlServicePhone.performClick();
        plugin.aboutDialog.aboutLayout.callSureDialog.btnSure.performClick();
        assertEquals("Call:400-000-0001?|tel:400-000-0001", plugin.aboutDialog.aboutLayout.callSureDialog.tvMessage.getText() + "|"
                + shadowOf(activity).getNextStartedActivity().getDataString());
        plugin.aboutDialog.onBack();
        assertFalse(plugin.aboutDialog.isShowing());

        MeetingManager.getInstance().getApi().openFeedbackPages(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(plugin.feedbackDialog.isShowing());
        // sending packs the text with the logs and uploads it to the FTP server of the feedback_ftp_server setting
        MeetingRooms.cloud();
        FeedbackLayout layout = plugin.feedbackDialog.feedbackLayout;
        // its retry prompt and its no-network prompt say what their buttons do
        layout.noNetDialog.show();
        assertEquals("Retry|Check network", layout.btnTryoutFeedback.getText() + "|" + layout.noNetDialog.btnCheckNet.getText());
        layout.noNetDialog.dismiss();
        layout.edtTxtFeedback.setText("sound drops");
        assertEquals("11/400", layout.tvNumber.getText().toString());
        layout.btnSend.performClick();
        OaScreens.await(() -> layout.feedbackSuccessDialog.isShowing());
        String name = layout.feedBack.uploadFile.getName();
        try (java.util.stream.Stream<java.nio.file.Path> kept = java.nio.file.Files.walk(new java.io.File(MeetingRooms.FTP_ROOT, "android/manual").toPath())) {
            assertTrue(name, kept.anyMatch(p -> p.getFileName().toString().equals(name) && p.toFile().length() > 0));
        }
        MeetingManager.getInstance().api = null;
    }

    /** An optional update may be put off and the start goes on; a required one offers only quitting, and stops the start. */
    @Test
    public void updatePromptFollowsWhetherTheUpdateIsRequired() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> goesOn = new ArrayList<>();
        UpdateResponse update = new UpdateResponse();
        update.title = "V9.0";
        update.optionalUpdate = true;
        PublicUpdateDialog optional = new PublicUpdateDialog(activity, R.style.hst_inputRoomPasswordDialog);
        optional.setDismissCallback(goesOn::add);
        optional.setUpdateResponse(update);
        optional.show();
        assertEquals("V9.0", optional.tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.hst_find_new_version_optional_update), optional.tvDesc.getText().toString());
        assertEquals(activity.getString(R.string.hst_updateLater), optional.btnUpdateLater.getText().toString());
        optional.btnUpdateLater.performClick();
        assertFalse(optional.isShowing());

        update.optionalUpdate = false;
        update.desc = "fixes";
        PublicUpdateDialog required = new PublicUpdateDialog(activity, R.style.hst_inputRoomPasswordDialog);
        required.setDismissCallback(goesOn::add);
        required.setUpdateResponse(update);
        required.show();
        assertEquals(activity.getString(R.string.hst_find_new_version_must_update) + "\n\nfixes", required.tvDesc.getText().toString());
        assertEquals(activity.getString(R.string.hst_update_quit), required.btnUpdateLater.getText().toString());
        required.btnUpdateLater.performClick();
        assertEquals(Arrays.asList(true, false), goesOn);
    }
}
