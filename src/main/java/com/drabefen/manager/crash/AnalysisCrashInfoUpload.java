/*
 * Turns a crash log left on disk by CrashHandler into a JSON report and posts it as a form field.
 * uploadCrashInfo runs first. It reads the crash timestamp stored in preferences, derives the log
 * file name from it, and unpacks any zip archives from the cache directory into the crash
 * directory. It loads network settings if they are still missing, then builds the report and
 * stores the JSON in the static crashMessage. postCrashRequest must come after it: it sends that
 * string asynchronously and clears it. Because crashMessage is static, the two calls may be made
 * on different instances.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.drabefen.log.Logger;
import com.drabefen.manager.config.ServerConfig;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.RealCall;

import org.zeroturnaround.zip.ZipUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 类描述：崩溃信息上传类
 */

@SuppressWarnings("WeakerAccess")
public class AnalysisCrashInfoUpload {

    /**
     * 崩溃信息描述
     */
    public static String crashMessage;

    /**
     * Set by setNetConfig. Once this and hstAnalysis are both non-empty, later uploads reuse them
     * and skip reloading the config.
     */
    public String appKey;

    /**
     * FTP目录下用于存放崩溃信息文件的路径
     */
    public String ftpDir;

    /**
     * 崩溃分析地址
     */
    public String hstAnalysis;

    /**
     * These three keep "0" unless a non-null CrashUploadParam supplies them; the XML branch of
     * setNetConfig never sets them.
     */
    public String userId = "0";
    public String roomId = "0";
    public String companyId = "0";

    /**
     * 构建要上传的json
     */
    private String buildCrashJson(AnalysisCrashInfo crashInfo) {

        // With org.json, put with a null value removes the key, so any report field that is null
        // is left out of the JSON.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("appkey", crashInfo.getAppKey());
            jsonObject.put("version", crashInfo.getVersion());
            jsonObject.put("deviceId", crashInfo.getDeviceId());
            jsonObject.put("time", crashInfo.getTime());
            jsonObject.put("crashAddress", crashInfo.getCrashAddress());
            jsonObject.put("crashFile", crashInfo.getCrashFile());
            jsonObject.put("crashDesc", crashInfo.getCrashDesc());
            jsonObject.put("downloadURL", crashInfo.getDownloadURL());
            jsonObject.put("userId", userId);
            jsonObject.put("roomId", roomId);
            jsonObject.put("companyId", companyId);

        } catch (JSONException e) {
            // Keys put before the failing one stay in the object, so a partial JSON string is
            // still returned.
            Logger.error(CrashHandler.TAG, "", e);
        }

        return jsonObject.toString();
    }

    /**
     * 创建一个AnalysisCrashInfo存放所有需要上传的数据;
     */
    private AnalysisCrashInfo getCrashInfo(Context context, File crashLogFile) {

        AnalysisCrashInfo crashInfo = new AnalysisCrashInfo();
        CrashInfo tools = new CrashInfo();
        crashInfo.setAppKey(appKey);
        crashInfo.setVersion(CrashLogUtil.getAppVersionName());
        crashInfo.setDeviceId(tools.getUniqueId(context));
        // 在崩溃的时间上进行记录
        long crashTime = CrashLogUtil.getCrashTime(context);
        crashInfo.setTime(tools.getCrashTime(crashTime));
        String crashAddress = tools.getCrashAddress(crashLogFile);
        crashInfo.setCrashAddress(crashAddress);
        String crashFile = crashLogFile.getAbsolutePath();
        crashInfo.setCrashFile(crashFile);
        String crashDesc = tools.getCrashDesc(crashLogFile);
        crashInfo.setCrashDesc(crashDesc);
        // 拼接zip压缩包下载的url
        String downloadUrl = tools.getDownloadUrl(ftpDir, crashTime);
        crashInfo.setDownloadURL(downloadUrl);

        return crashInfo;
    }

    private boolean isExistSd() {
        // Reports true only when the external storage state is exactly MEDIA_MOUNTED. A read-only
        // mount therefore counts as absent.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 打印最终的发送信息，每段最多2000个字符
     */
    private void logCompleteMsg(String msg) {
        // Chunks are cut at fixed 2000-character offsets. For a 4500-character message: chunk 0 is
        // 0..2000, chunk 1 is 2000..4000, then 4500 ≤ 6000, so chunk 2 is 4000..4500 and the loop
        // breaks. After 100 full chunks the loop ends and the remainder is not logged.
        int maxLen = 2000;
        int i = 0;
        int msgLen = msg.length();
        int limitLength = 100;
        int index = 0;
        while (i < limitLength) {
            if (msgLen > maxLen) {
                Logger.error("CompleteMsg___" + i, msg.substring(index, maxLen));
                index = maxLen;
                maxLen = index + 2000;
                i += 1;
            } else {
                Logger.error("CompleteMsg___" + i, msg.substring(index, msgLen));
                break;
            }
        }
    }

    /**
     * 网络请求
     */
    private void runRequest(Request request) {
        // A new client is built for each request. enqueue returns at once and the callback runs
        // later on an OkHttp thread, so the caller never sees the outcome.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final Call call = new OkHttpClient(builder).newCall(request);
        final Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error(CrashHandler.TAG, "failure", e);
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Logger.error(CrashHandler.TAG, new StringBuilder("success").append(response.toString()).toString());
                // Closing the body releases the connection. The callback only logs; the result is
                // not reported anywhere else.
                response.body().close();
                call.cancel();
            }
        };
        ((RealCall) call).enqueue(callback);
    }

    /**
     * 解析crash configxml里面的参数
     */
    private void setNetConfig(Context context, String cfgXml, CrashUploadParam uploadParam) {

        // A non-null uploadParam replaces all six settings and the XML asset is not read at all.
        if (null != uploadParam) {

            Logger.debug(CrashHandler.TAG, uploadParam.toString());

            ftpDir = uploadParam.ftpCrashDir;
            appKey = uploadParam.appkey;
            hstAnalysis = uploadParam.analysisBaseUrl;
            userId = uploadParam.userId;
            roomId = uploadParam.roomId;
            companyId = uploadParam.companyId;

        } else {

            try {
                // 采用pull解析文件
                XmlPullParser xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
                //读取文件流
                xmlPullParser.setInput(context.getAssets().open(cfgXml), "utf-8");

                int eventType = xmlPullParser.getEventType();
                String tagName;
                while (eventType != XmlPullParser.END_DOCUMENT) {

                    switch (eventType) {

                        case XmlPullParser.START_DOCUMENT:
                            break;
                        case XmlPullParser.START_TAG:

                            // Only ftpDir, appKey and hstAnalysis are read, and other tags are
                            // ignored. If a tag repeats, its last value wins.
                            tagName = xmlPullParser.getName();
                            if (tagName.equals("ftpDir")) {
                                ftpDir = xmlPullParser.nextText();

                            } else if (tagName.equals("appKey")) {
                                appKey = xmlPullParser.nextText();

                            } else if (tagName.equals("hstAnalysis")) {
                                hstAnalysis = xmlPullParser.nextText();
                            }

                            break;
                    }

                    eventType = xmlPullParser.next();
                }
            } catch (Exception e) {
                // A parse or I/O failure partway through keeps the fields already read and leaves
                // the rest unchanged.
                Logger.error(CrashHandler.TAG, "", e);
            }
        }
    }

    /**
     * 将拼接成字符串按照http协议往分析平台发送post
     */
    public boolean postCrashRequest() {

        // Returns false only when no report is pending, meaning uploadCrashInfo has not stored one
        // since the last post.
        if (null == crashMessage) {
            return false;
        }

        // Encodes both the "content" name and the message as form fields; the message is the whole
        // JSON string.
        FormBody bodyRequest = new FormBody.Builder().add("content", crashMessage).build();

        Request.Builder builder = new Request.Builder();
        // The target URL comes from ServerConfig. hstAnalysis is used only in the log line below.
        builder.url(ServerConfig.getAddress("ANALYSIS_POST_CRASHINFO"));
        builder.post(bodyRequest);
        builder.addHeader("connection", "close");

        Logger.debug(CrashHandler.TAG, "start to report to analysis, url : " + hstAnalysis);

        runRequest(builder.build());

        // Cleared right after enqueueing, before any response arrives. A true return means the
        // request was queued, and a failed send is not resent unless uploadCrashInfo runs again.
        crashMessage = null;

        return true;
    }

    /**
     * 上传崩溃日志
     */
    public void uploadCrashInfo(Context context, String cfgXml, CrashUploadParam uploadParam) {

        // The log is written to external storage only when it is mounted, so there is nothing to
        // read without it.
        if (!isExistSd()) {
            Logger.info(CrashHandler.TAG, "sd is not exist!");
            return;
        }

        // 检查有没有崩溃信息文件
        long crashTime = CrashLogUtil.getCrashTime(context);
        Logger.info(CrashHandler.TAG, "getCrashTime : " + crashTime);
        // A negative stored time is treated as no recorded crash.
        if (crashTime < 0) {
            Logger.info(CrashHandler.TAG, "crashTime < 0 return");
            return;
        }

        // Derived from the same timestamp CrashHandler used to name the file, so it points at that
        // crash's log.
        String crashLogName = CrashLogUtil.getCrashFileName(crashTime);

        // 压缩文件前的Log文件路径
        String crashFilePath = CrashHandler.FSMEETING_CRASH_DIR + File.separator + crashLogName;
        File crashLogFile = new File(crashFilePath);

        // 查看有没有被压缩的Zip结尾的文件，如果有，解压到crash目录
        File crashLogZipDir = new File(CrashHandler.FSMEETING_CACHE_DIR);
        if (crashLogZipDir.exists() && crashLogZipDir.isDirectory()) {
            File[] zipFiles = crashLogZipDir.listFiles();
            // A null listing (for example, an I/O error) ends the whole upload, even if the plain
            // log file exists.
            if (null == zipFiles) {
                Logger.info(CrashHandler.TAG, "crashLogZipDir listFile null so return");
                return;
            }

            for (int i = 0; i < zipFiles.length; i++) {
                File file = zipFiles[i];
                if (file.isFile()) {
                    String fileName = file.getName();
                    // Any file whose name contains "zip" anywhere and has content is unpacked into
                    // the crash directory, which may restore the log checked below. Empty files
                    // are neither unpacked nor deleted.
                    if (fileName.contains("zip") && file.length() > 0) {
                        try {
                            ZipUtil.unpack(file, new File(CrashHandler.FSMEETING_CRASH_DIR));
                            Logger.error(CrashHandler.TAG, "unzip : " + fileName);
                        } catch (Exception e) {
                            Logger.error(CrashHandler.TAG, "unzip : failed" + e);
                        }

                        // 无论解压成功与否，删除源文件
                        //noinspection ResultOfMethodCallIgnored
                        file.delete();
                    }
                }
            }
        }

        // Checked only after unpacking, so a log recovered from an archive still counts.
        if (!crashLogFile.exists()) {
            Logger.error(CrashHandler.TAG, "crashLogFile do not exists ");
            return;
        }

        // Settings are loaded lazily and only while either value is still empty.
        if (TextUtils.isEmpty(hstAnalysis) || TextUtils.isEmpty(appKey)) {
            setNetConfig(context, cfgXml, uploadParam);
        }

        AnalysisCrashInfo crashInfo = getCrashInfo(context, crashLogFile);

        // 将拼接的字符串写入文件和打印;
        String crashMessage = buildCrashJson(crashInfo);
        // The full JSON is also logged in 2000-character chunks by logCompleteMsg.
        Logger.error(CrashHandler.TAG, crashMessage);
        logCompleteMsg(crashMessage);

        if (TextUtils.isEmpty(crashMessage)) {
            Logger.error(CrashHandler.TAG, "crash msg is null, so return");
            return;
        }

        // The local variable shadows the static field, so the class name is needed here. Storing
        // the report is the hand-off to postCrashRequest.
        AnalysisCrashInfoUpload.crashMessage = crashMessage;
    }
}
