/* Stand-in for the Hikvision face SDK's FaceCheckCallBack (hik.common.ebg.fcphone, not served by
 * any registry): told why a photo did not pass the face check. */
package hik.common.ebg.fcphone.views.camera.listener;

public interface FaceCheckCallBack {

    void checkError(String errorCode);
}
