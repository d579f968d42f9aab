package com.drabefen.fastmeetingcloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.dialog.AudioMenuDialog;
import com.drabefen.fastmeetingcloud.model.BottomToolModel;
import com.drabefen.manager.model.AudioModel;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.nativeapi.adaptor.LoginParam;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import nativeengine.MeetingEngine;
import com.drabefen.manager.MeetingRooms;

/** The meeting's bottom bar opens the audio menu, which turns the microphone off. */
@RunWith(RobolectricTestRunner.class)
public class BottomMenuTest {
    @Test
    public void audioMenuTurnsTheMicOff() {
        MeetingRooms.awaitSdkStart();
        MeetingEngine engine = MeetingEngine.get();
        LoginParam login = engine.loginCache();
        login.isSetServerAddr = true;
        login.strLastServerAddr = "127.0.0.1";
        login.dwLoginRoomID = 3804;
        login.strLastNickName = "Tester";
        assertEquals(0, engine.enterRoom());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingRoomNotify roomNotify = new MeetingRoomNotify(new WeakReference<>(activity));
        roomNotify.setup();
        activity.setContentView(R.layout.activity_meeting);
        BottomToolBar bar = activity.findViewById(R.id.bottom_toolbar);
        BottomToolModel model = new BottomToolModel(bar);
        assertEquals("Share|Attendees|Chat|More", bar.shareTextView.getText() + "|" + bar.usersTextView.getText() + "|"
                + bar.chatTextView.getText() + "|" + bar.moreTextView.getText());

        bar.speechTextView.performClick();
        ShadowLooper.idleMainLooper();
        AudioMenuDialog menu = bar.audioMenuDialog;
        assertTrue(menu.isShowing());
        assertEquals(activity.getString(R.string.hst_disable_mic), menu.disableAudioTextview.getText().toString());
        menu.disableAudioTextview.performClick();
        assertFalse(menu.isShowing());
        assertTrue(AudioModel.getInstance().isDisableAudio());
        AudioModel.getInstance().setDisableAudio(false);
        bar.shareTextView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Share screen", bar.shareMenuDialog.sendVncTextView.getText().toString());
        bar.shareMenuDialog.dismiss();
        model.onDestroy();
        roomNotify.releaseObj();
        engine.leaveRoom();
    }
}
