/* Stand-in for the Hikvision face SDK's ReturnListener (hik.common.ebg.fcphone, not served by any
 * registry): told that the user left the camera. */
package hik.common.ebg.fcphone.views.camera.listener;

public interface ReturnListener {

    void onReturn();
}
