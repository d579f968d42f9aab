/* Stand-in for the Hikvision face SDK's FaceDetectCallBack (hik.common.ebg.fcphone, not served by
 * any registry): told the result of a face capture and the file of the photo. */
package hik.common.ebg.fcphone.internal.listener;

public interface FaceDetectCallBack {

    void onFaceDetect(int errorCode, String fileName);
}
