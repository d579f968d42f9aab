/*
 * Checks for mounted external storage and reads the crash time that CrashLogUtil records. It then
 * unpacks any non-empty zip archives from the cache directory into the crash directory. If the
 * crash log named for that time then exists, it loads the upload settings only while the analysis
 * URL or app key is still empty. The settings come from a CrashUploadParam or, when none is given,
 * from an XML asset. It builds a JSON report from the log and posts it asynchronously as a form
 * field to the analysis endpoint. The three public fields keep those settings between calls.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.zeroturnaround.zip.ZipUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Crash上传崩溃信息类
 */
public class CrashInfoUpload {

    /**
     * Upload settings filled by setNetConfig: ftpDir and appKey feed getCrashInfo, and hstAnalysis
     * gives the base URL in postCrashRequest.
     */
    public String ftpDir;
    public String appKey;
    public String hstAnalysis;


    /**
     * 上传崩溃信息
     */

    public void uploadCrashInfo(Context context, String configCrash, CrashUploadParam param) {
        if (!isExistSd()) {
            return;
        }
        // A negative time stops the upload; otherwise the same time names the log file below and
        // is read again inside getCrashInfo.
        long time = CrashLogUtil.getCrashTime(context);
        if (time < 0) {
            return;
        }

        String fileName = CrashLogUtil.getCrashFileName(time);

        File file = new File(CrashHandler.FSMEETING_CRASH_DIR + File.separator + fileName);
        File cacheFile = new File(CrashHandler.FSMEETING_CACHE_DIR);
        // Archives are unpacked before the log check, so a log that exists only inside a zip can
        // still be found; each archive is deleted after the attempt even if unpacking threw, while
        // empty files and names without "zip" are left in place.
        if (cacheFile.exists() && cacheFile.isDirectory()) {
            File[] cacheDirs = cacheFile.listFiles();
            // listFiles returns null on an I/O error, and in that case the whole upload is
            // abandoned, not just the unpacking.
            if (cacheDirs == null) {
                return;
            }
            File logDir = new File(CrashHandler.FSMEETING_CRASH_DIR);
            for (int i = 0; i < cacheDirs.length; i++) {
                File singleFile = cacheDirs[i];
                if (singleFile.isFile()) {
                    String fileName1 = singleFile.getName();
                    if (fileName1.contains("zip") && singleFile.length() > 0) {
                        try {
                            ZipUtil.unpack(singleFile, logDir);
                        } catch (Exception e) {
                            String failStr = "unzip : failed" + e;
                        }

                        singleFile.delete();
                    }
                }
            }
        }

        if (!file.exists()) {
            return;
        }


        // Settings load only while either value is empty; once both are set, later calls keep
        // them, including ftpDir, and ignore the param passed in.
        if (TextUtils.isEmpty(hstAnalysis) || TextUtils.isEmpty(appKey)) {
            setNetConfig(context, configCrash, param);
        }

        AnalysisCrashInfo crashInfo = getCrashInfo(context, file);
        String json = buildCrashJson(crashInfo);
        logCompleteMsg(json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        postCrashRequest(json);
    }

    /**
     * 访问配置文件，获取配置信息
     */
    private void setNetConfig(Context context, String configCrash, CrashUploadParam param) {
        // A supplied param takes precedence, and the asset is parsed only when param is null.
        if (param != null) {
            this.ftpDir = param.ftpCrashDir;
            this.appKey = param.appkey;
            this.hstAnalysis = param.analysisBaseUrl;
        } else {
            // Any parse or I/O failure is swallowed, leaving the fields as set by the tags read so
            // far; other tag names are ignored, and a repeated tag overwrites the earlier value.
            try {
                //拿到工厂对象，拿到解析器
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                XmlPullParser parser = factory.newPullParser();
                InputStream inputStream = context.getAssets().open(configCrash); //asset下的配置文件
                String charset = "utf-8"; //设置文件字符集，防止乱码
                parser.setInput(inputStream, charset);
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) { //读取文件到末尾时结束
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            String name = parser.getName(); //得到标签名
                            if (name.equals("ftpDir")) {
                                ftpDir = parser.nextText();
                            } else if (name.equals("appKey")) {
                                appKey = parser.nextText();
                            } else if (name.equals("hstAnalysis")) {
                                hstAnalysis = parser.nextText();
                            }
                            break;
                        default:
                            break;
                    }
                    eventType = parser.next();
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * 是否存在SD卡
     *
     * @return true: 有存储卡, false: 没有存储卡
     */
    private boolean isExistSd() {
        String sdStatus = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so storage mounted read-only makes the upload stop.
        return sdStatus.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The log file is read twice, once for the exception class name and once for the full text,
     * and the crash time is fetched again from CrashLogUtil, not passed in.
     */
    private AnalysisCrashInfo getCrashInfo(final Context context, File file) {
        AnalysisCrashInfo crashInfo = new AnalysisCrashInfo();
        CrashInfoUtil crashUtil = new CrashInfoUtil();
        crashInfo.setAppKey(appKey);
        crashInfo.setVersion(crashUtil.getVersion());
        crashInfo.setDeviceId(crashUtil.getUniqueId(context));
        long crashTime = CrashLogUtil.getCrashTime(context);
        crashInfo.setTime(crashUtil.getCrashTime(crashTime));
        crashInfo.setCrashAddress(crashUtil.getCrashAddress(file));
        crashInfo.setCrashFile(file.getAbsolutePath());
        crashInfo.setCrashDesc(crashUtil.getCrashDesc(file));
        crashInfo.setDownloadURL(crashUtil.getDownloadUrl(ftpDir, crashTime));
        return crashInfo;
    }

    /**
     * A JSONException stops the remaining puts, so the result holds the keys added so far;
     * org.json drops a key whose value is null, so null getters leave that key out.
     */
    private String buildCrashJson(AnalysisCrashInfo info) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("appkey", info.getAppKey());
            jsonObj.put("version", info.getVersion());
            jsonObj.put("deviceId", info.getDeviceId());
            jsonObj.put("time", info.getTime());
            jsonObj.put("crashAddress", info.getCrashAddress());
            jsonObj.put("crashFile", info.getCrashFile());
            jsonObj.put("crashDesc", info.getCrashDesc());
            jsonObj.put("downloadURL", info.getDownloadURL());
        } catch (JSONException e) {
        }
        return jsonObj.toString();
    }

    /**
     * The report travels as one form-encoded field named content; a base of X yields the URL
     * X/postCrashInfo.
     */
    private void postCrashRequest(String json) {
        FormBody formBody = new FormBody.Builder()
                .add("content", json)
                .build();
        Request.Builder builder = new Request.Builder();
        // Without an analysis endpoint there is no valid URL, so the upload is skipped.
        if (TextUtils.isEmpty(hstAnalysis)) {
            return;
        }
        String url = hstAnalysis + "/postCrashInfo";
        builder.url(url);
        builder.post(formBody);
        builder.addHeader("connection", "close");
        runRequest(builder.build());
    }

    /**
     * A new client is built per request and the call is enqueued, so this returns at once and the
     * callbacks run on OkHttp's worker threads; closing the body in onResponse releases the
     * connection.
     */
    private void runRequest(Request request) {
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = new OkHttpClient(b);
        Call call = okHttpClient.newCall(request);
        Callback responseCallback = new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                call.cancel();

            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {

                String result = response.toString();
                ResponseBody body = response.body();
                body.close();
                call.cancel();
            }
        };

        call.enqueue(responseCallback);
    }

    /**
     * Walks the message in 2000-character slices, up to 100 of them; e.g. 4500 characters gives
     * slices 0–2000, 2000–4000 and 4000–4500, the last taken in the else branch.
     */
    private void logCompleteMsg(String msg) {
        int TAG_MAX_LENGTH = 2000;

        int strLength = msg.length();
        int start = 0;
        int end = TAG_MAX_LENGTH;

        for (int i = 0; i < 100; i++) {
            //剩下的文本还是大于规定长度则继续截取
            if (strLength > end) {
                msg.substring(start, end);
                start = end;
                end = end + TAG_MAX_LENGTH;//下一个片段的结束位置
            } else {
                msg.substring(start, strLength);
                break;
            }
        }
    }

}
