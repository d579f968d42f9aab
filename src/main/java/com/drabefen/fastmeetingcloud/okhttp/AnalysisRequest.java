package com.drabefen.fastmeetingcloud.okhttp;

import com.drabefen.fastmeetingcloud.domain.AudioEchoInfo;
import com.drabefen.fastmeetingcloud.domain.DeviceInfoRequestDto;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.fastmeetingcloud.util.ProtocolError;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.util.IoUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 配置中心、升级检查与统计上报的请求。公有云（飞会云）使用下发的完整地址，
 * 私有服务器的地址为配置中心地址加上下发的相对路径。
 */
public class AnalysisRequest {

    public static final String TAG = "AnalysisRequest";

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static final String CONFIG_SERVER_ADDRESS_PUBLIC = "/conf/v2/servers/addresses";
    public static final String CONFIG_SERVER_ADDRESS_PRIVATE = "/fmapi/servers/addresses";

    public static final String DEVICE_INFO_FILE = "DeviceInfo.obj";

    public Call currentCall;

    public HttpCallback httpCallback;

    /**
     * 设备信息与上次上传成功的不同时才上传
     */
    public static void uploadDeviceInfoIfNeed() {
        final DeviceInfoRequestDto dto = new DeviceInfoRequestDto();
        final File file = new File(ApplicationInstance.getInstance().getApplicationContext().getFilesDir(), DEVICE_INFO_FILE);
        Object saved = IoUtils.readObject(file);
        if (dto.device.equals(saved)) {
            Logger.debug(TAG, "old and new device info equal, return");
            return;
        }
        new AnalysisRequest().postJson(ServerConfig.getAddress("ANALYSIS_POST_DEVICES"), dto, 15, new HttpCallback() {
            @Override
            public void success(Call call, Response response) throws Exception {
                String content = response.body().string();
                Map<String, String> map = new Gson().fromJson(content, new TypeToken<Map<String, String>>() {
                }.getType());
                if (map != null && "0".equals(map.get("code"))) {
                    Logger.info(TAG, "upload device info success");
                    IoUtils.writeObject(dto.device, file);
                }
            }

            @Override
            public void fail(Call call, int code) {
                Logger.error(TAG, "upload device info error = " + code);
            }
        });
    }

    /**
     * 升级检查
     */
    public void getUpdateRequest(HttpCallback callback, UpdateRequestDto requestDto) {
        if (callback == null) {
            return;
        }
        httpCallback = callback;
        if (requestDto == null) {
            return;
        }
        String content = new Gson().toJson(requestDto);
        String requestUrl;
        RequestBody body;
        if (ServerManager.getInstance().isCurFMServer()) {
            requestUrl = ServerConfig.getAddress("ANALYSIS_CHECK_UPDATE");
            body = new FormBody.Builder().add("content", content).build();
        } else {
            requestUrl = GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_CHECKUPDATE");
            body = RequestBody.create(JSON, content);
        }
        Request.Builder builder = newBuilder(requestUrl);
        if (builder == null) {
            return;
        }
        builder.addHeader("connection", "close");
        builder.post(body);
        startRequest(builder.build(), 3);
    }

    /**
     * 从配置中心获取各类服务地址
     *
     * @param configCenterUrl 配置中心地址
     */
    public void getServerAddress(HttpCallback callback, ServerAddressRequestDto requestDto, String configCenterUrl) {
        String path = ServerManager.getInstance().isCurFMServer() ? CONFIG_SERVER_ADDRESS_PUBLIC : CONFIG_SERVER_ADDRESS_PRIVATE;
        request(callback, configCenterUrl + path, requestDto, 3);
    }

    /**
     * 从配置中心获取网络功能配置
     */
    public void getNetConfigFromConfigCenter(HttpCallback callback, ConfigNetRequestDto requestDto) {
        String requestUrl = ServerManager.getInstance().isCurFMServer()
                ? ServerConfig.getAddress("CONFIG_QUERY_NETFEATURES")
                : GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_NETFEATURES");
        request(callback, requestUrl, requestDto, 3);
    }

    /**
     * 从配置中心获取本地功能配置
     */
    public void getLocalConfigFromConfigCenter(HttpCallback callback, ConfigLocalRequestDto requestDto) {
        String requestUrl = ServerManager.getInstance().isCurFMServer()
                ? ServerConfig.getAddress("CONFIG_QUERY_LOCALFEATURES")
                : GlobalData.getConfigCenterAddress() + ServerConfig.getAddress("PRIVATE_CONFIG_LOCALFEATURES");
        request(callback, requestUrl, requestDto, 3);
    }

    /**
     * 上报回声检测结果，不关心返回
     */
    public void uploadAudioEcho(AudioEchoInfo info) {
        postJson(ServerConfig.getAddress("ANALYSIS_POST_EVENT"), info, 15, new HttpCallback() {
            @Override
            public void success(Call call, Response response) {
                Logger.info(TAG, "upload audio echo success");
            }

            @Override
            public void fail(Call call, int code) {
                Logger.error(TAG, "upload audio echo error = " + code);
            }
        });
    }

    /**
     * 取消正在进行的请求
     */
    public void dispose() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
    }

    private void request(HttpCallback callback, String requestUrl, Object requestDto, int timeOutSeconds) {
        if (callback == null) {
            return;
        }
        httpCallback = callback;
        if (requestDto == null) {
            return;
        }
        postJson(requestUrl, requestDto, timeOutSeconds, callback);
    }

    private void postJson(String requestUrl, Object dto, int timeOutSeconds, HttpCallback callback) {
        httpCallback = callback;
        Request.Builder builder = newBuilder(requestUrl);
        if (builder == null) {
            return;
        }
        builder.addHeader("Accept", "application/json");
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("connection", "close");
        builder.post(RequestBody.create(JSON, new Gson().toJson(dto)));
        startRequest(builder.build(), timeOutSeconds);
    }

    /**
     * 地址无法解析时按 2333（地址格式错误）回调失败并返回 null
     */
    private Request.Builder newBuilder(String requestUrl) {
        Request.Builder builder = new Request.Builder();
        try {
            builder.url(requestUrl);
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.error(TAG, "bad url: " + requestUrl);
            httpCallback.fail(null, 2333);
            return null;
        }
        return builder;
    }

    private void startRequest(Request request, int timeOutSeconds) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(timeOutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeOutSeconds, TimeUnit.SECONDS)
                .build();
        final HttpCallback callback = httpCallback;
        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.error(TAG, "request fail: " + e.getMessage());
                if (!call.isCanceled()) {
                    callback.fail(call, ProtocolError.WPROTOCOL_RESULT_NET_ERROR);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.code() == 200) {
                        callback.success(call, response);
                    } else if (!callback.fail(call, response)) {
                        callback.fail(call, response.code());
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                } finally {
                    response.close();
                }
            }
        });
    }
}
