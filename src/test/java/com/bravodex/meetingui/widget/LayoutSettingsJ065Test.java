package com.bravodex.meetingui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.attendee.AttendeeView;
import com.bravodex.meetingui.layout.LayoutPickerView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.ixrodor.meeting.GlobalConfig;
import com.ixrodor.meeting.entities.LayoutType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.meeting.attendee.AttendeeListAdapter;
import app.meeting.dialog.SingleInputDialog;
import f.j.b.layout.LayoutItem;
import f.j.b.settings.MeetingSettingsFragment;
import nativeengine.MeetingEngine;

/** J065: pick the meeting layout, change a meeting setting and rename myself from the attendee list; the room's name follows a rename. */
@RunWith(RobolectricTestRunner.class)
public class LayoutSettingsJ065Test {
    @Test
    public void changesLayoutSettingAndName() {
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();

        // 布局: four videos
        LayoutPickerView picker = (LayoutPickerView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.tv_change_layout));
        MeetingScreens.row(picker.findViewById(R.id.rv_layout_picker), 4).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LayoutType.VIDEO_LAYOUT, activity.meetingModule.getMeetingInfo().layoutType);
        assertEquals(RoomWndState.SplitStyle.SPLIT_STYLE_4, activity.variableLayout.meetingInfo.splitStyle);
        // opened again, the picker marks the layout in use
        picker = (LayoutPickerView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.tv_change_layout));
        assertTrue(((LayoutItem) picker.adapter.getItem(4)).selected);
        assertFalse(((LayoutItem) picker.adapter.getItem(3)).selected);
        picker.closeView.performClick();
        ShadowLooper.idleMainLooper();

        // 设置: mirror the picture, kept in the global settings
        MeetingScreens.click(activity, MeetingScreens.moreMenu(activity).findViewById(R.id.tv_setting));
        MeetingSettingsFragment settings = (MeetingSettingsFragment)
                activity.getSupportFragmentManager().findFragmentByTag("settings");
        boolean flip = GlobalConfig.SingletonHolder.INSTANCE.captureFlip;
        ((CheckBox) settings.getView().findViewById(R.id.cbHorFlip)).performClick();
        assertEquals(!flip, GlobalConfig.SingletonHolder.INSTANCE.captureFlip);
        settings.dismiss();
        ShadowLooper.idleMainLooper();

        // 参会人 → my own row: rename myself
        AttendeeView attendees = (AttendeeView) MeetingScreens.click(activity,
                MeetingScreens.moreMenu(activity).findViewById(R.id.tv_attender));
        RecyclerView list = attendees.findViewById(R.id.rv_attendee_list);
        MeetingScreens.row(list, 0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        SingleInputDialog rename = (SingleInputDialog) activity.getSupportFragmentManager().findFragmentByTag("rename");
        rename.inputView.setText("Renamed");
        rename.getView().findViewById(R.id.tvSure).performClick();
        ShadowLooper.idleMainLooper();
        MeetingEngine engine = MeetingEngine.get();
        assertEquals("Renamed", engine.user(engine.localUserId).strNickName);
        assertNotEquals(true, rename.isAdded());
        AttendeeListAdapter.AttendeeViewHolder row = (AttendeeListAdapter.AttendeeViewHolder) MeetingScreens.row(list, 0);
        assertTrue(row.nameView.getText().toString().contains("Renamed"));

        // the room is renamed: the title follows
        engine.notifyRoom(n -> n.onMeetingRename("Weekly"));
        ShadowLooper.idleMainLooper();
        assertEquals("Weekly", activity.menuBar.titleText.getText().toString());
        MeetingScreens.close(controller);
    }
}
