/*
 * Runs one still image through the face detection SDK and grades the detected face, reporting the
 * first check that fails. initFace rejects a null bitmap, asks the detector to fill a
 * FaceInformation and passes it to checkFaceInformation. That method compares landmark confidence,
 * visibility, liveness, pitch, yaw and eye distance, in that fixed order, against the FacePreset
 * held by the SDK singleton. Each failure calls the callback's checkError with a message looked up
 * by resource name and returns a matching FaceDetectErrors code. Success returns JAVA_SUCCESS
 * without calling the callback.
 */
package hik.common.ebg.fcphone.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import hik.common.ebg.facedetect.DetectionFaceSDK;
import hik.common.ebg.facedetect.FaceDetectErrors;
import hik.common.ebg.facedetect.data.bean.FaceInformation;
import hik.common.ebg.facedetect.data.bean.FacePreset;
import hik.common.ebg.facedetect.utils.LogUtils;
import hik.common.ebg.fcphone.views.camera.listener.FaceCheckCallBack;

public class FaceUtil {
    private static final String TAG = "FaceUtil";
    private static final float FACEDETECT_POSE_YAW_RIGHT_BASIC = 30.0F;
    private static final float FACEDETECT_POSE_YAW_LEFT_BASIC = -30.0F;
    private static final float FACEDETECT_POSE_PITCH_BOTTOM_BASIC = -25.0F;
    private static final float FACEDETECT_POSE_PITCH_TOP_BASIC = 25.0F;
    private static final float FACEDETECT_EYE_DISTANCE_MIN = 120.0F;
    private static final float FACEDETECT_EYE_DISTANCE_MAX = 200.0F;
    private static final float FACEDETECT_LANDMARK_CONFIDENCE_BASIC = 0.8F;
    private static final float FACEDETECT_VISIBLE_SCORE_BASIC = 0.2F;
    private static final float FACEDETECT_LIVE_CONFIG_BASIC = 0.8F;

    public FaceUtil() {
    }

    /**
     * Initialises the same SDK singleton that initFace and checkFaceInformation later use for
     * detection and presets.
     */
    public static void initLib(Context context) {
        DetectionFaceSDK.getInstance().initLib(context);
    }

    /**
     * Gives the outcome twice, as a FaceDetectErrors return code and through callBack on failure,
     * so a caller can rely on either one.
     */
    public static int initFace(Activity activity, Bitmap bitmap, FaceCheckCallBack callBack) {
        if (bitmap == null) {
            // A null bitmap reports an empty message rather than a looked-up string.
            callBack.checkError("");
            return FaceDetectErrors.ERROR_JAVA_NULL_POINT;
        } else {
            LogUtils.d("FaceUtil", "initFace bitmap = " + bitmap.getWidth() + "x" + bitmap.getHeight());
            FaceInformation faceInformation = new FaceInformation();
            // A detection result of ARM_FACE_STS_SUCCESS means a face was found; anything else is
            // reported as "no face".
            if (DetectionFaceSDK.getInstance().detectFaceByHikLib(bitmap, faceInformation) == FaceDetectErrors.ARM_FACE_STS_SUCCESS) {
                return checkFaceInformation(activity, faceInformation, callBack);
            } else {
                // The message is resolved by name at run time. If no string resource has this
                // name, the helper returns null and an empty message is sent instead.
                String errorMessage = getStringWithStrKey(activity, "ebg_fcphone_string_no_face");
                callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                return FaceDetectErrors.ERROR_JAVA_FACE_INFO;
            }
        }
    }

    /**
     * The first failing check wins, so a blurry face that is also turned too far reports only the
     * clarity message. Lower bounds use a strict comparison, so a value equal to the threshold
     * passes. If the preset's landmask were 0.8, a confidence of 0.8 would pass and 0.79 would
     * fail.
     */
    private static int checkFaceInformation(Activity activity, FaceInformation faceInformation, FaceCheckCallBack callBack) {
        String errorMessage;
        if (faceInformation == null) {
            errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_no_face");
            callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
            return FaceDetectErrors.ERROR_JAVA_FACE_INFO;
        } else {
            // The thresholds come from the SDK's preset, not from this class's constants.
            FacePreset facePreset = DetectionFaceSDK.getInstance().getFacePreset();
            LogUtils.d("FaceUtil", "checkFaceInformation(): " + facePreset.toString(faceInformation));
            if (faceInformation.getLandmarkConfidence() < facePreset.landmask) {
                errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_face_not_clear");
                callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                return FaceDetectErrors.ERROR_JAVA_LANDMARK_CONFIDENCE;
            } else if (faceInformation.getVisibleScore() < facePreset.visibleScroe) {
                errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_face_shade");
                callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                return FaceDetectErrors.ERROR_JAVA_VISIBLE_SCORE;
            } else if (faceInformation.getLifeConfig() < facePreset.live) {
                errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_not_live");
                callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                return FaceDetectErrors.ERROR_JAVA_LIVE_CONFIG;
            } else {
                // Pitch must lie within posePitchBottom to posePitchTop inclusive. A value above
                // the top gives the look-up message, and one below the bottom gives the bend
                // message; both return ERROR_JAVA_POS_PITCH.
                if (faceInformation.getPosePitch() > facePreset.posePitchTop) {
                    errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_not_look_up");
                    callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                    return FaceDetectErrors.ERROR_JAVA_POS_PITCH;
                } else if (faceInformation.getPosePitch() < facePreset.posePitchBottom) {
                    errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_not_bend");
                    callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                    return FaceDetectErrors.ERROR_JAVA_POS_PITCH;
                } else if (faceInformation.getPoseYaw() > facePreset.poseYawRight) {
                    errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_not_turn");
                    callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                    return FaceDetectErrors.ERROR_JAVA_POS_YAW;
                } else if (faceInformation.getPoseYaw() < facePreset.poseYawLeft) {
                    errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_not_turn");
                    callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                    return FaceDetectErrors.ERROR_JAVA_POS_YAW;
                } else if (faceInformation.getEyeDistance() < facePreset.eyesMinDistance) {
                    errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_not_too_far");
                    callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                    return FaceDetectErrors.ERROR_JAVA_EYE_DISTANCE;
                } else if (faceInformation.getEyeDistance() > facePreset.eyesMaxDistance) {
                    errorMessage = getStringWithStrKey(activity, "ebg_facedetect_string_not_too_close");
                    callBack.checkError(TextUtils.isEmpty(errorMessage) ? "" : errorMessage);
                    return FaceDetectErrors.ERROR_JAVA_EYE_DISTANCE;
                } else {
                    // Every check passed, and the callback is not called.
                    return FaceDetectErrors.JAVA_SUCCESS;
                }
            }
        }
    }

    /**
     * Resolves a string resource by name within the context's own package. getIdentifier returns 0
     * when no resource matches, and that becomes null, which every caller in this class turns into
     * "".
     */
    static String getStringWithStrKey(Context act, String key) {
        int resId = act.getResources().getIdentifier(key, "string", act.getPackageName());
        return resId == 0 ? null : act.getString(resId);
    }
}
