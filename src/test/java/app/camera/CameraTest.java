package app.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.os.Looper;

import com.drabefen.manager.MeetingRooms;
import com.ixrodor.meeting.MeetingModule;
import com.ixrodor.meeting.listeners.CameraModelListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import app.meeting.model.CameraModel;
import nativeengine.MeetingEngine;

/** The meeting's camera opens, previews at a size the camera offers and hands its frames to the video device. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Test
    public void capturesFramesForTheVideoDevice() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, info);
        MeetingEngine engine = MeetingRooms.enter(5301, "", "Tester");
        // as the meeting screen does on create
        MeetingModule module = MeetingModule.getInstance();
        module.context = app;
        module.initModels();
        module.inMeeting = true;

        List<String> events = new ArrayList<>();
        CameraModel model = (CameraModel) module.getModel("CAMERA_MODEL");
        model.addCameraModelListener(new CameraModelListener() {
            @Override
            public void onCameraOpened() {
                events.add("opened");
            }

            @Override
            public void onStartPreview() {
                events.add("preview");
            }

            @Override
            public void onCameraError(int cameraErrorCode) {
                events.add("error " + cameraErrorCode);
            }
        });
        model.previewMode = 4;
        model.openCamera(app, "0", 0);
        model.startPreview();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[opened, preview]", events.toString());
        assertNotNull(model.cameraSession.previewSize);
        assertEquals(model.cameraSession.previewSize.getWidth(), model.videoParam.width);

        byte[] frame = new byte[]{1, 2, 3, 4};
        shadowOf(((LegacyCameraController) model.cameraSession).mCamera).invokePreviewCallback(frame);
        assertArrayEquals(frame, (byte[]) ((Object[]) engine.values.get("lastFrame"))[0]);
        model.releaseCamera();
        module.inMeeting = false;
        module.models = null;
    }
}
