package app.camera2;

import com.drabefen.manager.model.CameraDeviceController;

// CameraStateListener 默认方法的空实现
public final class CameraStateListenerKt {
    /**
     * @param camera 哪个摄像头
     * @param error  错误类型
     */
    public static void $default$onCameraError(CameraDeviceController.CameraStateListener listener, int camera,
            int error) {}

    /**
     * Both defaults are empty, so camera errors and the prepared signal are ignored unless the
     * listener overrides them.
     */
    public static void $default$onCameraPrepared(CameraDeviceController.CameraStateListener listener) {}
}
