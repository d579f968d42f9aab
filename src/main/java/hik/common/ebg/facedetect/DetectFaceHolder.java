/*
 * Holds one shared DetectionFaceSDK, built once when this class initializes.
 */
package hik.common.ebg.facedetect;

/**
 * 单例
 */
class DetectFaceHolder {
    static final DetectionFaceSDK mInstance = new DetectionFaceSDK();

    /**
     * Private so the holder itself cannot be instantiated.
     */
    private DetectFaceHolder() {
    }
}
