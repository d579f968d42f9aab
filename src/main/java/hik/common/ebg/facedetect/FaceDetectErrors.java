/*
 * Integer status codes shared by the Java checks and the native engine. Java-side codes sit in a
 * block starting at 0x18000000, and engine codes start at 0x86202000. That hex literal exceeds
 * Integer.MAX_VALUE, so in Java every engine code is a negative int and ordering comparisons such
 * as ret > 0 do not separate success from failure.
 */
package hik.common.ebg.facedetect;

public class FaceDetectErrors {

    /**
     * Java checks signal success with 0, while native calls signal it with ARM_FACE_STS_SUCCESS
     * (1). For example, detectFaceByHikLib returns 1 on success but checkFaceInfo returns 0, so
     * each result must be compared with the matching constant.
     */
    public static final int JAVA_SUCCESS = 0; // 正常

    /**
     * START and END bracket the Java block; every ERROR_JAVA value here lies between them.
     */
    public static final int ERROR_JAVA_START = 0x18000000;
    /**
     * Returned by checkFaceInfo for a null info, and then one per failed threshold, in that
     * method's check order.
     */
    public static final int ERROR_JAVA_FACE_INFO = 0x18000100;
    public static final int ERROR_JAVA_LANDMARK_CONFIDENCE = 0x18000101;
    public static final int ERROR_JAVA_VISIBLE_SCORE = 0x18000102;
    public static final int ERROR_JAVA_LIVE_CONFIG = 0x18000103;
    public static final int ERROR_JAVA_POS_PITCH = 0x18000104;
    public static final int ERROR_JAVA_POS_YAW = 0x18000105;
    public static final int ERROR_JAVA_EYE_DISTANCE = 0x18000106;
    public static final int ERROR_JAVA_ONE_VS_ONE = 0x18000107;
    public static final int ERROR_JAVA_ACTION = 0x18000108;


    public static final int ERROR_JAVA_END = 0x18001000;


    /**
     * Returned by checkInitState and checkFaceInfo when a prerequisite is missing: a null preset,
     * no initLib, model paths not ready, or no handler.
     */
    public static final int ERROR_JAVA_NULL_POINT = 0x18000001;
    public static final int ERROR_JAVA_NO_INIT = 0x18000002;
    public static final int ERROR_JAVA_MODEL_FILE_NOT_EXIT = 0x18000003;// 模型不存在
    public static final int ERROR_JAVA_NO_HANDLE = 0x18000004;
    public static final int ARM_FACE_STS_SUCCESS = 1;


    /**
     * Engine codes with their own meanings; the SDK passes them through unchanged from native
     * calls.
     */
    public static final int ERROR_ARM_FACE_STS_MALLOC_ = 0x86202000; //内存分配失败
    public static final int ERROR_ARM_FACE_STS_TYPE_TRANS = 0x86202001; //类型转换有问题
    public static final int ERROR_ARM_FACE_STS_IMG_TYPE = 0x86202002;
    public static final int ERROR_ARM_FACE_STS_NULL = 0x86202003; //引擎对象ptr为空
    public static final int ERROR_ARM_FACE_STS_MODEL_PATH = 0x86202004;
    public static final int ERROR_ARM_FACE_STS_MODEL_LENGTH = 0x86202005;
    public static final int ERROR_ARM_FACE_STS_MODULE_NOT_INIT = 0x86202006;
    public static final int ERROR_ARM_FACE_STS_MODULE_RELEASE = 0x86202007;
    public static final int ERROR_ARM_FACE_STS_THREAD_NUM = 0x86202008; //配置的线程数量错误

    public static final int ERROR_ARM_FACE_STS_DETECT_CONFIG = 0x86202040;

    public static final int ERROR_ARM_FACE_STS_ACTION_CONFIG = 0x86202041;
    public static final int ERROR_ARM_FACE_STS_ACTION_INPUT = 0x86202033;

    public static final int ERROR_ARM_FACE_STS_DETECT_NO_FACE = 0x86202030;

    public static final int ERROR_ARM_FACE_STS_COMPARE_NOT_SUPPORT_VERSION = 0x86202031;
    public static final int ERROR_ARM_FACE_STS_COMPARE_NOT_SAME_VERSION = 0x86202032;


    public static final int ERROR_ARM_FACE_STS_PARAM_LEN = 0x86202020;


    public static final int ERROR_ARM_FACE_STS_ANGLE = 0x86202023;

    public static final int ERROR_ARM_FACE_STS_AFFINITY = 0x86202024;
    public static final int ERROR_ARM_FACE_STS_FUNCTION = 0x86202025;
    public static final int ERROR_ARM_FACE_STS_PROC_TYPE = 0x86202022;
    public static final int ERROR_ARM_FACE_STS_MAX_RESOLUTION = 0x86202021;
    public static final int ERROR_ARM_FACE_STS_LIVE_TYPE = 0x86202027;
    public static final int ERROR_ARM_FACE_STS_PROC_RESOLUTION = 0x86202028;
    public static final int ERROR_FACE_STS_IMAGE_TYPE_NOT_SUPPORT = 0x86202026;
}
