package hik.common.ebg.fcphone.entry;

import static com.ixronix.jytusm.OaScreens.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import faceengine.ShadowDetectionFaceSDK;

import hik.common.ebg.facedetect.DetectionFaceSDK;
import hik.common.ebg.facedetect.R;
import hik.common.ebg.facedetect.data.bean.FaceInformation;
import hik.common.ebg.facedetect.data.result.FaceResultConstant;
import hik.common.ebg.fcphone.ui.activity.CameraActivity;
import hik.common.ebg.fcphone.utils.FileUtil;
import hik.common.ebg.fcphone.views.camera.CameraView;
import hik.common.ebg.fcphone.views.camera.listener.TakeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** A page asks the face SDK for a photo; the camera screen checks it with the face engine and hands the answer back. */
@RunWith(RobolectricTestRunner.class)
public class FaceDetectTest {

    /** The host app: its page with the SDK's script bridge, the SDK started, the camera screen opened from the page. */
    private CameraActivity openCamera(Activity host, FaceDetectH5 h5) throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FaceDetectOutlet.initLib(host);
        await(() -> DetectionFaceSDK.getInstance().mModelsPath != null && FaceResultConstant.detectBytesSize > 0);

        h5.starTakePhoto();
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(FaceDetectOutlet.RESULT_TAKE_PHOTO, started.requestCode);
        return Robolectric.buildActivity(CameraActivity.class, started.intent).setup().get();
    }

    /** The camera hands the screen a picture; the user keeps it. */
    private void takeAndConfirm(CameraActivity camera) throws Exception {
        Bitmap picture = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        java.lang.reflect.Field taken = CameraView.class.getDeclaredField("takeListener");
        taken.setAccessible(true);
        ((TakeListener) taken.get(camera.cameraView)).captureSuccess(jpeg.toByteArray());
        await(() -> camera.preRootLayout.getVisibility() == View.VISIBLE);
        camera.confirmTv.performClick();
    }

    /** The page asks for the photo to be kept within its size limit (200 KB), which it is. */
    @Test
    public void photoWithAFaceGoesBackToThePage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebView page = new WebView(host);
        FaceDetectH5 h5 = new FaceDetectH5(host, page);
        assertSame(h5, shadowOf(page).getJavascriptInterface("FaceDetectNative"));
        h5.setCompressForce(true);
        FaceInformation face = new FaceInformation();
        face.landmarkConfidence = 0.95f;
        face.visibleScore = 0.9f;
        face.lifeConfig = 0.9f;
        face.eyeDistance = 150f;
        ShadowDetectionFaceSDK.showFace(face);

        CameraActivity camera = openCamera(host, h5);
        takeAndConfirm(camera);
        await(camera::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        String photo = FaceDetectOutlet.obtainFacePathResult(shadowOf(camera).getResultIntent());
        h5.onActivityResult(FaceDetectOutlet.RESULT_TAKE_PHOTO, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertEquals("javascript:jsGetResult(0,'", script.substring(0, script.indexOf('\'') + 1));
        assertArrayEquals(Files.readAllBytes(new File(photo).toPath()),
                Base64.decode(script.substring(script.indexOf('\'') + 1, script.lastIndexOf('\'')), Base64.NO_WRAP));
    }

    @Test
    public void photoWithoutAFaceIsReported() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowDetectionFaceSDK.showFace(null);
        CameraActivity camera = openCamera(host, new FaceDetectH5(host, new WebView(host)));
        takeAndConfirm(camera);

        await(() -> ShadowToast.getLatestToast() != null && "未检测到人脸".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_msg)).getText().toString()));
        assertFalse(camera.isFinishing());
    }

    /** An unchangeable photo with even sides needs no cut, and comes back still drawable. */
    @Test
    public void evenPhotoIsNotRecycledByTheCut() {
        Bitmap photo = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, false);
        assertFalse(FileUtil.toEvent(photo).isRecycled());
    }
}
