/*
 * Sends a file to RemoteFileConvert for upload and conversion, and receives that component's
 * callbacks through RemoteFileConvertNotify. Progress and failures are forwarded to the registered
 * UploadStateListener. A non-zero fileId marks a job in flight. A failed upload or conversion
 * restarts the whole job at most twice. Every callback re-arms a 30-second UploadHandler timer
 * that cancels the job if callbacks stop. When the server reports the saved document, it is opened
 * in the whiteboard. Image files skip all of this and open directly.
 */
package com.drabefen.manager.model;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.drabefen.log.Logger;
import com.drabefen.manager.share.DocManager;
import com.drabefen.manager.share.ShareBeanManager;
import com.drabefen.manager.share.WhiteBoardManager;
import com.drabefen.manager.share.WhiteBoardModel;
import com.drabefen.manager.util.FileShareUtils;
import com.drabefen.manager.util.UiHelper;
import com.drabefen.nativeapi.adaptor.FileConvertInfo;
import com.drabefen.nativeapi.adaptor.RoomWndState;
import com.drabefen.nativeapi.adaptor.WbFileListItem;
import com.drabefen.nativeapi.interfaces.RemoteFileConvert;
import com.drabefen.nativeapi.interfaces.RemoteFileConvertNotify;

import java.io.File;
import java.util.List;

public class UploadFileModel implements RemoteFileConvertNotify {

    public static final String TAG = "UploadFileModel";

    /**
     * Created on the first getInstance call. releaseObj sets it back to null, and the next
     * getInstance builds a new model.
     */
    public static UploadFileModel instance;

    /**
     * 文件转码正在或等待转码的id
     */
    public long fileId = 0L;
    public UploadStateListener uploadStateListener;
    /**
     * 文件转码是否超限的id
     */
    public long overLengthFileId = 0L;
    /**
     * 文件上传失败的次数
     */
    public int uploadFailTime = 0;
    /**
     * 文件转码失败的次数
     */
    public int convertFailTime = 0;
    /**
     * Set by start so the first timer re-arm keeps the pending NOTIFY_START_UPLOAD message instead
     * of wiping it.
     */
    public boolean startUpload = false;
    public String curFileName = "";
    public String filePath = "";

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this model, and
     * throws if that thread has none. All timers and posts run on that thread.
     */
    public UploadHandler uploadHandler;
    public RemoteFileConvert remoteFileConvert;

    public interface UploadStateListener {
        /**
         * 转码结果包装。
         *
         * @param needRetry 是否需要重新转码
         */
        void convertFail(boolean needRetry);

        /**
         * 上传失败
         *
         * @param needRetry  是否需要重试
         * @param uploadType 上传失败的原因 上传类型
         */
        void uploadFail(boolean needRetry, int uploadType);

        /**
         * 打开文件错误
         *
         * @param isFull 白板是否已满
         */
        void openFail(boolean isFull);

        /**
         * 刷新转码队列
         */
        void updateQueueInfo(int queueFiles);

        /**
         * 更新转码进度
         */
        void updateConvertInfo(String fileName);

        /**
         * 更新上传的进度
         *
         * @param totalBytes  总大小
         * @param uploadBytes 上传的大小(<=totalBytes)
         */
        void updateUploadInfo(long totalBytes, long uploadBytes);

    }

    public UploadFileModel() {
        uploadHandler = new UploadHandler();
        remoteFileConvert = new RemoteFileConvert();

        create();
    }

    private void create() {
        remoteFileConvert.init(this);
    }

    public static void destroy() {
        if (instance == null) {
            return;
        }

        // cancel(boolean) does nothing when fileId is 0, so the server is told to cancel only
        // while a job is in flight.
        boolean isNeedCancel = (instance.fileId != 0L);
        instance.cancel(isNeedCancel);
        instance.remoteFileConvert.release();
    }

    public static UploadFileModel getInstance() {
        if (instance == null) {
            instance = new UploadFileModel();
        }
        return instance;
    }

    private void openFail(boolean isFull) {
        if (uploadStateListener != null) {
            uploadStateListener.openFail(isFull);
        }

        // cancel(false) clears local state without contacting the server, which has already
        // reported the failure.
        cancel(false);
    }

    public static void releaseObj() {
        if (instance != null) {
            instance.uploadStateListener = null;
            instance = null;
        }
    }

    /**
     * SDK通知文件上传或转码超时
     */
    private void sendOvertimeMsg(int type) {
        // Example: start queues NOTIFY_START_UPLOAD at 100 ms. A callback at 50 ms finds
        // startUpload true, clears it and only adds the 30-second timer, so the start message
        // survives. Later calls first remove every queued message and post, so only the newest
        // timer is pending.
        if (startUpload) {
            startUpload = false;
        } else {
            uploadHandler.removeCallbacksAndMessages(null);
        }
        uploadHandler.sendEmptyMessageDelayed(type, 30000L);
    }

    private void startSharePicture(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are decoded, so no pixel memory is allocated. On a decode error
        // BitmapFactory sets outWidth and outHeight to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        WhiteBoardModel.getInstance().openWb(filePath, options.outWidth, options.outHeight);

        broadcastLayoutContainData();
    }

    private void broadcastLayoutContainData() {
        if (MeetingModel.getInstance().getLayoutType() == MeetingModel.LayoutType.CULTIVATE_LAYOUT) {
            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_DATA);
            MeetingModel.getInstance().broadcastFullScreenMode(MeetingModel.FullType.DATA_FULL_SCREEN, false);
        } else {
            MeetingModel.getInstance().broadcastFullScreenMode(MeetingModel.FullType.NOT_FULL_SCREEN, false);
            MeetingModel.getInstance().broadcastLayoutMode(RoomWndState.LayoutMode.LAYOUT_MODE_NORMAL);
        }
    }

    private void updateOrConvertFail(boolean isUpdate) {
        int failTime;
        // The two counters are separate. Each one retries on counts 1 and 2, and the third failure
        // of the same kind calls cancel(false). A retry starts a new convert job from filePath and
        // replaces fileId.
        if (isUpdate) {
            failTime = ++uploadFailTime;
        } else {
            failTime = ++convertFailTime;
        }
        if (failTime < 3) {
            fileId = remoteFileConvert.convert(DocManager.getRootDirGuid(), filePath,
                true, "jpg",
                320);
            if (fileId == 0L) {
                if (uploadStateListener != null) {
                    uploadStateListener.uploadFail(false, 0);
                }
                cancel();
            }
        } else {
            cancel(false);
        }
    }

    /**
     * 取消文件转码
     *
     * @param needCancel：是否需要通知服务器
     */
    public void cancel(boolean needCancel) {
        // Does nothing while idle, so repeated cancels or a cancel after completion have no
        // effect.
        if (fileId != 0L) {
            if (needCancel) {
                // 通知服务器取消转码
                remoteFileConvert.cancel(fileId);
            }
            cancel();
        }
    }

    public int getConvertFailTime() {
        return convertFailTime;
    }

    public String getCurFileName() {
        return curFileName;
    }

    public long getFileId() {
        return fileId;
    }

    public int getUploadFailTime() {
        return uploadFailTime;
    }

    public boolean isStart() {
        return fileId != 0L;
    }

    /**
     * The fileId parameter shadows the field and is only logged. State changes are applied to
     * this.fileId, the current job.
     */
    @Override
    public void onFileConvertState(long fileId, String fileGuid, int state, int queueFiles, long remainTime) {
        Logger.info(TAG, "Convert fileId: " + fileId + ", state: " + state + ", queueFiles: "
            + queueFiles + ", remainTime: " + remainTime);

        // Returning before sendOvertimeMsg means no timeout is armed while no listener is set.
        if (uploadStateListener == null) {
            return;
        }

        // Each conversion callback replaces any pending upload timer with a conversion timer.
        sendOvertimeMsg(UploadHandler.NOTIFY_CONVERT_OVERTIME);

        if (state == FileConvertInfo.ConvertState.CONVERT_STATE_WAITNG.getValue()) {
            uploadStateListener.updateQueueInfo(queueFiles);
        } else if (state == FileConvertInfo.ConvertState.CONVERT_STATE_CONVERTING.getValue()) {
            uploadStateListener.updateConvertInfo(curFileName);
        } else if (state == FileConvertInfo.ConvertState.CONVERT_STATE_FAILED.getValue()) {
            // This retries first, and only then tells the listener whether a retry is happening.
            updateOrConvertFail(false);
            uploadStateListener.convertFail(this.fileId != 0L);
        } else if (state == FileConvertInfo.ConvertState.CONVERT_STATE_CANCELED.getValue()) {
            // The server has already cancelled, so the job is reset locally with no retry.
            uploadStateListener.convertFail(false);
            cancel(false);
        }
    }

    @Override
    public void onFileSaveState(long fileId, String guidFile, long result) {
        Logger.info(TAG, "SaveState, fileId : " + fileId + ", id : " +
            guidFile + ", result : " + result);

        // Conversion has ended, so every pending timeout and post is removed before the outcome is
        // handled.
        uploadHandler.removeCallbacksAndMessages(null);

        if (result != 0L) {
            openFail(false);
            return;
        }

        if (WhiteBoardManager.isFull()) {
            openFail(true);
            return;
        }

        List<WbFileListItem> currentDocuments = DocManager.getCurDocList(DocManager.getRootDirGuid());

        // The saved guidFile is looked up in the root directory's document list. If no entry
        // matches, nothing is opened.
        for (WbFileListItem tmp : currentDocuments) {
            if (guidFile.equals(tmp.guidFile)) {
                // Posting runs the whiteboard open on the handler's thread, the same Looper that
                // runs the timers.
                uploadHandler.post(() -> {
                    long pageId = WhiteBoardModel.getInstance().openWb(tmp);
                    ShareBeanManager.setShowById(pageId);
                    broadcastLayoutContainData();

                    if (pageId < 0L) {
                        openFail(false);
                    }
                    // Also clears the retry counters. openFail may already have reset them through
                    // cancel.
                    getInstance().fileId = 0L;
                    uploadFailTime = 0;
                    convertFailTime = 0;
                });
                break;
            }
        }
    }

    @Override
    public void onFileUploadState(long fileId, long totalBytes, long uploadedBytes, int state) {
        Logger.info(TAG, "Upload fileId: " + fileId + ", totalBytes: " + totalBytes
            + ", UploadedBytes: " + uploadedBytes + ", state: " + state);

        if (uploadStateListener == null) {
            return;
        }

        // Arms an upload timeout, replacing any conversion timer.
        sendOvertimeMsg(UploadHandler.NOTIFY_UPDATE_OVERTIME);

        if (state == FileConvertInfo.UploadState.UPLOAD_STATE_UNKNOWN.getValue()) {
            // An unknown state is treated as a failed upload and goes through the same retry path
            // as conversion failures.
            updateOrConvertFail(true);
            uploadStateListener.uploadFail(this.fileId != 0L, state);
            uploadStateListener.updateUploadInfo(totalBytes, uploadedBytes);
        } else if (state == FileConvertInfo.UploadState.UPLOAD_STATE_UPLOADING.getValue()) {
            uploadStateListener.updateUploadInfo(totalBytes, uploadedBytes);
        } else if (state == 5) {
            // 文件超限，记录其id
            overLengthFileId = fileId;
        } else {
            // Any other state is final: the listener receives the raw state as uploadType and the
            // job is reset locally.
            uploadStateListener.uploadFail(false, state);
            cancel(false);
        }
    }

    public void setUploadStateListener(UploadStateListener listener) {
        uploadStateListener = listener;
    }

    /**
     * Pictures in a supported format are shared before the busy check, so one can open while a
     * conversion is running. Other files start a convert job, which returns 0 when it could not
     * start.
     */
    public void start(File file) {
        if (!file.exists()) {
            return;
        }

        if (FileShareUtils.isSupportFormatByFileName(file.getName())) {
            // 图片文件不经过转码，这里直接进行图片分享
            startSharePicture(file.getAbsolutePath());
            return;
        }

        // Only one conversion job runs at a time, and a second start call during a job is ignored.
        if (fileId != 0) {
            return;
        }

        filePath = file.getAbsolutePath();
        fileId = remoteFileConvert.convert(DocManager.getRootDirGuid(), filePath,
            true, "jpg",
            320);
        Logger.info(TAG, "start upload fileId : " + fileId
            + ", filePath: " + filePath + ", length:"
            + filePath.length());

        if (fileId == 0L) {
            if (uploadStateListener != null) {
                uploadStateListener.uploadFail(false, 0);
            }
            return;
        }

        startUpload = true;
        curFileName = file.getName();
        // The 100 ms delay lets an over-limit upload state arrive first so NOTIFY_START_UPLOAD can
        // detect it.
        uploadHandler.sendEmptyMessageDelayed(UploadHandler.NOTIFY_START_UPLOAD,
            100L);
    }

    private void cancel() {
        fileId = 0;
        uploadFailTime = 0;
        convertFailTime = 0;

        // Clearing before the post below keeps that post from being removed with the timers.
        uploadHandler.removeCallbacksAndMessages(null);

        if (UiHelper.isUiThread()) {
            broadcastLayoutContainData();
        } else {
            // Runs the layout broadcast on the handler's Looper thread when cancel is called from
            // another thread.
            uploadHandler.post(new Runnable() {
                @Override
                public void run() {
                    broadcastLayoutContainData();
                }
            });
        }
    }

    public static class UploadHandler extends Handler {

        public static final int NOTIFY_UPDATE_OVERTIME = 1;
        public static final int NOTIFY_CONVERT_OVERTIME = 2;
        public static final int NOTIFY_START_UPLOAD = 3;

        private UploadHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            Logger.info(TAG, "UploadHandler msg : " + msg.what);
            // getInstance creates a new model if releaseObj has cleared the old one, and that new
            // model has no listener, so the message is ignored.
            UploadFileModel instance = UploadFileModel.getInstance();
            if (instance.uploadStateListener == null) {
                return;
            }

            switch (msg.what) {
                case NOTIFY_UPDATE_OVERTIME:
                    // 文件上传回调超时，提示用户
                    instance.uploadStateListener.uploadFail(false, 0);
                    instance.cancel(true);
                    break;

                case NOTIFY_CONVERT_OVERTIME:
                    // 文件转码回调超时，提示用户
                    instance.uploadStateListener.convertFail(false);
                    instance.cancel(true);
                    break;

                case NOTIFY_START_UPLOAD:
                    // 如果文件超限，刚好进入上传阶段，就取消上传
                    if (instance.overLengthFileId == instance.fileId) {
                        // This path resets only the two ids. The counters are left as they are and
                        // no layout broadcast is sent.
                        removeCallbacksAndMessages(null);
                        instance.fileId = instance.overLengthFileId = 0L;
                        instance.uploadStateListener.uploadFail(false, 5);
                    } else {
                        // Re-arms the upload timeout, after which real progress callbacks keep
                        // replacing it. The listener then receives a totalBytes of -1 with 0 bytes
                        // uploaded.
                        instance.sendOvertimeMsg(NOTIFY_UPDATE_OVERTIME);
                        instance.broadcastLayoutContainData();
                        instance.uploadStateListener.updateUploadInfo(-1L, 0L);
                    }
                    break;
            }
        }
    }
}
