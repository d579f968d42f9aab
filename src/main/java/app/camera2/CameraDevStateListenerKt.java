package app.camera2;

import com.drabefen.manager.model.CameraDevStateListener;

// CameraDevStateListener 默认方法的空实现
public final class CameraDevStateListenerKt {
    /**
     * @param camera 哪个摄像头
     * @param error  错误类型
     */
    public static void $default$onCameraDevError(CameraDevStateListener listener, int camera, int error) {}

    /**
     * Both defaults are empty, so device errors and readiness are ignored unless overridden.
     */
    public static void $default$onCameraDevPrepared(CameraDevStateListener listener) {}
}
