package com.bravodex.meetingui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.res.Configuration;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravodex.meetingui.activity.MeetingScreens;
import com.bravodex.meetingui.activity.MobileMeetingActivity;
import com.bravodex.meetingui.attendee.AttendeeView;
import com.bravodex.meetingui.layout.LayoutPickerView;
import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.fragment.LegacyMeeting;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.VideoChannel;
import com.ixrodor.meeting.GlobalConfig;
import com.ixrodor.meeting.entities.LayoutType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.meeting.attendee.AttendeeListAdapter;
import app.meeting.dialog.SingleInputDialog;
import f.j.b.layout.LayoutItem;
import com.ixronix.jytusm.OaScreens;
import f.j.b.settings.MeetingSettingsFragment;
import nativeengine.MeetingEngine;

/** Pick the meeting layout, change a meeting setting and rename myself from the attendee list; the room's name and the video tiles follow a rename. */
@RunWith(RobolectricTestRunner.class)
public class LayoutSettingsTest {
    @Test
    public void changesLayoutSettingAndName() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MobileMeetingActivity> controller = MeetingScreens.open();
        MobileMeetingActivity activity = controller.get();
        // my camera is on and Bob enters with his on: each video has a tile
        activity.bottomMenuView.cameraView.performClick();
        VideoChannel camera = new VideoChannel();
        camera.hasVideo = 1;
        camera.state = 2;
        RoomUserInfo bob = LegacyMeeting.attendee(MeetingEngine.get(), 2, "Bob");
        bob.vclmgr.addChannel(camera);
        RoomUserInfo entered = MeetingEngine.copy(bob);
        MeetingEngine.get().notifyRoom(n -> n.onUserEnter(entered));
        ShadowLooper.idleMainLooper();
        assertEquals("Tester (me)|Bob|", tiles(activity));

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
        // the always hidden server settings and howling rows take their words with them; the other rows show theirs
        assertEquals("Receive video on Wi-Fi and mobile data, Do not disturb in meetings, Turn on microphone, Open local camera, Beauty filter, Flip camera image, "
                + "Auto-rotate screen, My device, Feedback, Upload log, About", String.join(", ", OaScreens.texts(settings.getView())));
        boolean flip = GlobalConfig.SingletonHolder.INSTANCE.captureFlip;
        ((CheckBox) settings.getView().findViewById(R.id.cbHorFlip)).performClick();
        assertEquals(!flip, GlobalConfig.SingletonHolder.INSTANCE.captureFlip);
        settings.receiveVideoView.performClick();
        ShadowLooper.idleMainLooper();
        f.j.b.settings.ReceiveVideoDialog receive = (f.j.b.settings.ReceiveVideoDialog) settings.getChildFragmentManager().findFragmentByTag("receiveDialog");
        assertEquals("Receive video on Wi-Fi and mobile data|Receive video on Wi-Fi|Never receive video", receive.wifiAndDataRadio.getText() + "|" + receive.wifiRadio.getText() + "|" + receive.noRadio.getText());
        receive.dismiss();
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
        // turning the phone rebuilds the dialog's layout: the typed name stays
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        assertEquals("Renamed", rename.inputView.getText().toString());
        assertTrue(rename.sureButton.isEnabled());
        rename.sureButton.performClick();
        ShadowLooper.idleMainLooper();
        MeetingEngine engine = MeetingEngine.get();
        assertEquals("Renamed", engine.user(engine.localUserId).strNickName);
        assertNotEquals(true, rename.isAdded());
        AttendeeListAdapter.AttendeeViewHolder row = (AttendeeListAdapter.AttendeeViewHolder) MeetingScreens.row(list, 0);
        assertTrue(row.nameView.getText().toString().contains("Renamed"));
        assertEquals("Renamed (me)|Bob|", tiles(activity));
        // the room renames Bob: his tile follows
        engine.user(2).strNickName = "Robert";
        engine.notifyRoom(n -> n.onRenameRep("Bob", "Robert", 2));
        ShadowLooper.idleMainLooper();
        assertEquals("Renamed (me)|Robert|", tiles(activity));

        // the room is renamed: the title follows
        engine.notifyRoom(n -> n.onMeetingRename("Weekly"));
        ShadowLooper.idleMainLooper();
        assertEquals("Weekly", activity.menuBar.titleText.getText().toString());
        MeetingScreens.close(controller);
    }

    private static String tiles(MobileMeetingActivity activity) {
        StringBuilder names = new StringBuilder();
        LinearLayout tiles = activity.variableLayout.videoLayout.tilesLayout;
        for (int i = 0; i < tiles.getChildCount(); i++) {
            names.append(((TextView) tiles.getChildAt(i)).getText()).append('|');
        }
        return names.toString();
    }
}
