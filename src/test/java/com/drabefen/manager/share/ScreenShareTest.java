package com.drabefen.manager.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.fragment.LegacyMeeting;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.model.BaseUser;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.MultiAvmp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;

import java.lang.ref.WeakReference;

import nativeengine.MeetingEngine;
import nativeengine.ShadowMultiAvmp;

/** Sharing my screen in a room asks for capture, marks me as sharing and ends again; another attendee's shared screen is received. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareTest {
    @Test
    public void sharesAndStopsMyScreen() throws Exception {
        MeetingEngine engine = MeetingRooms.enter(4801, "", "Tester");
        MeetingRoomNotify notify = new MeetingRoomNotify(new WeakReference<>(null));
        notify.setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShareBeanManager.clear();

        // as the share panel does: bind the service, ask for capture, start with the result
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceInfo declared = activity.getPackageManager().getServiceInfo(new ComponentName(activity, VncSendService.class), 0);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, declared.getForegroundServiceType());
        VncSendService.MyBinder binder = (VncSendService.MyBinder) Robolectric.buildService(VncSendService.class)
                .create().get().onBind(new Intent());
        assertTrue(binder.requestVnc(activity));
        assertEquals(VncSendModel.PERMISSION_CODE, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        binder.startVnc(Activity.RESULT_OK, new Intent(), "My screen", new Notification());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(VncSendModel.getInstance().isVnc());
        assertEquals(2, engine.user(engine.localUserId).vncState);
        assertNotNull(ShareBeanManager.getById(2L));

        binder.stopVnc();
        assertFalse(VncSendModel.getInstance().isVnc());
        assertEquals(0, engine.user(engine.localUserId).vncState);
        assertNull(ShareBeanManager.getById(2L));
        notify.releaseObj();
    }

    @Test
    public void receivesTheScreenAnotherAttendeeShares() {
        MeetingEngine engine = MeetingRooms.enter(4801, "", "Tester");
        RoomUserInfo ann = LegacyMeeting.attendee(engine, 4802, "Ann");
        MeetingRoomNotify notify = new MeetingRoomNotify(new WeakReference<>(null));
        notify.setup();
        shadowOf(Looper.getMainLooper()).idle();
        ShareBeanManager.clear();

        // the room tells that Ann shares her screen, then that she stopped
        ann.vncState = RoomUserInfo.SHARE_STATE_DONE;
        engine.notifyRoom(n -> n.onUserVncState(4802, RoomUserInfo.SHARE_STATE_DONE));
        shadowOf(Looper.getMainLooper()).idle();
        VncShareBean received = ShareBeanManager.getVncRecvBean();
        assertNotNull(received);
        assertEquals(4802, received.getUserId());

        ann.vncState = RoomUserInfo.SHARE_STATE_NONE;
        engine.notifyRoom(n -> n.onUserVncState(4802, RoomUserInfo.SHARE_STATE_NONE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShareBeanManager.getVncRecvBean());
        notify.releaseObj();
    }

    /** Ann's media share goes on with another audio stream while hers is received, then ends: nothing of hers is still received. */
    @Test
    public void stopsTheMediaStreamThatIsReceived() {
        MeetingEngine engine = MeetingRooms.enter(4801, "", "Tester");
        RoomUserInfo ann = LegacyMeeting.attendee(engine, 4802, "Ann");
        ShareBeanManager.clear();
        ShadowMultiAvmp avmp = Shadow.extract(MultiAvmp.getInstance());
        MediaShareModel model = MediaShareModel.getInstance();
        BaseUser user = new BaseUser(ann);

        ann.mediaShareState = RoomUserInfo.MEDIA_SHARE_DONE;
        model.updateMediaShareState(user, (byte) 1, (byte) 0);
        model.startMediaAudio(4802, (byte) 1);
        model.updateMediaShareState(user, (byte) 3, (byte) 0);
        model.startMediaAudio(4802, (byte) 3);
        ann.mediaShareState = RoomUserInfo.MEDIA_SHARE_NONE;
        model.updateMediaShareState(user, (byte) 0, (byte) 0);
        assertFalse(avmp.streams.containsKey("4802:1:1"));
        assertFalse(avmp.streams.containsKey("4802:1:3"));
    }
}
