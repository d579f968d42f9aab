package com.drabefen.fastmeetingcloud.model;

import com.drabefen.fastmeetingcloud.callback.DownloadAPKCallback;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载升级安装包
 */
public class DownloadManager {

    public static final String TAG = "DownloadManager";

    public static final OkHttpClient client = new OkHttpClient();

    /**
     * 把 url 的内容下载到 file，进度与结果交给 callback
     */
    public static void downloadAPK(String url, File file, DownloadAPKCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "bad url: " + url);
            callback.onFail(2333);
            return;
        }
        callback.onStart();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error(TAG, e);
                callback.onFail(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onFail(response.code());
                    response.close();
                    return;
                }
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                callback.onProgress(percent);
                            }
                        }
                    }
                } catch (IOException e) {
                    Logger.error(TAG, e);
                    callback.onFail(ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
                    return;
                } finally {
                    response.close();
                }
                callback.onSuccess(file);
            }
        });
    }
}
