/*
 * Provides empty static bodies for the camera listener's callbacks: each receives the listener as
 * _this plus the event values, ignores all of them and returns, so invoking any one has no effect.
 */
package app.listener.defaults;

import com.ixrodor.meeting.listeners.CameraModelListener;

public final class CameraModelListenerDefaults {
    public static void $default$onCameraError(CameraModelListener _this, int errorCode) {
    }

    public static void $default$onCameraOpened(CameraModelListener _this) {
    }

    public static void $default$onCameraParamChanged(CameraModelListener _this) {
    }

    public static void $default$onStartPreview(CameraModelListener _this) {
    }

    public static void $default$onVideoEnableStateChanged(CameraModelListener _this, boolean enabled) {
    }
}
