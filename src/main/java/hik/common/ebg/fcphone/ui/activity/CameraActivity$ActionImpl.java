/*
 * Runs a face liveness check on camera preview frames and keeps the best face frame for a later
 * one-to-one match. start() reads the configured action list, resets the counters and registers
 * this object as the preview callback. Each frame, onPreviewFrame moves through the actions,
 * passes the preview bitmap to the detection SDK and counts detections whose confidence clears the
 * threshold. For each valid detection, updateActionBitmap keeps the best-scored frame, which
 * compare1v1 later compares with another bitmap. stop() unregisters the callback and then, based
 * on mSuccess and the retake setting, posts a delayed closure or finishes the activity.
 */
package hik.common.ebg.fcphone.ui.activity;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.View;

import hik.common.ebg.facedetect.DetectionFaceSDK;
import hik.common.ebg.facedetect.R$string;
import hik.common.ebg.facedetect.data.bean.FaceInformation;
import hik.common.ebg.facedetect.data.bean.FacePreset;
import hik.common.ebg.facedetect.data.result.FaceResultAction;
import hik.common.ebg.facedetect.data.result.FaceResultConstant;
import hik.common.ebg.facedetect.data.result.FaceResultModel;
import hik.common.ebg.facedetect.data.result.FaceResultQualityInfo;
import hik.common.ebg.facedetect.utils.LogUtils;
import hik.common.ebg.fcphone.internal.entity.FaceAction;
import hik.common.ebg.fcphone.internal.entity.SelectionSpec;
import hik.common.ebg.fcphone.views.camera.CameraInterface;
import hik.common.ebg.fcphone.views.camera.CameraInterface$PreviewCallback;

import java.util.ArrayList;
import java.util.List;

class CameraActivity$ActionImpl implements CameraInterface$PreviewCallback {
    private String TAG;
    public final int STATE_IDLE;
    public final int STATE_START;
    public final int STATE_STOP;
    /**
     * Defaults to 0, which equals STATE_IDLE until start() or stop() changes it.
     */
    private int mState;

    public final int RESULT_CHECKING;
    public final int RESULT_SUCCESS;
    public final int RESULT_FAILED;
    private int mSuccess;
    /**
     * Last cumulative action count the SDK reported for the current action; it is compared with
     * each new count to spot increments and is reset when the action changes.
     */
    private int mDetectCount;
    /**
     * Increments whose confidence passed the threshold; the current action is done once this
     * reaches mCurFaceAction.count.
     */
    private int mDetectValidCount;

    private List<FaceAction> faceActionList;

    /**
     * Index of the next action to load, not the current one, because changeFaceAction
     * post-increments it.
     */
    private int mCurIndex;

    private FaceAction mCurFaceAction;
    private long mStartTime;

    /**
     * Best score so far; it is not reset per action, so mActionBitmap holds the best frame across
     * all actions of a run.
     */
    private float mLastScore;
    private Bitmap mActionBitmap;
    /**
     * Per-frame timestamps (milliseconds mod 10000), cleared at the start of each frame and only
     * logged.
     */
    private List<Long> listTime;

    final CameraActivity activity;

    CameraActivity$ActionImpl(CameraActivity activity) {
        this.activity = activity;
        TAG = "ActionImpl";
        listTime = new ArrayList<>();
        // 活体检测状态
        STATE_IDLE = 0; // 未启动
        STATE_STOP = 1; // 已停止
        STATE_START = 2; // 已开启

        // 活体检测结果
        RESULT_CHECKING = 0; // 活体检测中
        RESULT_SUCCESS = 1; // 活体检测成功
        RESULT_FAILED = 2; // 活体检测失败
    }

    public boolean isEnable() {
        int mode = SelectionSpec.getInstance().mode;
        LogUtils.d(TAG, String.format("isEnable: mode = 0x%X", mode));
        // mode is a bit mask; liveness runs whenever the MODE_LIVE bit is set, whatever the other
        // bits are.
        return (mode & SelectionSpec.MODE_LIVE) != 0;
    }

    public int getState() {
        return mState;
    }

    public int ifSuccess() {
        return mSuccess;
    }


    public CameraActivity$ActionImpl restart() {
        LogUtils.d(TAG, "restart: ");
        CameraActivity$ActionImpl actionImpl = this;
        // An idle or running instance is stopped without success and replaced by a fresh one, so
        // counters, mLastScore and mActionBitmap start clean. A stopped instance is reused, and
        // start() resets its counters but keeps mActionBitmap and mLastScore.
        if (mState != STATE_STOP) {
            stop(false);
            actionImpl = new CameraActivity$ActionImpl(activity);
        }
        actionImpl.start();
        return actionImpl;
    }

    public void start() {
        LogUtils.d(TAG, "start: ");

        // With liveness off, no callback is registered and mState is left unchanged.
        if (!isEnable()) {
            return;
        }

        if (SelectionSpec.getInstance().faceActionRandom) {
            SelectionSpec.getInstance().resetFaceAction();
        }
        faceActionList = SelectionSpec.getInstance().faceActionList;
        LogUtils.d(TAG, "start(): faceActionList=" + faceActionList);

        // 如果动作差0的时候 则默认通过
        if (faceActionList == null || faceActionList.size() == 0) {
            // An empty or null list counts as a pass, and stop(true) then takes the success path.
            mSuccess = RESULT_SUCCESS;
            stop(true);
            return;
        }

        activity.cameraView.setCaptureBtnVisible(View.INVISIBLE);
        // 准备开始动作检测
        activity.cameraView.setTipString("");

        mCurIndex = 0;
        mSuccess = RESULT_CHECKING;
        // A null current action makes the first frame's ifNextFaceAction load action 0.
        mCurFaceAction = null;
        mStartTime = System.currentTimeMillis();
        mState = STATE_START;

        mLastScore = 0;
        mDetectCount = 0;
        mDetectValidCount = 0;
        // Registered last, after every field is set, so the first frame sees a consistent state.
        CameraInterface.getInstance().setPreviewCallback(this);
    }

    public void stop(boolean isSuccess) {
        LogUtils.d(TAG, "stop: ");

        // Unregistering first stops later frames from changing state after the stop.
        CameraInterface.getInstance().setPreviewCallback(null);
        mState = STATE_STOP;
        // The restart path uses false, so only the tip is shown and nothing is scheduled.
        if (!isSuccess) {
            activity.cameraView.setTipString(activity.getString(R$string.ebg_facedetect_string_please_ensure_light_open_eyes));
            return;
        }

        if (mSuccess == RESULT_SUCCESS) {
            activity.cameraView.setTipString(activity.getString(R$string.ebg_facedetect_string_please_ensure_light_open_eyes));
            activity.mHandler.postDelayed(new CameraActivityActionImplClosure(this), activity.mFinishDelay);
            return;
        }

        // If mSuccess is still RESULT_CHECKING, nothing further happens.
        if (mSuccess == RESULT_FAILED) {
            if (SelectionSpec.getInstance().retakeEnable) {
                activity.cameraView.setTipString("活体检测失败，请重试！");
                activity.mHandler.postDelayed(new CameraActivityActionImplClosure2(this), activity.mFinishDelay);
            } else {
                activity.finish(103, 402653448, null, 0L);
            }
            return;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        listTime.clear();
        listTime.add(System.currentTimeMillis()%10000);
        // A null action after switching means either the list is used up or the action timed out.
        // A timeout has already set RESULT_FAILED, and the ternary keeps it; otherwise the run
        // reports success.
        if (ifNextFaceAction()) {
            if (mCurFaceAction == null) {
                mSuccess = (mSuccess != RESULT_FAILED) ? RESULT_SUCCESS : RESULT_FAILED;
                stop(true);
                return;
            }

            // The SDK is told the new action and its counter is reset, matching mDetectCount being
            // reset to 0 in changeFaceAction.
            DetectionFaceSDK.getInstance().setActionType(mCurFaceAction.detectType);
            DetectionFaceSDK.getInstance().resetActionCount();
        }

        // Whole seconds left, truncated: with timeoutMs 10000 and 3500 ms elapsed, 6500 / 1000
        // gives 6.
        int leftTime = (int) ((mCurFaceAction.timeoutMs - (System.currentTimeMillis() - mStartTime)) / 1000L);
        activity.cameraView.setTipString(getTipString(mCurFaceAction.detectType) + " " + leftTime);
        listTime.add(System.currentTimeMillis()%10000);

        Bitmap bitmap = CameraInterface.getInstance().getPreBitmap();

        listTime.add(System.currentTimeMillis()%10000);
        FaceResultAction faceInfo = new FaceResultAction();

        if (DetectionFaceSDK.getInstance().execHikAction(bitmap, faceInfo) == 0) {
            // The SDK count is cumulative, so a detection counts only on the frame where the count
            // grows.
            if (faceInfo.count > mDetectCount) {
                mDetectCount = faceInfo.count;
                // 得分大于阈值
                if (faceInfo.confidence - 0.8 > 0.01) {
                    mDetectValidCount++;
                    updateActionBitmap(faceInfo, bitmap);
                }
            }
        }
        listTime.add(System.currentTimeMillis()%10000);

        LogUtils.d(TAG, "onPreviewFrame: mDetectValidCount =" + mDetectValidCount + ", leftTime="
                + leftTime + ", mCurFaceAction = " + mCurFaceAction);
        LogUtils.d(TAG, "onPreviewFrame: faceInfo: count=" + faceInfo.count + ", , confidence="
                + faceInfo.confidence);
        LogUtils.d(TAG, "onPreviewFrame: listTime = " + listTime);

    }

    /**
     * Builds a face model for each bitmap and compares the first model of each. It returns any
     * nonzero SDK code unchanged, a fixed code when either bitmap is null, another code when
     * similarity is too low, and 0 on a match.
     */
    public int compare1v1(Bitmap bipmap) {
        LogUtils.d(TAG, "compare1v1: bipmap " + bipmap + ", mActionBitmap=" + mActionBitmap);

        if (bipmap == null || mActionBitmap == null) {
            return 402653185;
        }

        FaceResultModel modelInfo1 = new FaceResultModel();
        int ret = DetectionFaceSDK.getInstance().execHikBuildModel(bipmap, modelInfo1);
        if (ret != 0) {
            LogUtils.e(TAG, "compare1v1: bipmap model err: " + ret);
            return ret;
        }

        FaceResultModel modelInfo2 = new FaceResultModel();
        ret = DetectionFaceSDK.getInstance().execHikBuildModel(mActionBitmap, modelInfo2);
        if (ret != 0) {
            LogUtils.e(TAG, "compare1v1: mActionBitmap model err: " + ret);
            return ret;
        }

        float[] floats = new float[1];
        ret = DetectionFaceSDK.getInstance().execHik1v1Compare(modelInfo1.model.get(0).model, modelInfo2.model.get(0).model, floats);
        if (ret != 0) {
            LogUtils.e(TAG, "compare1v1: execHik1v1Compare err: " + ret);
            return ret;
        }

        FacePreset facePreset = DetectionFaceSDK.getInstance().getFacePreset();
        LogUtils.d(TAG, "compare1v1: confidence: " + floats[0] + " ?< " + facePreset.oneVsOneConfidence);
        // Similarity must beat the preset by at least 0.01: with a threshold of 0.7, 0.705 is
        // rejected and 0.72 is accepted.
        if (floats[0] - facePreset.oneVsOneConfidence  < 0.01) {
            return 402653447;
        }
        return 0;
    }

    /**
     * On timeout the action is cleared instead of advanced, so onPreviewFrame stops with failure.
     */
    private boolean ifNextFaceAction() {
        if (mCurFaceAction == null) {
            changeFaceAction();
            return true;
        } else if (mDetectValidCount >= mCurFaceAction.count) {
            changeFaceAction();
            return true;
        } else if (System.currentTimeMillis() - mStartTime >= mCurFaceAction.timeoutMs) {
            mCurFaceAction = null;
            mSuccess = RESULT_FAILED;
            return true;
        }

        return false;
    }

    private void changeFaceAction() {
        // Past the end, a null action signals that every action has finished.
        if (mCurIndex >= faceActionList.size()) {
            mCurFaceAction = null;
            return;
        }

        mCurFaceAction = faceActionList.get(mCurIndex++);
        mStartTime = System.currentTimeMillis();
        mDetectCount = 0;
        mDetectValidCount = 0;
    }

    /**
     * The first candidate frame is accepted without checkFaceInfo, and later ones must pass it
     * against the preset. Either way, a frame must beat mLastScore by at least 0.01 to replace
     * mActionBitmap.
     */
    private boolean updateActionBitmap(FaceResultAction faceInfo, Bitmap bitmap) {
        LogUtils.d(TAG, "updateActionBitmap: bitmap=" + bitmap);
        if (faceInfo.quality.size() == 0) { return false; }
        FaceInformation faceInformation = FaceInformation.from(faceInfo.quality.get(0));
        FacePreset facePreset = DetectionFaceSDK.getInstance().getFacePreset();
        if (mActionBitmap != null) {// 校验动作图片
            int ret = DetectionFaceSDK.getInstance().checkFaceInfo(faceInformation, facePreset);
            if (ret != 0) {
                LogUtils.e(TAG, String.format("updateActionBitmap: ret=0x%x", ret));
                return false;
            }
        }
        float score = calculateScore(faceInfo.quality.get(0), facePreset);
        LogUtils.d(TAG, String.format("updateActionBitmap: %.2f ?> %.2f", score, mLastScore));
        if (score - mLastScore < 0.01) { return false; }
        mLastScore = score;
        mActionBitmap = bitmap; // 更新当前人脸方向的最佳帧
        LogUtils.d(TAG, "updateActionBitmap: mActionBitmap=" + mActionBitmap);
        return true;
    }

    /**
     * Averages how close pitch and yaw are to zero, each scaled by the preset's range, with the
     * clarity score. Example: pitch 10 over a range of 30 to -30 gives 1 - 10/60 = 0.833; yaw -20
     * over a range of 60 gives 0.667; with clarity 0.9, (0.833 + 0.667 + 0.9) / 3 = 0.8.
     */
    private float calculateScore(FaceResultQualityInfo faceResultQualityInfo, FacePreset facePreset) {
        float score1 = 1 - Math.abs(faceResultQualityInfo.posePitch) / (facePreset.posePitchTop - facePreset.posePitchBottom);
        float score2 = 1 - Math.abs(faceResultQualityInfo.poseYaw) / (facePreset.poseYawRight - facePreset.poseYawLeft);

        float score3 = faceResultQualityInfo.clearityScore;
        float score = (score1 + score2 + score3) / 3;
        LogUtils.d(TAG, String.format("calculateScore: (%f+%f+%f)/3 = %f", score1, score2, score3, score));
        return score;
    }

    /**
     * Any action type not listed falls through to the generic unknown-action tip.
     */
    private String getTipString(int type) {
        String tip = null;
        if (type == FaceResultConstant.ENGINE_ACTION_EYE_BLINK) {
            tip = activity.getString(R$string.ebg_facedetect_action_blink);

        } else if (type == FaceResultConstant.ENGINE_ACTION_MOUTH_OPEN) {
            tip = activity.getString(R$string.ebg_facedetect_action_mouth);

        } else if (type == FaceResultConstant.ENGINE_ACTION_HEAD_SHAKE) {
            tip = activity.getString(R$string.ebg_facedetect_action_shake);

        } else if (type == FaceResultConstant.ENGINE_ACTION_HEAD_NOD) {
            tip = activity.getString(R$string.ebg_facedetect_action_nod);

        } else {
            tip = activity.getString(R$string.ebg_facedetect_action_unkonw);

        }
        return tip;
    }
}
