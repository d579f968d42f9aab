package app.meeting.model;

import com.ixrodor.meeting.listeners.CameraModelListener;

import app.camera.FrameListener;

/**
 * 摄像头采集会话的回调：采集类把打开、预览、出错和帧数据报给摄像头模块
 */
public final class CaptureSession {

    private CaptureSession() {
    }

    public abstract static class FrameCallback implements FrameListener {

        public final CameraModel owner;

        public FrameCallback(CameraModel owner) {
            this.owner = owner;
        }

        public abstract void notifyCameraOpened(CameraModelListener listener);

        public abstract void notifyPreviewStarted(CameraModelListener listener);

        public abstract void onError(int errorCode);

        public abstract void onFrame(double timestamp, byte[] data, int visibleHeight, int visibleWidth, int dataType, int area, int fpidx, int width, int rotation, int flipmode);

        public void onOpened() {
            owner.dispatchToListeners(this::notifyCameraOpened);
        }

        public void onPreviewStarted() {
            owner.dispatchToListeners(this::notifyPreviewStarted);
        }
    }
}
