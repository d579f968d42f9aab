/* Stand-in for the Hikvision face SDK's TakeListener (hik.common.ebg.fcphone, not served by any
 * registry): told the JPEG data of a picture taken. */
package hik.common.ebg.fcphone.views.camera.listener;

public interface TakeListener {

    void captureSuccess(byte[] data);
}
