/*
 * Runs a face-capture screen: a camera preview, an optional liveness check that asks the user for
 * a series of face actions, then a still photo that is rotated, cropped, compressed, saved and
 * optionally checked before the activity returns its result. While live mode is on, ActionImpl is
 * registered as the preview callback and judges each frame; when every action passes, it triggers
 * the shutter after a delay and keeps its best-scoring frame for a later 1v1 comparison with the
 * photo. The photo goes through capture (pool thread), then either showPreviewView for
 * retake/confirm or straight to confirmImage, which saves it and, in quality mode, runs
 * detectImage. Every outcome ends in finish(int, int, String, long), which puts FACE_ERR_CODE and
 * FACE_URL extras on the result intent. Lifecycle order matters: onCreate builds views and the SDK
 * handler, onResume restarts liveness, onPause stops it, and onDestroy releases the SDK and camera
 * singletons.
 */
package hik.common.ebg.fcphone.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import hik.common.ebg.facedetect.DetectionFaceSDK;
import hik.common.ebg.facedetect.FaceDetectErrors;
import hik.common.ebg.facedetect.R;
import hik.common.ebg.facedetect.data.bean.FaceInformation;
import hik.common.ebg.facedetect.data.bean.FacePreset;
import hik.common.ebg.facedetect.data.result.FaceResultAction;
import hik.common.ebg.facedetect.data.result.FaceResultConstant;
import hik.common.ebg.facedetect.data.result.FaceResultModel;
import hik.common.ebg.facedetect.data.result.FaceResultQualityInfo;
import hik.common.ebg.facedetect.utils.LogUtils;
import hik.common.ebg.fcphone.constant.Constant;
import hik.common.ebg.fcphone.constant.ErrorCode;
import hik.common.ebg.fcphone.internal.entity.FaceAction;
import hik.common.ebg.fcphone.internal.entity.SelectionSpec;
import hik.common.ebg.fcphone.utils.FaceUtil;
import hik.common.ebg.fcphone.utils.FileUtil;
import hik.common.ebg.fcphone.utils.ScreenUtils;
import hik.common.ebg.fcphone.views.SingleToast;
import hik.common.ebg.fcphone.views.camera.CameraInterface;
import hik.common.ebg.fcphone.views.camera.CameraView;
import hik.common.ebg.fcphone.views.camera.listener.ErrorListener;
import hik.common.ebg.fcphone.views.camera.listener.FaceCheckCallBack;
import hik.common.ebg.fcphone.views.camera.listener.ReturnListener;
import hik.common.ebg.fcphone.views.camera.listener.TakeListener;
import hik.common.ebg.fcphone.views.camera.utils.CameraParamUtil;
import hik.common.ebg.fcphone.views.dialog.SingleFaceDialog;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends Activity {
    /**
     * Milliseconds that stop() waits before taking the photo after a successful check, or before
     * restarting after a failed one when retaking is allowed.
     */
    public int mFinishDelay = 2000;
    public String TAG = CameraActivity.class.getSimpleName();
    public CameraView cameraView;
    public ImageView preImg;
    public Context mContext;
    public TextView retakeTv;
    public TextView confirmTv;
    public RelativeLayout preRootLayout;
    /**
     * Processed photo written by capture on a pool thread, then read by compressImage and
     * detectImage and passed to compare1v1; a retake clears it.
     */
    public Bitmap mImageBitmap = null;
    /**
     * Becomes true once camera permission is granted; until then onResume does nothing.
     */
    public boolean mPermission;
    /**
     * Created with no looper argument, so it posts to the thread that constructs the activity;
     * stop() uses it for the delayed capture or restart.
     */
    public Handler mHandler = new Handler();
    /**
     * Path returned by saveBitmapToLocal in compressImage; when quality mode is off, a null path
     * makes confirmImage report ERROR_PICTURE.
     */
    public String mFilePath;

    /**
     * Replaced by whatever restart() returns, so callers must reassign it rather than keep an old
     * reference.
     */
    public ActionImpl mActionImpl;

    /**
     * Liveness state machine driven by preview frames: it works through faceActionList in order,
     * and each action must reach its count of valid detections before its timeoutMs runs out. The
     * best-scoring valid frame is kept in mActionBitmap so that compare1v1 can check that the
     * final photo shows the same person.
     */
    public class ActionImpl implements CameraInterface.PreviewCallback {
        public String TAG = "ActionImpl";
        /**
         * Per-frame timestamps modulo 10000 ms, taken between the stages of onPreviewFrame and
         * logged to show how long each stage takes; cleared at the start of each frame.
         */
        public List<Long> listTime = new ArrayList<>();

        public List<FaceAction> faceActionList;
        /**
         * Index of the next action to load; changeFaceAction post-increments it, so after loading
         * action 0 it holds 1.
         */
        public int mCurIndex;
        public FaceAction mCurFaceAction;
        public long mStartTime;
        /**
         * Highest action count the SDK has reported for the current action; a frame counts as a
         * new detection only when the SDK count rises above it.
         */
        public int mDetectCount;
        /**
         * Detections whose confidence was above 0.81; once this reaches the current action's
         * count, the next action is loaded.
         */
        public int mDetectValidCount;
        /**
         * Best score so far for mActionBitmap; start() resets it to 0, but changing action does
         * not, so the best frame is chosen across the whole sequence.
         */
        public float mLastScore;
        public Bitmap mActionBitmap;

        public final int STATE_IDLE = 0;
        public final int STATE_STOP = 1;
        public final int STATE_START = 2;
        /**
         * Starts at STATE_IDLE (0), becomes STATE_START in start() and STATE_STOP in stop();
         * restart() decides from it whether this instance can be reused.
         */
        public int mState;

        public final int RESULT_CHECKING = 0;
        public final int RESULT_SUCCESS = 1;
        public final int RESULT_FAILED = 2;
        /**
         * RESULT_CHECKING while actions run; set to RESULT_FAILED on a timeout, to RESULT_SUCCESS
         * when the list is exhausted or empty.
         */
        public int mSuccess;


        /**
         * Loads the next action and restarts its timer and counters; past the end of the list it
         * leaves mCurFaceAction null, which onPreviewFrame reads as the sequence being finished.
         */
        private void changeFaceAction() {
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
         * Averages three values: pitch and yaw, each scored as 1 minus |angle| divided by the
         * preset's allowed range, and the clarity score. Example: pitch 0 and yaw 0 each give 1,
         * and clarity 0.7 then gives (1 + 1 + 0.7) / 3 = 0.9.
         */
        private float calculateScore(FaceResultQualityInfo info, FacePreset preset) {
            float pitch = 1 - Math.abs(info.posePitch) / (preset.posePitchTop - preset.posePitchBottom);
            float yaw = 1 - Math.abs(info.poseYaw) / (preset.poseYawRight - preset.poseYawLeft);
            float clear = info.clearityScore;
            float score = (pitch + yaw + clear) / 3;

            LogUtils.d(TAG, String.format("calculateScore: (%f+%f+%f)/3 = %f",
                    pitch, yaw, clear, score));
            return score;
        }

        /**
         * Maps the SDK action constant to the localized prompt shown over the preview; any other
         * value gets the unknown-action string.
         */
        private String getTipString(int action) {
            if (action == FaceResultConstant.ENGINE_ACTION_EYE_BLINK) {
                return CameraActivity.this.getString(R.string.ebg_facedetect_action_blink);
            } else if (action == FaceResultConstant.ENGINE_ACTION_MOUTH_OPEN) {
                return CameraActivity.this.getString(R.string.ebg_facedetect_action_mouth);
            } else if (action == FaceResultConstant.ENGINE_ACTION_HEAD_SHAKE) {
                return CameraActivity.this.getString(R.string.ebg_facedetect_action_shake);

            } else if (action == FaceResultConstant.ENGINE_ACTION_HEAD_NOD) {
                return CameraActivity.this.getString(R.string.ebg_facedetect_action_nod);

            } else {
                return CameraActivity.this.getString(R.string.ebg_facedetect_action_unkonw);
            }
        }

        /**
         * Private, but still reachable from CameraActivity because it encloses this class;
         * initData and restart create instances with it.
         */
        private ActionImpl() {
        }

        public int getState() {
            return mState;
        }

        /**
         * Returns one of the RESULT_* values; onResume uses it so that it does not restart a check
         * that has already passed.
         */
        public int ifSuccess() {
            return mSuccess;
        }

        /**
         * Returns true when onPreviewFrame must act before detecting: when there is no current
         * action (first frame), when the valid count is met (loads the next action), or when the
         * action has timed out. A timeout clears the action and marks RESULT_FAILED without
         * loading another one, so the frame handler stops the sequence.
         */
        private boolean ifNextFaceAction() {
            if (mCurFaceAction == null) {
                changeFaceAction();
                return true;
            }
            if (mDetectValidCount >= mCurFaceAction.count) {
                changeFaceAction();
                return true;
            }
            if (System.currentTimeMillis() - mStartTime >= mCurFaceAction.timeoutMs) {
                mCurFaceAction = null;
                mSuccess = RESULT_FAILED;
                return true;
            }
            return false;
        }

        /**
         * Keeps bitmap as the liveness reference frame if its first face's score beats mLastScore
         * by at least 0.01. The first frame is taken without checkFaceInfo so that some frame is
         * always held; later frames must also pass the SDK's preset check.
         */
        private boolean updateActionBitmap(FaceResultAction resultAction, Bitmap bitmap) {
            LogUtils.d(TAG, "updateActionBitmap: bitmap=" + bitmap);
            if (resultAction.quality.size() == 0) {
                return false;
            }
            FaceInformation actionInfo = FaceInformation.from(resultAction.quality.get(0));
            FacePreset preset = DetectionFaceSDK.getInstance().getFacePreset();
            if (mActionBitmap != null) {
                int ret = DetectionFaceSDK.getInstance().checkFaceInfo(actionInfo, preset);
                if (ret != 0) {
                    LogUtils.e(TAG, String.format("updateActionBitmap: ret=0x%x", ret));
                    return false;
                }
            }
            float score = calculateScore(resultAction.quality.get(0), preset);

            LogUtils.d(TAG, String.format("updateActionBitmap: %.2f ?> %.2f",
                    score, mLastScore));
            // Example: with mLastScore 0.80, a score of 0.805 is rejected and 0.82 replaces the
            // frame.
            if (score - mLastScore < 0.01) {
                return false;
            }

            mLastScore = score;
            mActionBitmap = bitmap;

            LogUtils.d(TAG, "updateActionBitmap: mActionBitmap=" + mActionBitmap);
            return true;
        }

        /**
         * Called for each preview frame while registered by start(). Steps: advance or finish the
         * action sequence, show the prompt with seconds left, grab the preview bitmap, run action
         * detection, and count a valid occurrence. The frame analysed comes from getPreBitmap, not
         * from the data bytes.
         */
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            listTime.clear();
            listTime.add(System.currentTimeMillis() % 10000);
            int leftTime = 0;
            boolean nextStep = ifNextFaceAction();
            if (nextStep) {
                // Null right after advancing means either the list is used up or the action timed
                // out; a RESULT_FAILED set by the timeout is kept, otherwise the check counts as
                // passed.
                if (mCurFaceAction == null) {

                    if (mSuccess != RESULT_FAILED) {
                        mSuccess = RESULT_SUCCESS;
                    }
                    stop(true);
                    return;
                } else {
                    // The SDK is told which action to look for and its counter is reset, so its
                    // count starts again from zero, matching mDetectCount being reset to 0 in
                    // changeFaceAction.
                    DetectionFaceSDK.getInstance().setActionType(mCurFaceAction.detectType);
                    DetectionFaceSDK.getInstance().resetActionCount();
                }
            }

            //计算剩余时间
            leftTime = (int) ((mCurFaceAction.timeoutMs - (System.currentTimeMillis() - mStartTime)) / 1000);
            // leftTime is truncated to whole seconds: timeout 10000 ms with 3500 ms elapsed gives
            // 6500 / 1000 = 6, so the tip reads "<prompt> 6".
            cameraView.setTipString(getTipString(mCurFaceAction.detectType) + " " + leftTime);
            listTime.add(System.currentTimeMillis() % 10000);
            Bitmap previewBitmap = CameraInterface.getInstance().getPreBitmap();
            listTime.add(System.currentTimeMillis() % 10000);
            FaceResultAction faceInfo = new FaceResultAction();
            int ret = DetectionFaceSDK.getInstance().execHikAction(previewBitmap, faceInfo);
            if (ret == 0) {
                // The SDK count goes up with each occurrence since the last reset, so only a rise
                // marks a new one. mDetectCount moves forward even when confidence is too low, so
                // a weak occurrence is never counted later. A jump from 0 to 2 adds one valid
                // detection, not two.
                if (faceInfo.count > mDetectCount) {
                    mDetectCount = faceInfo.count;
                    // The confidence must be above 0.81: 0.85 counts, 0.805 does not.
                    if (faceInfo.confidence - 0.8 > 0.01) {
                        ++mDetectValidCount;
                        updateActionBitmap(faceInfo, previewBitmap);
                    }
                }
            }
            listTime.add(System.currentTimeMillis() % 10000);
            LogUtils.d(TAG, "onPreviewFrame: mDetectValidCount =" + mDetectValidCount
                    + ", leftTime=" + leftTime + ", mCurFaceAction = " + mCurFaceAction);

            LogUtils.d(TAG, "onPreviewFrame: faceInfo: count=" + faceInfo.count +
                    ", , confidence=" + faceInfo.confidence);
            LogUtils.d(TAG, "onPreviewFrame: listTime = "+listTime);
        }

        /**
         * 启动
         */
        public void start() {
            LogUtils.d(TAG, "start: ");
            // Does nothing unless the live-mode bit is set.
            if (!isEnable()) {
                 return;
            }
            if (SelectionSpec.getInstance().faceActionRandom) {             //需要打乱动作顺序
                SelectionSpec.getInstance().resetFaceAction();
            }
            faceActionList = SelectionSpec.getInstance().faceActionList;
            LogUtils.d(TAG, "start(): faceActionList=" + faceActionList);
            // With no actions configured, liveness passes at once and stop(true) schedules the
            // photo after mFinishDelay.
            if (faceActionList == null || faceActionList.size() == 0) {     //校验动作列表
                mSuccess = RESULT_SUCCESS;
                stop(true);
                return;
            }
            // Hides the capture button so the user cannot take the photo during liveness; stop()
            // takes it once the check succeeds.
            cameraView.setCaptureBtnVisible(View.INVISIBLE);
            cameraView.setTipString("");
            mCurIndex = 0;
            mSuccess = RESULT_CHECKING;
            // A null current action makes the first frame's ifNextFaceAction load action 0 and set
            // its own start time.
            mCurFaceAction = null;
            mStartTime = System.currentTimeMillis();
            mState = STATE_START;
            mLastScore = 0;

            mDetectCount = 0;
            mDetectValidCount = 0;


            // Frames start arriving only once this is registered; stop() unregisters it.
            CameraInterface.getInstance().setPreviewCallback(this);
        }

        /**
         * 停止
         *
         * @param complete 是否活体检测完成
         */
        public void stop(boolean complete) {
            LogUtils.d(TAG, "stop: ");
            // Unregisters first, so that no further frame changes the state after stopping.
            CameraInterface.getInstance().setPreviewCallback(null);
            mState = STATE_STOP;

            // An incomplete stop (from onPause or restart) only resets the tip and leaves mSuccess
            // as it is.
            if (!complete) {
                cameraView.setTipString(getString(R.string.ebg_facedetect_string_please_ensure_light_open_eyes));
                return;
            }

            if (mSuccess == RESULT_SUCCESS) {
                cameraView.setTipString(getString(R.string.ebg_facedetect_string_please_ensure_light_open_eyes));
                // After the delay the camera view takes the picture, and its bytes come back
                // through the TakeListener into capture().
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cameraView.capture();
                    }
                }, mFinishDelay);
            } else if (mSuccess == RESULT_FAILED) {
                // With retaking allowed, the same instance calls start() again after the delay,
                // which reloads the action list and resets all counters; otherwise the activity
                // ends with ERROR_JAVA_ACTION.
                if (SelectionSpec.getInstance().retakeEnable) {
                    cameraView.setTipString("活体检测失败，请重试！");
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            start();
                        }
                    }, mFinishDelay);
                } else {
                    finish(Constant.RESULT_ERROR, FaceDetectErrors.ERROR_JAVA_ACTION, null, 0);
                }
            }
        }

        /**
         * 重启
         */
        public ActionImpl restart() {
            // Returns the instance to use from now on. An instance already stopped is reused;
            // otherwise this one is stopped and a fresh one built, which also drops its
            // mActionBitmap. Example: right after onCreate the state is still IDLE (0), so the
            // first onResume stops the initial instance and starts a new one.
            LogUtils.d(TAG, "restart: ");
            ActionImpl selectorImpl = this;
            if (mState != STATE_STOP) {
                stop(false);
                selectorImpl = new ActionImpl();
            }
            selectorImpl.start();
            return selectorImpl;
        }

        public boolean isEnable() {
            int mode = SelectionSpec.getInstance().mode;
            LogUtils.d(TAG, String.format("isEnable: mode = 0x%X", mode));
            // Tests only the MODE_LIVE bit of the configured mode, so other mode bits do not
            // affect it.
            return (mode & SelectionSpec.MODE_LIVE) != 0;
        }

        /**
         * Builds a face model from the photo and from mActionBitmap, compares the first model of
         * each, and passes only if the confidence beats the preset threshold by at least 0.01.
         * Returns 0 on a pass, the SDK's code if model building or comparison fails, or a Java
         * error code for null input or a low match. Example: threshold 0.7 with confidence 0.705
         * fails; 0.72 passes.
         */
        public int compare1v1(Bitmap pic){
            LogUtils.d(TAG, "compare1v1: bipmap " + pic
                    + ", mActionBitmap=" + mActionBitmap);
            if (pic == null || mActionBitmap == null){
                return FaceDetectErrors.ERROR_JAVA_NULL_POINT;
            }

            //1. 生成pic建模
            FaceResultModel actionModel = new FaceResultModel();
            int ret = DetectionFaceSDK.getInstance().execHikBuildModel(pic, actionModel);
            if (ret != 0){
                LogUtils.e(TAG, "compare1v1: bipmap model err: "+ret);
                return ret;
            }

            //2. 生成mActionBitmap建模
            FaceResultModel bitmapModel = new FaceResultModel();
            ret = DetectionFaceSDK.getInstance().execHikBuildModel(mActionBitmap, bitmapModel);
            if (ret != 0){
                LogUtils.e(TAG, "compare1v1: mActionBitmap model err: "+ret);
                return ret;
            }

            //3. 比对
            float[] confidence = new float[1];
            // Only the first model of each result is compared.
            ret = DetectionFaceSDK.getInstance().execHik1v1Compare(actionModel.model.get(0).model,
                    bitmapModel.model.get(0).model,
                    confidence);
            if (ret != 0){
                LogUtils.e(TAG, "compare1v1: execHik1v1Compare err: "+ret);
                return ret;
            }
            float thres = DetectionFaceSDK.getInstance().getFacePreset().oneVsOneConfidence;
            LogUtils.d(TAG, "compare1v1: confidence: "+confidence[0]+" ?< "+ thres);
            if (confidence[0] - thres < 0.01){
                return FaceDetectErrors.ERROR_JAVA_ONE_VS_ONE;
            }

            return 0;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData and initListener use them; the permission request comes
        // last so that onResume can see mPermission.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ebg_facedetect_activity_camera);
        mContext = this;
        initView();
        initData();
        initListener();
        requirePermission();
    }

    private void initData(){
        // The new instance starts in STATE_IDLE, which makes the first restart() replace it.
        mActionImpl = new ActionImpl();
    }

    private void initView() {
        cameraView = findViewById(R.id.jcameraview);
        preImg = findViewById(R.id.iv_preview);
        retakeTv = findViewById(R.id.tv_retake);
        confirmTv = findViewById(R.id.tv_confirm);
        preRootLayout = findViewById(R.id.rl_pre_root);
        // Kept hidden until the camera permission is known; onResume or onRequestPermissionsResult
        // makes it visible.
        cameraView.setVisibility(View.GONE);
        confirmTv.setText(getString(R.string.ebg_facedetect_string_completed));
        // Paired with destroyFaceHandler in onDestroy; the SDK is used through its singleton from
        // here on.
        DetectionFaceSDK.getInstance().initFaceHandler();
        CameraInterface.getInstance().setContext(mContext);
    }

    private void initListener() {
        // A camera failure ends the activity with ERROR_CAMERA_INIT.
        cameraView.setErrorListener(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                finish(Constant.RESULT_ERROR, ErrorCode.ERROR_CAMERA_INIT, null, 0);
            }
        });

        // Receives the photo bytes from the camera view and processes them with no extra delay.
        cameraView.setTakeListener(new TakeListener() {
            @Override
            public void captureSuccess(byte[] data) {
                //拍照监听
                capture(data, 0);
            }
        });

        // Leaving through the camera view's return control ends with ERROR_USER_BACK.
        cameraView.setReturnListener(new ReturnListener() {
            @Override
            public void onReturn() {
                finish(Constant.RESULT_ERROR, ErrorCode.ERROR_USER_BACK, null, 0);
            }
        });

        retakeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRetakeTV();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               confirmImage();
            }
        });
    }

    /**
     * Throws away the current photo, hides the preview, re-enables the capture controls, resumes
     * the camera and, in live mode, runs the liveness check again. capture() also calls it on the
     * UI thread after a processing failure.
     */
    private void onClickRetakeTV() {
        mImageBitmap = null;
        preRootLayout.setVisibility(View.GONE);
        cameraView.setCaptureLayoutVisible(View.VISIBLE);
        cameraView.setCaptureLayoutClickable(true);
        cameraView.onResume();
        if (mActionImpl.isEnable()) {
            mActionImpl = mActionImpl.restart();
        }
    }

    /**
     * Saves mImageBitmap to local storage (recording the path in mFilePath) and returns a
     * compressed byte copy; confirmImage calls it on a pool thread.
     */
    private byte[] compressImage() {
        mFilePath = FileUtil.saveBitmapToLocal(mContext, FileUtil.DST_FOLDER_NAME, mImageBitmap);
        return FileUtil.compressImageToByte(mImageBitmap);
    }

    /**
     * Runs on the pool thread that confirmImage started. The face check must pass first; when
     * retaking is allowed a failure only returns, leaving the preview up, otherwise it finishes
     * with the check's code. In live mode the photo must then match the liveness frame before the
     * saved path is returned.
     */
    private void detectImage(String mPath, byte[] data) {
        LogUtils.d(TAG, "detectImage: mImageBitmap=" + mImageBitmap);
        int ret = FaceUtil.initFace(CameraActivity.this, mImageBitmap, new FaceCheckCallBack() {
            @Override
            public void checkError(final String errorCode) {
                LogUtils.d(TAG,"detectImage: checkError");
                // The toast is posted to the UI thread because the callback may run on the worker
                // thread; it appears only when retaking is allowed, and an empty code shows the
                // generic face-error text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (SelectionSpec.getInstance().retakeEnable){
                        SingleToast.make(CameraActivity.this)
                                .setText(TextUtils.isEmpty(errorCode) ? getString(R.string.ebg_facedetect_face_error_tip) : errorCode)
                                .showAtCenter();
                        }

                        try {
                            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } catch (Exception e) {
                            LogUtils.e(TAG, Log.getStackTraceString(e));
                        }

                    }
                });
            }
        });
        LogUtils.d(TAG, "detectImage: initFace end");
        if (ret != 0) {
            if (!SelectionSpec.getInstance().retakeEnable) {
                LogUtils.d(TAG, "detectImage: finish 1");
                finish(Constant.RESULT_ERROR, ret, null, 0);
            }
            return;
        }
        // Short-circuit: the 1v1 comparison runs only in live mode.
        if (mActionImpl.isEnable() &&
                (mActionImpl.compare1v1(mImageBitmap) != 0)) {
            if (!SelectionSpec.getInstance().retakeEnable) {
                LogUtils.d(TAG, "detectImage: finish 2");
                finish(Constant.RESULT_ERROR, FaceDetectErrors.ERROR_JAVA_ONE_VS_ONE, null, 0);
            } else {
                SingleToast.make(this)
                        .setText(getString(R.string.ebg_facedetect_action_not_same_person))
                        .showAtCenter();
            }
            return;
        }
        LogUtils.d(TAG, "detectImage: finish 3");
        // On success the result carries error code 0 and the saved file path.
        finish(RESULT_OK, 0, mFilePath, 0);
    }

    /**
     * Posts the dismissal to the UI thread so that pool threads can call it.
     */
    private void closeProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SingleFaceDialog.getInstance().dismiss();
            }
        });
    }

    /**
     * Shows a toast and closes the progress dialog, both on the UI thread, so it is safe to call
     * from a worker.
     */
    private void onUiThreadShow(final String content) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SingleToast.make(CameraActivity.this)
                        .setText(content)
                        .showAtCenter();
                closeProgressDialog();
            }
        });
    }

    /**
     * Posted to the UI thread so that capture() can call it from its pool thread when retaking is
     * disabled. It replaces any open dialog with a progress dialog, then does the file and face
     * work on a pool thread.
     */
    private void confirmImage() {
        LogUtils.d(TAG, "confirmImage mImageBitmap=" + mImageBitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SingleFaceDialog.getInstance().dismiss();
                // No dialog is shown for an activity that is already finishing.
                if (!isFinishing()) {
                    SingleFaceDialog.getInstance().show(mContext, getString(R.string.ebg_facedetect_string_detecting_face));
                }
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            LogUtils.d(TAG, "confirmImage compressImage");
                            byte[] imageData = compressImage();
                            // With quality mode on, the photo goes through face detection and the
                            // 1v1 check. Without it, the saved file path decides between success
                            // and ERROR_PICTURE.
                            if ((SelectionSpec.getInstance().mode & SelectionSpec.MODE_QUALITY) != 0) {
                                LogUtils.d(TAG, "confirmImage detectImage");
                                detectImage(null, imageData);
                            } else {
                                LogUtils.d(TAG, "confirmImage finish mFilePath=" + mFilePath);
                                if (mFilePath != null){
                                    finish(RESULT_OK, 0, mFilePath, 0);
                                }else {
                                    finish(RESULT_OK, ErrorCode.ERROR_PICTURE, mFilePath, 0);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, Log.getStackTraceString(e));
                            onUiThreadShow(getString(R.string.ebg_facedetect_face_error_tip));
                        }
                        closeProgressDialog();
                    }
                });
            }
        });


    }

    /**
     * If permission is already granted, the flag is set now so the first onResume shows the
     * camera; otherwise the system prompt's answer arrives in onRequestPermissionsResult with
     * request code 0.
     */
    private void requirePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            mPermission = true;
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
        // Without permission the camera stays hidden and liveness is not started.
        if (!mPermission) {
            return;
        }
        cameraView.setVisibility(View.VISIBLE);
        cameraView.onResume();

        // Restarts liveness on each resume unless it has already passed. Example: pausing during
        // the second action calls stop(false), and on resume restart() reuses the stopped instance
        // and starts again from the first action.
        if (mActionImpl.isEnable() && mActionImpl.ifSuccess() != mActionImpl.RESULT_SUCCESS) {
            mActionImpl = mActionImpl.restart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ");
        cameraView.onPause();

        // Unregisters the preview callback so no frames are judged while paused, and leaves
        // mSuccess unchanged.
        if (mActionImpl.isEnable()) {
            mActionImpl.stop(false);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // an interrupted request delivers empty arrays
        if (requestCode == 0 && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.CAMERA)) {
            // A grant makes the camera view visible and resumes it, the same steps onResume takes.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPermission = true;
                cameraView.setVisibility(View.VISIBLE);
                cameraView.onResume();
            } else {
                // A denial ends the activity with ERROR_PERMISSION.
                finish(Constant.RESULT_ERROR, ErrorCode.ERROR_PERMISSION, null, 0);
            }
        }
    }

    /**
     * Decodes, rotates and crops on a pool thread. Any failure either returns to the camera when
     * retaking is allowed or finishes with ERROR_PICTURE_PROCESS. The dialog is always dismissed at the end.
     */
    private void capture(final byte[] data, final int delayMillis) {
        LogUtils.d(TAG, "capture: ");
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int sleepTime = delayMillis;
                    // Callers in this class pass 0, so normally there is no wait.
                    Thread.sleep(sleepTime);
                    Bitmap finalBitmap = CameraInterface.getInstance().getPictureTaken(data);
                    LogUtils.d(TAG, "capture: "+finalBitmap.getWidth()+"x"+finalBitmap.getHeight());
                    try {
                        int cameraOrient = CameraParamUtil.getInstance().getCameraSensorOrientation(
                                CameraActivity.this,
                                CameraInterface.getInstance().SELECTED_CAMERA);
                        // Rotates by the sensor orientation so the photo is upright; a 90 or 270
                        // rotation swaps width and height. If rotation throws, the unrotated
                        // bitmap is kept.
                        if (cameraOrient != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(cameraOrient);
                            finalBitmap = Bitmap.createBitmap(finalBitmap,
                                    0, 0, finalBitmap.getWidth(), finalBitmap.getHeight(),
                                    matrix, true);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, Log.getStackTraceString(e));
                    }

                    if (SelectionSpec.getInstance().cameraCrop) {
                        LogUtils.d(TAG, "capture: cameraCrop");
                        try {
                            int x = 0;
                            int y = 0;
                            int w = 0;
                            int h = 0;
                            // cropRate is the wanted height-to-width ratio. Example with rate 1.0:
                            // 1080x1920 keeps the full width and a 1080-high band starting at y =
                            // px2dp(300); 1920x1080 keeps the full height with w = 1080, centred
                            // at x = (1920 - 1080) / 2 = 420.
                            if ((finalBitmap.getWidth() * SelectionSpec.getInstance().cropRate) <= finalBitmap.getHeight()) {
                                w = finalBitmap.getWidth();
                                h = (int) (finalBitmap.getWidth() * SelectionSpec.getInstance().cropRate);
                                y = (int) (ScreenUtils.px2dp(mContext, 300));
                                x = 0;
                            } else {
                                x = (finalBitmap.getWidth() - (int) (finalBitmap.getHeight() / SelectionSpec.getInstance().cropRate)) / 2;
                                w = (int) (finalBitmap.getHeight() / SelectionSpec.getInstance().cropRate);
                                h = finalBitmap.getHeight();
                            }

                            Bitmap source = Bitmap.createBitmap(finalBitmap, x, y, w, h);
                            LogUtils.d(TAG, "capture: compressToBitmap in cameraCrop");
                            mImageBitmap = FileUtil.compressToBitmap(
                                    source);
                        } catch (Exception e) {
                            LogUtils.e(TAG, Log.getStackTraceString(e));
                            mImageBitmap = FileUtil.compressToBitmap(finalBitmap);
                        }
                    } else {
                        LogUtils.d(TAG, "capture: compressToBitmap out cameraCrop");
                        mImageBitmap = FileUtil.compressToBitmap(finalBitmap);
                    }
                    LogUtils.d(TAG, "capture: retakeEnable="+SelectionSpec.getInstance().retakeEnable);
                    // The preview shows finalBitmap (rotated, uncropped), while mImageBitmap keeps
                    // the cropped and compressed copy that confirmImage will save.
                    if (SelectionSpec.getInstance().retakeEnable) {
                        showPreviewView(finalBitmap);
                    } else {
                        confirmImage();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, Log.getStackTraceString(e));
                    // Failure handling runs on the UI thread: with retaking allowed it shows a
                    // toast and resets to the camera, otherwise it finishes with
                    // ERROR_PICTURE_PROCESS.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (SelectionSpec.getInstance().retakeEnable) {
                                onUiThreadShow(getString(R.string.ebg_facedetect_string_pic_pre_process));
                                onClickRetakeTV();
                            } else {
                                finish(Activity.RESULT_OK, ErrorCode.ERROR_PICTURE_PROCESS, null, 0);
                            }
                        }
                    });
                } finally {
                    // Runs whether processing succeeded or failed, so no progress dialog is left
                    // open.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            SingleFaceDialog.getInstance().dismiss();
                        }
                    });
                }
            }
        });
    }

    private void showPreviewView(Bitmap finalBitmap) {
        LogUtils.d(TAG, "showPreviewView: finalBitmap=" + finalBitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                preRootLayout.setVisibility(View.VISIBLE);
                // Disk caching is turned off for this bitmap; Glide loads it into the preview
                // image view.
                Glide.with(CameraActivity.this)
                        .asBitmap().load(finalBitmap)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                        .into(preImg);
                // Hides the capture controls while the photo is previewed; onClickRetakeTV shows
                // them again.
                cameraView.setCaptureLayoutVisible(View.GONE);
                LogUtils.d(TAG, "showPreviewView: end");
            }
        });

    }

    /**
     * Puts the error code and picture path into the result intent, sets the result code, then
     * finishes at once or after delay milliseconds. Every call in this class passes 0, so it
     * finishes at once.
     */
    private void finish(int result, int errorCode, String url, long delay) {
        LogUtils.d(TAG, "finish: resultCode=" + result + ", errorCode=" + errorCode +
                ", picturePath=" + url + ", delayMs=" + delay);
        Intent data = new Intent();
        data.putExtra("FACE_ERR_CODE", errorCode);
        data.putExtra("FACE_URL", url);
        setResult(result, data);
        if (delay > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, delay);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d(TAG, "onDestroy: ");
        // The dismissal is posted through runOnUiThread, so it may run after this method returns.
        closeProgressDialog();
        try {
            // SDK teardown errors are logged rather than thrown, so the camera teardown below
            // still runs.
            DetectionFaceSDK.getInstance().destroyFaceHandler();
        } catch (Exception e) {
            LogUtils.e(TAG, Log.getStackTraceString(e));
        }

        CameraInterface.destroyCameraInterface();
        CameraInterface.getInstance().setContext(null);      //清除CameraInterface中的Context
        super.onDestroy();
    }

}
