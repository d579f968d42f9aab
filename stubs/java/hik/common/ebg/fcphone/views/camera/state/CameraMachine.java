/* Stand-in for the Hikvision face SDK's CameraMachine (hik.common.ebg.fcphone, not served by any
 * registry): what the auto-detect view asks of the camera, passed on to CameraInterface. */
package hik.common.ebg.fcphone.views.camera.state;

import android.content.Context;
import android.view.SurfaceHolder;

import hik.common.ebg.fcphone.views.camera.CameraInterface;
import hik.common.ebg.fcphone.views.camera.listener.CameraViewListener;

public class CameraMachine {

    private final CameraViewListener view;

    public CameraMachine(Context context, CameraViewListener view) {
        CameraInterface.getInstance().setContext(context);
        this.view = view;
    }

    public void start(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().doStartPreview(holder, screenProp);
    }

    public void focus(float x, float y, CameraInterface.FocusCallback callback) {
        if (view.handlerFocus(x, y)) {
            CameraInterface.getInstance().handleFocus(x, y, callback);
        }
    }

    public void swtich(SurfaceHolder holder, float screenProp) {
        CameraInterface.getInstance().switchCamera(holder, screenProp);
    }

    public void zoom(float distance) {
        CameraInterface.getInstance().setZoom(distance);
    }
}
