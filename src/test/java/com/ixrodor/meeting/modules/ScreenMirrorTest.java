package com.ixrodor.meeting.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.compat.Compatibility;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.service.ScreenRecordService;
import com.drabefen.manager.MeetingRooms;
import com.drabefen.manager.model.MeetingRoomNotify;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.listeners.ScreenSharingCreateListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.meeting.model.ShareModel;
import nativeengine.MeetingEngine;

/** Once the share right is granted, the mirroring service captures the screen for the room, and stops again; a held right refuses it. A screen recording lets go of its recorder when it ends, and ends when capture is refused. */
@RunWith(RobolectricTestRunner.class)
public class ScreenMirrorTest {
    @Test
    public void mirrorsTheScreenAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MeetingEngine engine = MeetingRooms.enter(5601, "", "Tester");
        MeetingRoomNotify notify = new MeetingRoomNotify(new WeakReference<>(null));
        notify.setup();
        MeetingModule module = MeetingModule.getInstance();
        module.context = app;
        module.roomConfState = notify.meetingRoomConfState;
        module.initModels();
        module.inMeeting = true;
        // the share model binds the capture service the app declares
        ServiceInfo declared = app.getPackageManager().getServiceInfo(new ComponentName(app, VncSendService.class), 0);
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION, declared.getForegroundServiceType());
        VncSendService service = Robolectric.buildService(VncSendService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VncSendService.class), service.onBind(new Intent()));

        Intent consent = grantedConsent();

        List<String> results = new ArrayList<>();
        ShareModel share = (ShareModel) module.getModel("SHARE_MODEL");
        share.addScreenSharingCreateListener(new ScreenSharingCreateListener() {
            @Override
            public void onShareScreenSuccessfully() {
                results.add("shared");
            }

            @Override
            public void onShareScreenFailed(int key, Object... args) {
                results.add("failed " + key + Arrays.toString(args));
            }
        });
        try {
            // while another user (2) holds the share right, the request is refused with that user's id
            Map<Object, Long> rights = (Map<Object, Long>) engine.values.computeIfAbsent("rights", k -> new HashMap<>());
            rights.put("4:0", 2L);
            assertEquals(0, share.startScreenSharing(Activity.RESULT_OK, consent, new Notification()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[failed 1[8478, 2]]", results.toString());
            assertFalse(service.capturing);
            results.clear();
            rights.clear();

            assertEquals(0, share.startScreenSharing(Activity.RESULT_OK, consent, new Notification()));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("[shared]", results.toString());
            assertTrue(service.capturing);
            assertTrue(share.isScreenSharing());
            assertEquals(2, engine.user(engine.localUserId).vncState);

            share.screenManager.stopShare(app);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(service.capturing);
            assertEquals(0, engine.user(engine.localUserId).vncState);
        } finally {
            Compatibility.clearOverrides();
            module.inMeeting = false;
            module.models = null;
            module.roomConfState = null;
            notify.releaseObj();
        }
    }

    @Test
    public void aRecordingLetsGoOfTheRecorderWhenItEnds() {
        Intent start = new Intent();
        start.putExtra("resultCode", Activity.RESULT_OK);
        start.putExtra("resultData", grantedConsent());
        try {
            ServiceController<ScreenRecordService> recording = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1);
            MediaRecorder recorder = recording.get().mediaRecorder;
            assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
            recording.destroy();
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        } finally {
            Compatibility.clearOverrides();
        }
    }

    @Test
    public void aRefusedCaptureEndsTheRecordingService() {
        Intent start = new Intent();
        start.putExtra("resultCode", Activity.RESULT_CANCELED);
        ScreenRecordService service = Robolectric.buildService(ScreenRecordService.class, start).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** The screen-capture consent handing back a projection, as the app (targeting SDK 29) may capture with it. */
    private Intent grantedConsent() {
        // the app targets SDK 29, where a projection needs no callback before capturing (that rule starts with target 34)
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(), Collections.singleton(269849258L)));
        // the screen-capture consent hands back a projection
        Binder projection = new Binder();
        IMediaProjection granted = (IMediaProjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IMediaProjection.class}, (proxy, method, args) -> method.getName().equals("asBinder") ? projection
                        : method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? 0 : null);
        projection.attachInterface(granted, "android.media.projection.IMediaProjection");
        Intent consent = new Intent();
        consent.putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection);
        return consent;
    }
}
