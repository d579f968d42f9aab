package com.drabefen.fastmeetingcloud.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.activity.MeetingActivity;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.util.ShareUtil;
import com.ixronix.jytusm.OaScreens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** (legacy UI) the "more" panel: open it from the bottom bar, its rows named, a wrong manager password refused, the right one granting the manager right and giving it up, turn beauty on, close it. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    @After
    public void leave() {
        LegacyMeeting.close();
    }

    @Test
    public void turnsBeautyOnAndCloses() throws Exception {
        MeetingActivity activity = LegacyMeeting.open();
        activity.bottomToolBar.findViewById(R.id.meeting_more_textview).performClick();
        LegacyMeeting.idle();
        MoreFragment more = activity.moreFragment;
        assertSame(more, activity.currentPopFragment);
        assertFalse(more.isHidden());

        // its rows (those the room's rights show or not), the layout choices and the caption dialog say what they are
        List<String> rows = new ArrayList<>();
        for (View row : new View[] {more.meetingInfoLayout, more.meetingChangeLayout, more.meetingCharLayout, more.quickCallInfoLayout,
                more.phoneMeetingLayout, more.shareLayout, more.layoutSimultaneousInterpretation, more.settingLayout}) {
            rows.add(String.valueOf(((TextView) ((ViewGroup) row).getChildAt(0)).getText()));
        }
        assertEquals(Arrays.asList("Meeting info", "Change layout", "Meeting caption", "Quick call", "Phone meeting", "Share",
                "Simultaneous interpretation", "Settings"), rows);
        assertEquals("Recording|Flip camera image", more.recordCheckBox.getText() + "|" + more.vflipCheckBox.getText());
        more.meetingChangeLayout.performClick();
        PopupWindow layouts = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertEquals(Arrays.asList("Auto split", "Content", "Four videos", "OK", "Close"), OaScreens.texts(layouts.getContentView()));
        layouts.dismiss();
        LegacyMeeting.idle();
        more.meetingCharLayout.performClick();
        Dialog caption = ShadowDialog.getLatestDialog();
        assertEquals("Enter the caption", more.meetingCharDialog.meetingCharEdit.getHint().toString());
        assertTrue(OaScreens.texts(caption.getWindow().getDecorView()).containsAll(Arrays.asList("Top", "Middle", "Bottom", "Send to")));
        assertEquals("[Close]|[Close]", OaScreens.texts(more.meetingCharDialog.popWindowScrollStyle.getContentView()) + "|"
                + OaScreens.texts(more.meetingCharDialog.popWindowColorSelect.getContentView()));
        caption.dismiss();
        more.quickCallInfoLayout.performClick();
        assertEquals("Up to 100 contacts", more.contactViewDialog.tvLimit.getText().toString());
        more.contactViewDialog.dismiss();

        // 申请管理员 with a wrong chair password: the popup says so
        MeetingRooms.cloud().rooms.get(3801L).chairPassword = "secret";
        more.applyManagerLayout.performClick();
        more.inputPasswordPopWindow.passwordEditText.setText("wrong");
        more.inputPasswordPopWindow.okButton.performClick();
        LegacyMeeting.idle();
        assertEquals("Wrong password", more.inputPasswordPopWindow.errorTextView.getText().toString());
        // the right one grants the manager right, and the row then gives it up
        more.inputPasswordPopWindow.passwordEditText.setText("secret");
        more.inputPasswordPopWindow.okButton.performClick();
        LegacyMeeting.idle();
        assertEquals("Give up manager", more.textViewApplyManager.getText().toString());
        more.applyManagerLayout.performClick();
        more.inputPasswordPopWindow.okButton.performClick();
        LegacyMeeting.idle();
        assertEquals("Apply for manager", more.textViewApplyManager.getText().toString());
        MeetingRooms.cloud().reset();

        more.layoutBeauty.performClick();
        assertTrue(more.checkBoxBeauty.isChecked());
        assertEquals(1, ShareUtil.getInt(activity, "BEAUTY_LEVEL", 0));

        more.backImageView.performClick();
        LegacyMeeting.idle();
        assertNull(activity.currentPopFragment);
        assertTrue(more.isHidden());
    }
}
