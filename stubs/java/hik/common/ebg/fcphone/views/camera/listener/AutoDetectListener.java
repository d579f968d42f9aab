/* Stand-in for the Hikvision face SDK's AutoDetectListener (hik.common.ebg.fcphone, not served by
 * any registry): told the frame the auto-detect view captured. */
package hik.common.ebg.fcphone.views.camera.listener;

public interface AutoDetectListener {

    void autocaptureSuccess(byte[] data);
}
