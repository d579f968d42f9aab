// Stand-in for the native meeting engine's video device (VideoDevice): it counts the phone's
// cameras, keeps the capture param and the last frame the app writes. See MeetingEngine.
package nativeengine;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.drabefen.nativeapi.adaptor.VideoParam;
import com.drabefen.nativeapi.interfaces.VideoDevice;
import com.drabefen.nativeapi.interfaces.VideoDeviceEventNotify;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = VideoDevice.class, isInAndroidSdk = false)
public class ShadowVideoDevice {

    private VideoDeviceEventNotify eventNotify;
    private boolean enabled = true;
    private VideoParam captureParam;
    private boolean recording;
    private long samples;
    private SurfaceTexture pbo;

    @Implementation
    protected int getCapDevicesCount() {
        return enabled ? Camera.getNumberOfCameras() : 0;
    }

    @Implementation
    protected void setVideoEventNotify(VideoDeviceEventNotify videoDeviceEventNotify) {
        eventNotify = videoDeviceEventNotify;
    }

    @Implementation
    protected void enableVideoDevices(boolean enable) {
        enabled = enable;
    }

    @Implementation
    protected synchronized void startCapture(VideoParam videoParam) {
        captureParam = MeetingEngine.copy(videoParam);
        MeetingEngine.get().values.put("videoCapture", captureParam);
    }

    @Implementation
    protected synchronized void stopCapture() {
        captureParam = null;
        MeetingEngine.get().values.remove("videoCapture");
    }

    @Implementation
    protected synchronized void clearVideoDevice() {
        stopCapture();
        MeetingEngine.get().values.remove("lastFrame");
    }

    /** The last frame is what the local renders show (see ShadowVideoRenderManager.readLastFrame). */
    @Implementation
    protected void writeVideoFrame(double timestamp, byte[] data, int width, int height, int linesize0, int linesize1,
                                   int linesize2, int vCap_ffmpeg_fmt_value, int type, int sampleMode) {
        if (data == null) {
            return;
        }
        MeetingEngine.get().values.put("lastFrame", new Object[]{data.clone(), width, height});
    }

    @Implementation
    protected synchronized void startRecordCapEnc() {
        recording = true;
    }

    @Implementation
    protected synchronized void stopRecordCapEnc() {
        recording = false;
    }

    @Implementation
    protected synchronized void writeVideoSample(double timestamp, byte[] data, int length) {
        if (data != null) {
            samples++;
        }
    }

    @Implementation
    protected synchronized SurfaceTexture initPbo() {
        if (pbo == null) {
            pbo = new SurfaceTexture(0);
        }
        return pbo;
    }

    @Implementation
    protected synchronized void unInitPbo() {
        if (pbo != null) {
            pbo.release();
            pbo = null;
        }
    }
}
