/*
 * Float defaults for face checks and one-to-one similarity. Pose bounds come in pairs that form
 * closed ranges, such as yaw from -30 to 30 and pitch from -25 to 25: the same shape checkFaceInfo
 * tests with its left/right and bottom/top preset fields.
 */
package hik.common.ebg.facedetect;

public class FaceDetectConstants {
    // 相似度
    public static final float FACEDETECT_ONE_VS_ONE_CONFIDENCE = 0.9F;

    // 默认的人脸阈值
    public static final float FACEDETECT_LANDMARK_CONFIDENCE_BASIC = 0.8f;
    public static final float FACEDETECT_VISIBLE_SCORE_BASIC = 0.2f;
    public static final float FACEDETECT_LIVE_CONFIG_BASIC = 0.8f;
    public static final float FACEDETECT_POSE_YAW_LEFT_BASIC = -30.0f;
    public static final float FACEDETECT_POSE_YAW_RIGHT_BASIC = 30.0f;
    public static final float FACEDETECT_POSE_PITCH_TOP_BASIC = 25.0f;
    public static final float FACEDETECT_POSE_PITCH_BOTTOM_BASIC = -25.0f;
    public static final float FACEDETECT_EYS_MIN_DISTANCE_BASIC = 120.0f;
    public static final float FACEDETECT_EYS_MAX_DISTANCE_BASIC = 200.0f;
}
