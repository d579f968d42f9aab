/*
 * Checks for a client update against a private server by one of two routes chosen per call. The
 * first is the native ClientUpdate, which reports back through this object's ClientUpdateNotify
 * methods under a 30-second main-thread timeout. The second is the same HTTP request the cloud
 * checker sends. On the native route, every outcome (update, no update, error, timeout, cancel)
 * passes through releaseAndInvokeCallback. It lets only the first outcome through via
 * isCheckFinished, releases the native object on a pool thread, then delivers to mCallBack on the
 * main thread and clears the stored callback, state and response.
 */
package com.drabefen.fastmeetingcloud.model.update;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateCenterModel;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateResultDto;
import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.log.Logger;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.nativeapi.interfaces.ClientUpdate;
import com.drabefen.nativeapi.interfaces.ClientUpdateNotify;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 局域网检查更新
 */
public class PrivateCheckUpdate extends BaseCheckUpdate implements ClientUpdateNotify {

    public static final String TAG = "PrivateCheckUpdate";
    /**
     * Native-route timeout in milliseconds: 30 * 1000 = 30000, that is 30 seconds.
     */
    public static final int CHECK_UPDATE_TIME_OUT = 30 * 1000;

    /**
     * Created lazily by init and set back to null by releaseCheckUpdate, so a later native check
     * builds a fresh one.
     */
    public ClientUpdate clientUpdate;

    /**
     * Main-looper handler that carries only timeOutRunnable; resetTimeOutAndFinished nulls it when
     * the check ends.
     */
    public Handler timeOut;

    /**
     * onCheckSuccess and onCheckFail park their result here so the pooled release task can deliver
     * it later; resetParams clears both after delivery.
     */
    public UpdateResponse response;

    public CheckUpdateManager.CheckUpdateState state;

    /**
     * Reports CHECK_UPDATE_FAIL when no native notification arrives in time. If the check already
     * finished, its post was removed from the handler.
     */
    public Runnable timeOutRunnable = () -> {
        onCheckFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
    };

    /**
     * Selects which callback method invokeCallbackByCheckAction calls.
     */
    public enum CheckAction {
        /**
         * 检测完成
         */
        CHECK_SUCCESS,

        /**
         * 检测取消
         */
        CHECK_CANCEL,

        /**
         * 检测失败
         */
        CHECK_FAIL;
    }

    @Override
    public void checkUpdate(CheckUpdateManager.CheckUpdateCallBack mCallBack) {
        // Must run before the timeout is posted, since it creates timeOut on first use or after a
        // previous release nulled it.
        init();

        this.mCallBack = mCallBack;

        // Old private servers use the built-in native check. Others send the HTTP request and rely
        // on httpCallback, with no timeout armed.
        if (GlobalData.isOldPrivateServer()) {
            // 局域网内置更新校验
            timeOut.postDelayed(timeOutRunnable, CHECK_UPDATE_TIME_OUT);
            // Registers this object as the ClientUpdateNotify, so results return through
            // onNeedUpdate, onNotNeedUpdate or onCheckUpdateFail.
            clientUpdate.checkUpdate(this);
        } else {
            // 局域网外置更新校验
            AnalysisRequest analysisRequest = new AnalysisRequest();
            UpdateRequestDto updateRequestDto = UpdateCenterModel.getInstance().getUpdateRequestDto(null);
            analysisRequest.getUpdateRequest(httpCallback, updateRequestDto);
        }


    }

    @Override
    public void cancelCheckUpdate() {
        // Shares the failure gate. A cancel after an accepted result does nothing, and a cancel
        // that wins suppresses any later native result.
        releaseAndInvokeCallback(CheckAction.CHECK_CANCEL);
    }

    private void init() {
        // The handler is recreated with clientUpdate because resetTimeOutAndFinished nulls it at
        // the end of each native check.
        if (clientUpdate == null) {
            clientUpdate = new ClientUpdate();
            timeOut = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Synchronized and null-checked, so stop and release run at most once per ClientUpdate even if
     * called again.
     */
    private synchronized void releaseCheckUpdate() {
        if (clientUpdate != null) {
            clientUpdate.stop();
            clientUpdate.release();
            clientUpdate = null;
        }
    }

    /**
     * 中途取消， 和校验失败需要释放native的资源和调回调
     *
     * @param action 取消，失败
     */
    private void releaseAndInvokeCallback(PrivateCheckUpdate.CheckAction action) {

        // First outcome wins: once a result is accepted, later notifications, the timeout or a
        // cancel return here.
        if (isCheckFinished) {
            return;
        }

        // Runs synchronously before the pooled task, so the gate closes at once and the pending
        // timeout is removed.
        resetTimeOutAndFinished();

        // Native stop and release run on a pool thread, and the callback is queued only after
        // release returns.
        ThreadPoolManager.getInstance().execute(() -> {
            releaseCheckUpdate();
            invokeCallbackByCheckAction(action);
        });
    }

    private void resetTimeOutAndFinished() {
        isCheckFinished = true;
        if (timeOut != null) {
            // A null token removes every pending runnable and message on this handler, which here
            // is just timeOutRunnable.
            timeOut.removeCallbacksAndMessages(null);
            timeOut = null;
        }
    }

    private void invokeCallbackByCheckAction(PrivateCheckUpdate.CheckAction action) {
        // Delivered on the main thread; if mCallBack is already null, nothing is called and the
        // stored state and response stay.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCallBack != null) {
                if (action == PrivateCheckUpdate.CheckAction.CHECK_CANCEL) {
                    mCallBack.checkCanceled();
                } else if (action == PrivateCheckUpdate.CheckAction.CHECK_FAIL) {
                    mCallBack.checkFail(state);
                } else {
                    mCallBack.checkSuccess(response);
                }

                // Clearing after delivery means a later post for this check finds no callback.
                resetParams();
            }
        });
    }

    private void resetParams() {
        mCallBack = null;
        state = null;
        response = null;
    }

    /**
     * 检查到可以升级后的回调
     */
    @Override
    public void onNeedUpdate(boolean mustBeUpdate, String strUpgradeVersion, String[] lsDownloadUrl) {
        // Only the first download URL is logged and used, so the array must hold at least one
        // element.
        Logger.info(TAG, "OnNeedUpdate, mustBeUpdate = " + mustBeUpdate + " strUpgradeVersion:" + strUpgradeVersion + " lsDownloadUrl:" + lsDownloadUrl[0]);
        // Stores the flag under the current server type's key before the gate in
        // releaseAndInvokeCallback is checked.
        CheckUpdateHelper.setUpdatable(true);

        UpdateResponse response = new UpdateResponse();
        // The native flag means forced update, so optionalUpdate is its inverse: mustBeUpdate true
        // gives optionalUpdate false.
        response.optionalUpdate = !mustBeUpdate;
        response.newVersion = strUpgradeVersion;
        response.downloadUrl = lsDownloadUrl[0];

        onCheckSuccess(response);
    }

    /**
     * 当前会议终端已经时最新版本，不需升级
     */
    @Override
    public void onNotNeedUpdate() {
        Logger.info(TAG, "OnNotNeedUpdate");
        // Skips the write when the check already ended by timeout or cancel, leaving the stored
        // flag as it was.
        if (!isCheckFinished) {
            CheckUpdateHelper.setUpdatable(false);
        }

        onCheckFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
    }

    /**
     * 检查升级时，发生错误的回调
     *
     * @param dwErrorCode 错误码
     */
    @Override
    public void onCheckUpdateFail(int dwErrorCode) {
        Logger.info(TAG, "OnCheckUpdateFail = " + dwErrorCode);
        onCheckFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
    }


    /**
     * The state must be stored before the gate, because main-thread delivery reads the field
     * rather than a parameter.
     */
    private void onCheckFail(CheckUpdateManager.CheckUpdateState checkUpdateState) {
        this.state = checkUpdateState;
        releaseAndInvokeCallback(CheckAction.CHECK_FAIL);
    }

    /**
     * Same ordering as onCheckFail: delivery later reads this.response.
     */
    private void onCheckSuccess(UpdateResponse updateResponse) {
        this.response = updateResponse;
        releaseAndInvokeCallback(CheckAction.CHECK_SUCCESS);
    }


    /**
     * HTTP results go straight to mCallBack on the main thread without releaseAndInvokeCallback,
     * so this route leaves isCheckFinished, state and response untouched.
     */
    public HttpCallback httpCallback = new HttpCallback() {

        @Override
        public void success(Call httpRequest, Response response) {
            // After a cancel has been delivered, resetParams has cleared mCallBack, so the reply
            // is dropped unread.
            if (mCallBack == null) {
                return;
            }

            String jsonData = null;
            try {
                // A read failure leaves jsonData null; Gson then returns null, and the null check
                // below reports LOCAL_VERSION_LATEST.
                jsonData = response.body().string();
            } catch (IOException e) {
                Logger.error(TAG, "catch exception");
            }
            Gson gson = new Gson();
            final UpdateResultDto updateResultDto;
            try {
                // Malformed JSON is reported as CHECK_UPDATE_FAIL, while an empty or unreadable
                // body falls through as null.
                updateResultDto = gson.fromJson(jsonData, UpdateResultDto.class);
            } catch (JsonParseException e) {
                Logger.error(TAG, "parse update result failed");
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mCallBack != null) {
                        mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
                    }
                });
                return;
            }
            if (updateResultDto == null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mCallBack != null) {
                        mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
                    }
                });
                return;
            }

            if (updateResultDto.isHasNewVersion()) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mCallBack != null) {
                        mCallBack.checkSuccess(createUpdateResponse(updateResultDto));
                    }
                });
            } else {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (mCallBack != null) {
                        mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.LOCAL_VERSION_LATEST);
                    }
                });
            }

        }

        @Override
        public void fail(Call httpRequest, int errorCode) {
            // Transport errors are reported as CHECK_UPDATE_FAIL, and errorCode is not passed on.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (mCallBack != null) {
                    mCallBack.checkFail(CheckUpdateManager.CheckUpdateState.CHECK_UPDATE_FAIL);
                }
            });
        }
    };

    /**
     * 生成更新的响应
     *
     * @param updateResultDto 服务器返回的信息
     * @return 最终需回调到界面的升级信息
     */
    private UpdateResponse createUpdateResponse(UpdateResultDto updateResultDto) {
        // Copies the server fields one to one. Here optionalUpdate comes straight from the DTO,
        // not inverted as in onNeedUpdate.
        UpdateResponse updateResponse = new UpdateResponse();
        updateResponse.desc = updateResultDto.getDesc();
        updateResponse.downloadUrl = updateResultDto.getUpdateUrl();
        updateResponse.newVersion = updateResultDto.getNewVersion();
        updateResponse.optionalUpdate = updateResultDto.isOptionalUpdate();
        updateResponse.title = updateResultDto.getTitle();

        return updateResponse;
    }

}
