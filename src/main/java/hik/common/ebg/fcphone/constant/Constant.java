/*
 * Shared constants: an error result code, Intent extra keys for image, face path and error code,
 * and device model strings.
 */
package hik.common.ebg.fcphone.constant;

public interface Constant {

    /**
     * 返回码-异常
     */
    int RESULT_ERROR = 103;

    /**
     * 跳转裁剪照片
     */
    String IMAGE = "IMAGE";
    String FACE_URL = "FACE_URL";
    String FACE_ERR_CODE = "FACE_ERR_CODE";


    String DEVICE_DS_2530_K = "DS-MH2530-K";
    String DEVICE_DS_MDT001_EX = "DS-MDT001/EX";


    String PERSON_ID = "PERSONID";
    String PHONE = "PHONE";


}
