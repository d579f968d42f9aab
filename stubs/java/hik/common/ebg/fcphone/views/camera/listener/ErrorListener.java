/* Stand-in for the Hikvision face SDK's ErrorListener (hik.common.ebg.fcphone, not served by any
 * registry): told that the camera could not be used. */
package hik.common.ebg.fcphone.views.camera.listener;

public interface ErrorListener {

    void onError();
}
