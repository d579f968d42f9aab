/*
 * Collects diagnostics for a user-reported problem and sends them to an FTP server, reporting
 * progress to a UI Handler. resetTempDir gives an empty working folder. createFeedbackXML writes
 * Report.xml into it. zipLogFile copies recent platform logs, app logs and crash logs alongside
 * it, then packs the folder into a zip that it stores in uploadFile. upload2PrivateFtp or
 * uploadFTP then send that zip on a pool thread, so zipLogFile must run first or they report
 * failure at once. The ftp4j listeners share uploadFile, uploadSize and uiHandler with the upload
 * methods and turn transfer events into HANLDER_MSG_* messages. After a successful private upload,
 * the log's metadata is also posted over HTTP.
 */
package com.drabefen.fastmeetingcloud.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.fastmeetingcloud.domain.CurrentUserInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.LogUploadParam;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.HttpRequest;
import com.drabefen.fastmeetingcloud.util.FeedbackParam;
import com.drabefen.fastmeetingcloud.util.FtpUtils;
import com.drabefen.fastmeetingcloud.util.XmlUtil;
import com.drabefen.log.Logger;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.crash.CrashHandler;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.AppUtils;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.manager.util.DeviceUtils;
import com.drabefen.manager.util.FileUtils;
import com.drabefen.manager.util.SDUtils;
import com.drabefen.nativeapi.adaptor.RoomInfo;
import com.drabefen.nativeapi.adaptor.RoomUserInfo;
import com.drabefen.nativeapi.interfaces.ConfDataContainer;

import app.transform.IdentityTransformer;

import it.sauronsoftware.ftp4j.FTPAbortedException;
import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferException;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Response;

import org.xmlpull.v1.XmlSerializer;

public class Feedback {

    public static final String TAG = "Feedback";
    /**
     * Used to read the FTP server string resource, the stored crash time and the device id.
     */
    public Context context;
    /**
     * Assigned by each upload method before its worker starts. The listeners call it from the FTP
     * thread, so it must be a Handler bound to the thread that should receive the HANLDER_MSG_*
     * codes.
     */
    public Handler uiHandler;

    /**
     * Running count of bytes sent in the current transfer, used to compute the percentage. It is
     * reset on started() and failed().
     */
    public int uploadSize;

    public Feedback(Context context) {
        this.context = context;
    }

    /**
     * Deletes any previous temp folder under the cache dir and recreates it empty, so files from
     * an earlier report are not zipped again. It returns null when mkdirs fails. createFeedbackXML
     * and zipLogFile both call getPath on the folder, so callers must check for null first.
     */
    public File resetTempDir() {
        String tempdir = SDUtils.getCacheDir() + "/temp";
        File dir = new File(tempdir);
        FileUtils.deleteDir(dir);
        boolean ret = dir.mkdirs();
        Logger.info(TAG, "create temp dir : " + ret + ", path = " + tempdir);
        return ret ? dir : null;
    }

    public void createFeedbackXML(File tempDir, String discrption,
                                  String contact, String errorcode,
                                  RoomUserInfo selfInfo) {

        // The report is written inside tempDir so that zipFile packs it with the logs.
        // deleteOnExit only removes it when the VM exits.
        File report = new File(tempDir.getPath(), "Report.xml");
        report.deleteOnExit();

        XmlSerializer serializer = Xml.newSerializer();
        FeedbackParam param = new FeedbackParam();
        try {
            FileOutputStream fos = new FileOutputStream(report);
            serializer.setOutput(fos, "UTF-8");
            // Any exception from here to the end is only printed, so the caller gets no signal
            // that the report is incomplete.
            serializer.startDocument("UTF-8", true);

            serializer.startTag(null, "root");
            {
                // 时间
                addXMLTag(serializer, "time", param.getCurrentTime());
                // OS信息
                addXMLTag(serializer, "osinfo", param.getOSVersion());
                // CPU信息
                addXMLTag(serializer, "cpuinfo", param.getCPUInfo());
                // 内存信息
                addXMLTag(serializer, "meminfo", param.getMemoryInfo());
                // 产品序列号 id
                addXMLTag(serializer, "productid", param.getProductId());
                // 产品型号
                addXMLTag(serializer, "product", param.getProductName());
                // 客户端版本
                addXMLTag(serializer, "version", param.getClientConfigAPPVersion());
                // 会议信息
                addXMLTag(serializer, "runinfo", param.getRunInfoByState(selfInfo));
                // 音频采集设备信息
                addXMLTag(serializer, "audiocap", "");
                // 音频播放设备信息
                addXMLTag(serializer, "audioplay", "");
                // 摄像头信息
                addXMLTag(serializer, "videocap", param.getCameraNumberToString());
                // 错误信息
                serializer.startTag(null, "error");
                {
                    // The item always carries the fixed code 2001, with the caller's errorcode
                    // string as its text.
                    serializer.startTag(null, "item");
                    {
                        addXMLTag(serializer, "code", "2001");
                        addXMLTag(serializer, "text", errorcode);
                    }
                    serializer.endTag(null, "item");

                    // 问题描述
                    addXMLTag(serializer, "desc", discrption);
                }
                serializer.endTag(null, "error");

                // 联系方式
                addXMLTag(serializer, "contact", contact);

                // 用户信息
                CurrentUserInfo userInfo = GlobalData.getCurrentUserInfo();
                // When no user is logged in, the five user elements are left out entirely rather
                // than written empty.
                if (userInfo != null) {
                    addXMLTag(serializer, "userId", String.valueOf(userInfo.getUserId()));
                    addXMLTag(serializer, "userName", userInfo.getUserName());
                    addXMLTag(serializer, "tel", userInfo.getMobile());
                    addXMLTag(serializer, "phoneNumber", userInfo.getTelephone());
                    addXMLTag(serializer, "email", userInfo.getEmail());
                }
            }
            serializer.endTag(null, "root");

            serializer.endDocument();

            // Flushing and closing before the method returns ensures the whole document is on disk
            // before zipLogFile packs the folder.
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty value is written as an empty element, so every tag still appears. Each tag
     * catches its own exception, so a failure is printed and the remaining tags are still
     * attempted.
     */
    private void addXMLTag(XmlSerializer serializer, String tag, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        try {
            serializer.startTag(null, tag);
            serializer.text(value);
            serializer.endTag(null, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These are the Message.what codes sent to uiHandler. Only TRANSFERRED carries data, namely a
     * percentage in arg1.
     */
    public static final int HANLDER_MSG_START = 101;
    public static final int HANLDER_MSG_FAIL = 102;
    public static final int HANLDER_MSG_COMPLETED = 103;
    public static final int HANLDER_MSG_TRANSFERRED = 104;
    public static final int HANLDER_MSG_ABORTED = 105;

    /**
     * Copying must come before zipping so that the copied logs end up in the archive. zipFile also
     * stores the result in uploadFile, and it returns null when tempDir is not a directory.
     */
    public File zipLogFile(File tempDir) {
        copyLog(tempDir.getPath());
        return zipFile(tempDir);
    }

    /**
     * A null handler makes this a silent no-op. A missing zip sends FAIL at once on the caller's
     * thread. Everything else runs on a pool thread.
     */
    public void upload2PrivateFtp(final Handler uiH) {
        if (uiH == null) {
            return;
        }

        if (uploadFile == null || !uploadFile.exists()) {
            uiH.sendEmptyMessage(HANLDER_MSG_FAIL);
            return;
        }

        uiHandler = uiH;
        ThreadPoolManager.getInstance().execute(() -> {
            FTPClient ftpClient = null;
            try {
                // A null client means the connection could not be made, so FAIL is sent and the
                // finally block has nothing to disconnect.
                ftpClient = FtpUtils.connet(GlobalData.getFtpServer());
                if (ftpClient == null) {
                    uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
                } else {
                    ftpClient.login(GlobalData.getFtpUsername(), GlobalData.getFtpPassword());

                    // 以崩溃时间或当前日期命名的 Report 子文件夹名称
                    String subDir = getTodayFormat();
                    // Throws IllegalStateException when the folder cannot be entered. The catch
                    // below turns that into FAIL, and no upload is attempted.
                    sendGoDirCmd(ftpClient, GlobalData.getReportDirPath(), subDir);

                    // The counter starts at 1 and allows attempts 1 to 3. ftp4j upload blocks, so
                    // the metadata post below runs only after uploadFileWithRetry returns.
                    uploadFileWithRetry(ftpClient, uploadFile, 1);

                    // 记录日志
                    String fileName = uploadFile.getName();
                    // The URL has the form reportDir/dayFolder/zipName and mirrors the remote path
                    // that sendGoDirCmd and the upload produced.
                    String downloadUrl = GlobalData.getReportDirPath() + File.separator + subDir + File.separator + fileName;

                    long time = System.currentTimeMillis();
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    // A non-numeric user id makes Long.parseLong in uploadLogInfo throw. That
                    // exception reaches the catch below and sends FAIL.
                    uploadLogInfo(downloadUrl, fileName, format.format(new Date(time)));
                }
            } catch (Exception e) {
                e.printStackTrace();
                uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
            } finally {
                // The disconnect sits in finally, so the session is closed after success and after
                // every failure. The flag true asks ftp4j to send QUIT rather than drop the
                // socket.
                try {
                    if (ftpClient != null) {
                        ftpClient.disconnect(true);
                    }
                } catch (IOException | FTPException | FTPIllegalReplyException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Set by zipFile and read by both upload methods and both listeners. deleteZipFile removes the
     * file after completion, abort or final failure, so sending again requires calling zipLogFile
     * again.
     */
    public File uploadFile = null;
    /**
     * Created lazily on the first metadata post and reused afterwards.
     */
    public HttpRequest httpRequest;

    /**
     * Uses the server from a string resource and a fixed account, works under android/manual, and
     * uploads with ftpListener, which never retries.
     */
    public void uploadFTP(final Handler uiH) {
        if (uiH == null) {
            return;
        }

        if (uploadFile == null || !uploadFile.exists()) {
            uiH.sendEmptyMessage(HANLDER_MSG_FAIL);
            return;
        }

        uiHandler = uiH;
        ThreadPoolManager.getInstance().execute(() -> {
            FTPClient ftpClient = new FTPClient();
            try {
                ftpClient.connect(context.getString(R.string.feedback_ftp_server));
                ftpClient.login("errorreport", "FTP_PASSWORD_PLACEHOLDER");
                ftpClient.changeDirectory("android/manual");

                String subDir = getTodayFormat();
                // The day folder is created only when listNames does not already contain it, so
                // repeated reports on one day share a folder.
                String[] dirs = ftpClient.listNames();
                if (!FtpUtils.isExistDir(dirs, subDir)) {
                    ftpClient.createDirectory(subDir);
                }
                ftpClient.changeDirectory(subDir);
                ftpClient.upload(uploadFile, ftpListener);

            } catch (Exception e) {
                e.printStackTrace();
                uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
            } finally {
                try {
                    ftpClient.disconnect(true);
                } catch (IOException | FTPException | FTPIllegalReplyException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses the stored crash time when it is 0 or greater, and the current time otherwise. Crash
     * reports are therefore filed under the day of the crash, not the day they are sent.
     * Formatting uses the device's default time zone.
     */
    private String getTodayFormat() {
        long crashTime = XmlUtil.getCrashTime(context);
        long currentTimeMillis = crashTime < 0 ? System.currentTimeMillis() : crashTime;
        SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dataFormat.format(new Date(currentTimeMillis));
    }

    /**
     * Only an exception causes another attempt. The loop breaks after the first call that returns,
     * even if that call returned false. Three exceptions in a row, or one false result, end in
     * IllegalStateException.
     */
    private void sendGoDirCmd(FTPClient ftpClient, String reportDirPath, String subDir) {
        boolean result = false;
        // 仅在抛出异常时重试，最多 3 次
        for (int i = 1; i <= 3; i++) {
            try {
                result = FtpUtils.goDirs(ftpClient, reportDirPath) && FtpUtils.goDir(ftpClient, subDir);
                break;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!result) {
            throw new IllegalStateException("change report directory failed");
        }
    }

    /**
     * Traced with repeated exceptions: called with 1, so nextRetry is 2 and the method recurses
     * with 2; then nextRetry is 3 and it recurses with 3; then nextRetry is 4, which is above 3,
     * so FAIL is sent. That makes three attempts at most. Listener failures follow the same count
     * through canRetry and retry.
     */
    private void uploadFileWithRetry(FTPClient ftpClient, File file, int retry) {
        int nextRetry = retry + 1;
        if (retry <= 3) {
            try {
                // This anonymous subclass is what enables retrying, because the base
                // RetryTransferListener never retries. The retry starts from inside the listener
                // callback, while the previous upload call is still on the stack.
                ftpClient.upload(file, new RetryTransferListener() {
                    @Override
                    public void retry() {
                        uploadFileWithRetry(ftpClient, file, nextRetry);
                    }

                    @Override
                    public boolean canRetry() {
                        return nextRetry <= 3;
                    }
                });
            } catch (FTPDataTransferException | FTPAbortedException e) {
                // 传输失败或中止已由监听器处理
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                if (nextRetry > 3) {
                    uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
                } else {
                    uploadFileWithRetry(ftpClient, file, nextRetry);
                }
            }
        } else {
            uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
        }
    }

    /**
     * Builds the log metadata record and posts it. Both callback bodies are empty, so the HTTP
     * result is ignored and the UI is not told about it.
     */
    private void uploadLogInfo(String downloadUrl, String fileName, String createTime) {
        LogUploadParam param = new LogUploadParam();
        param.productName = DevicePlatform.getPlatformName();
        param.productVersion = AppUtils.getAppVersionName();
        param.devId = DeviceUtils.getDeviceId(context);

        CurrentUserInfo userInfo = GlobalData.getCurrentUserInfo();
        if (userInfo != null) {
            param.userId = Long.parseLong(userInfo.getUserId());
            param.userName = userInfo.getUserName();
            param.displayName = userInfo.getDisplayName();
        }

        // The room id is filled in only while a meeting room is current; otherwise it keeps its
        // default.
        RoomInfo currentRoomInfo = ConfDataContainer.getInstance().getCurrentRoomInfo();
        if (currentRoomInfo != null) {
            param.roomId = currentRoomInfo.dwRoomID;
        }

        param.downloadUrl = downloadUrl;
        param.logName = fileName;
        // logType is fixed at 1 for every record posted from here.
        param.logType = 1;
        param.createTime = createTime;

        if (httpRequest == null) {
            httpRequest = new HttpRequest();
        }
        httpRequest.uploadLogInfo(param, new HttpCallback() {
            @Override
            public void success(Call request, Response response) throws Exception {

            }

            @Override
            public void fail(Call request, int errorCode) {

            }
        });
    }

    /**
     * The non-retrying listener used by uploadFTP. ftp4j calls it on the upload thread, and it
     * forwards each event to uiHandler.
     */
    public FTPDataTransferListener ftpListener = new FTPDataTransferListener() {
        @Override
        public void started() {
            uploadSize = 0;
            uiHandler.sendEmptyMessage(HANLDER_MSG_START);
        }

        @Override
        public void transferred(int length) {
            uploadSize += length;

            Message message = uiHandler.obtainMessage();
            // For example, 51200 bytes sent of a 102400-byte file gives 0.5, so arg1 is 50. The
            // value is capped at 99, so 100 percent is signalled only by COMPLETED.
            double pro = (double) uploadSize / uploadFile.length();
            message.arg1 = (int) (pro * 100);
            if (message.arg1 >= 100) {
                message.arg1 = 99;
            }
            message.what = HANLDER_MSG_TRANSFERRED;
            uiHandler.sendMessage(message);
        }

        @Override
        public void completed() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_COMPLETED);
            // The zip is removed once it has been delivered. A later upload would then find no
            // file and report FAIL.
            deleteZipFile();
        }

        @Override
        public void aborted() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_ABORTED);
            deleteZipFile();
        }

        @Override
        public void failed() {
            uploadSize = 0;
            uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
            deleteZipFile();
        }
    };

    /**
     * Called from the completed, aborted and final-failure paths of both listeners.
     */
    private void deleteZipFile() {
        if (uploadFile != null && uploadFile.exists()) {
            uploadFile.delete();
        }
    }

    /**
     * The name is the formatted time followed by the same time in milliseconds, both taken from
     * the crash time when one is stored. Two zips made for the same crash therefore get the same
     * name, and the second replaces the first. The zip is placed outside tempDir so it is not
     * packed into itself.
     */
    private File zipFile(File tempDir) {
        if (tempDir == null || !tempDir.isDirectory()) {
            return null;
        }

        long crashTime = XmlUtil.getCrashTime(context);
        long timeMillis = crashTime < 0 ? System.currentTimeMillis() : crashTime;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        String dateStr = dateFormat.format(new Date(timeMillis));

        Logger.info(TAG, "start to zip log dir");
        String zipFileName = dateStr + "-" + timeMillis + ".zip";
        File zip = new File(CommonConstants.FSMEETING_DIR, zipFileName);
        zip.deleteOnExit();

        File logDir = tempDir;

        // Packs the whole temp folder, including Report.xml and every copied log.
        org.zeroturnaround.zip.ZipUtil.pack(logDir, zip, IdentityTransformer.instance, -1);
        uploadFile = zip;
        return zip;
    }

    /**
     * i runs from 0 to 6, covering today and the six days before it. Each dated platform log
     * folder that exists is copied into a subfolder of the same name. App logs and crash logs are
     * then copied into the root of executeDir, where a later file overwrites an earlier one with
     * the same name.
     */
    private void copyLog(String executeDir) {
        File logDir;
        StringBuilder logPath = new StringBuilder().append(CommonConstants.PLATFORM_LOG_DIR).append("/log/");
        int nextRetry = 0;
        for (int i = nextRetry; i < 7; i++) {
            String pastDate = getPastDate(i);
            logDir = new File(logPath.toString() + pastDate);
            if (logDir.exists()) {
                File dir = new File(executeDir, pastDate);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                copyFolder(logDir.getAbsolutePath(), dir.getAbsolutePath());
            }
        }

        // 复制应用日志
        copyFolder(CommonConstants.APP_LOG_DIR, executeDir);

        // 复制错误日志
        copyFolder(CrashHandler.FSMEETING_CACHE_DIR, executeDir);
    }

    /**
     * past 0 gives today and past 1 gives yesterday. Calendar is lenient by default, so a
     * day-of-year below 1 rolls back into the previous year.
     */
    public static String getPastDate(int past) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String result = format.format(today);

        Logger.info(TAG, result);

        return result;
    }

    /**
     * Copies files recursively, creating folders as needed. A source that is missing or not a
     * directory lists as null and is skipped. A FileNotFoundException is logged for that one file
     * and the loop continues. Any other exception stops the rest of the copy.
     */
    private void copyFolder(String oldPath, String newPath) {
        FileInputStream input = null;
        FileOutputStream output = null;

        try {
            (new File(newPath)).mkdirs();

            File file = new File(oldPath);
            String[] files = file.list();

            if (files == null) {
                return;
            }

            int len = files.length;
            for (int i = 0; i < len; i++) {
                String fileName = files[i];
                // The path is joined with or without an extra separator, so both plain folder
                // paths and paths ending in a separator resolve correctly.
                File temp = oldPath.endsWith(File.separator) ? new File(oldPath + fileName)
                        : new File(oldPath + File.separator + fileName);
                try {
                    if (temp.isFile()) {
                        input = new FileInputStream(temp);

                        output = new FileOutputStream(newPath + "/" + temp.getName());
                        // The copy uses a 5 KB buffer, and only the bytes actually read are
                        // written, so the last partial chunk is not padded.
                        byte[] bytes = new byte[1024 * 5];
                        int line;
                        while ((line = input.read(bytes)) != -1) {
                            output.write(bytes, 0, line);
                        }
                        output.flush();
                        output.close();
                        input.close();
                    }
                    if (temp.isDirectory()) {// 如果是子文件夹
                        // Recursing keeps the subfolder structure under newPath.
                        copyFolder(temp.getAbsolutePath(), newPath + File.separator + temp.getName() + File.separator);
                    }
                } catch (FileNotFoundException e) {
                    Logger.error(TAG, e.getMessage());
                }
            }
        } catch (Exception e) {
            Logger.error("CrashHandler", "复制整个文件夹内容操作出错", e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }

                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports the same progress events as ftpListener, but on abort or failure it asks canRetry
     * first. The base class returns false and does nothing in retry, so used as is it behaves like
     * ftpListener. The constructor is private, so only Feedback can create it, as
     * uploadFileWithRetry does.
     */
    public class RetryTransferListener implements FTPDataTransferListener {
        private RetryTransferListener() {
        }

        @Override
        public void started() {
            uploadSize = 0;
            uiHandler.sendEmptyMessage(HANLDER_MSG_START);
        }

        @Override
        public void transferred(int length) {
            uploadSize += length;

            Message message = uiHandler.obtainMessage();
            double pro = (double) uploadSize / uploadFile.length();
            message.arg1 = (int) (pro * 100);
            if (message.arg1 >= 100) {
                message.arg1 = 99;
            }
            message.what = HANLDER_MSG_TRANSFERRED;
            uiHandler.sendMessage(message);
        }

        @Override
        public void completed() {
            uiHandler.sendEmptyMessage(HANLDER_MSG_COMPLETED);
            deleteZipFile();
        }

        @Override
        public void aborted() {
            // A retry reuses the same connection and file, and the zip is kept because another
            // attempt may still need it.
            if (canRetry()) {
                retry();
            } else {
                uiHandler.sendEmptyMessage(HANLDER_MSG_ABORTED);
                deleteZipFile();
            }
        }

        @Override
        public void failed() {
            uploadSize = 0;
            if (canRetry()) {
                retry();
            } else {
                uiHandler.sendEmptyMessage(HANLDER_MSG_FAIL);
                deleteZipFile();
            }
        }

        /**
         * Subclasses override this pair. The one in uploadFileWithRetry allows a retry while the
         * next attempt number is 3 or less.
         */
        public boolean canRetry() {
            return false;
        }

        public void retry() {
        }
    }
}
