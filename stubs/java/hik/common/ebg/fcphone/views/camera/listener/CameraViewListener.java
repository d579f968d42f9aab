/* Stand-in for the Hikvision face SDK's CameraViewListener (hik.common.ebg.fcphone, not served by
 * any registry): what the camera state machine asks of the view that shows the camera. */
package hik.common.ebg.fcphone.views.camera.listener;

public interface CameraViewListener {

    void resetState(int type);

    void confirmState(int type);

    void showPicture(byte[] data, boolean isVertical);

    boolean handlerFocus(float x, float y);
}
