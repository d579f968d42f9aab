/*
 * Builds and sends the analytics and config-center HTTP calls. Each instance method hands the
 * caller's HttpResult to setHttpResult and picks a URL. For most calls the choice depends on
 * whether ServerManager reports the current server as the FM server: if so a full ServerConfig
 * address is used, otherwise localDomain is put in front of a private address. The method then
 * serializes the DTO with Gson and passes the finished okhttp Request, with a timeout value, to
 * the inherited httpRequest. A URL that okhttp rejects goes straight to the callback's onFailure
 * with code -1 and an empty message. uploadDeviceInfoIfNeed builds on uploadDeviceInfo and keeps a
 * serialized DeviceInfo file as a cache, so unchanged device data is not sent again.
 */
package com.drabefen.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabefen.http.base.BaseHttpRequest;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.config.ServerConfig;
import com.drabefen.fastmeetingcloud.domain.DeviceInfo;
import com.drabefen.fastmeetingcloud.domain.DeviceInfoRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigLocalRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ConfigNetRequestDto;
import com.drabefen.fastmeetingcloud.model.configCenter.ServerAddressRequestDto;
import com.drabefen.fastmeetingcloud.model.updatecenter.UpdateRequestDto;
import com.drabefen.manager.server.ServerManager;
import com.drabefen.manager.util.IoUtils;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AnalyticHttpRequest extends BaseHttpRequest {
    /**
     * Resolved once when the class loads, from the application context's files directory, so
     * ApplicationInstance must already hold the application before anything first touches this
     * class.
     */
    public static final String DEVICE_INFO_FILE = ApplicationInstance.getInstance().getApplication().getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + "DeviceInfo.obj";
    /**
     * Content type for every raw JSON body sent here; getRoomInfo and the FM-server branch of
     * getUpdateRequest send form bodies instead.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * getServerAddress appends this directly to localDomain when the current server is the FM
     * server, and the private path below otherwise.
     */
    public static final String CONFIG_SERVER_ADDRESS_PUBLIC = "/conf/v2/servers/addresses";
    public static final String CONFIG_SERVER_ADDRESS_PRIVATE = "/fmapi/servers/addresses";

    /**
     * Builds a fresh DeviceInfo, compares it with the one last saved to DEVICE_INFO_FILE, and
     * uploads only when they differ. The new snapshot is written only after the server answers
     * with code "0". A failed or rejected upload therefore leaves the old file in place, and the
     * next call tries again.
     */
    public static void uploadDeviceInfoIfNeed(long userId) {
        final DeviceInfo newDeviceInfo = new DeviceInfo();
        Logger.debug("BaseHttpNet", newDeviceInfo.toString());

        Object obj = IoUtils.readObject(new File(DEVICE_INFO_FILE));
        DeviceInfo oldDeviceInfo = null;
        // A missing file, or any object that is not a DeviceInfo, leaves oldDeviceInfo null.
        if (obj != null && obj instanceof DeviceInfo) {
            oldDeviceInfo = (DeviceInfo) obj;
        }
        if (newDeviceInfo.equals(oldDeviceInfo)) {
            Logger.debug("BaseHttpNet", "old and new info equal, return");
            return;
        }

        Logger.debug("BaseHttpNet", oldDeviceInfo != null ? oldDeviceInfo.toString() : "savedDeviceInfo is null");
        final AnalyticHttpRequest request = new AnalyticHttpRequest();
        DeviceInfoRequestDto dto = new DeviceInfoRequestDto(userId);
        request.uploadDeviceInfo(dto, new HttpResult() {
            @Override
            public void onSuccess(String url, String responseContent) {
                try {
                    Gson gson = new Gson();
                    Logger.debug("BaseHttpNet", "responseContent = " + responseContent);
                    // The body is read as a flat string map. Gson reads a numeric code such as 0
                    // as the string "0", while a body with nested objects throws and is only
                    // logged by the catch below.
                    Map<String, String> map = gson.fromJson(responseContent, new TypeToken<Map<String, String>>() {
                    }.getType());
                    // Only code "0" counts as accepted; any other code, a missing code or a null
                    // map leaves the cache file untouched.
                    if (map != null && map.get("code") != null && map.get("code").equals("0")) {
                        Logger.info("BaseHttpNet", "upload device info success");
                        IoUtils.writeObject(newDeviceInfo, new File(DEVICE_INFO_FILE));
                    }
                } catch (Exception e) {
                    Logger.error("BaseHttpNet", e);
                }
            }

            @Override
            public void onFailure(String url, int errorCode, String errorMsg) {
                Logger.error("BaseHttpNet", "upload is error = " + errorCode);
            }
        });
    }

    /**
     * On the FM server, the DTO JSON is wrapped in a single form field named content and posted to
     * the ANALYSIS_CHECK_UPDATE address, and localDomain is ignored. Otherwise the raw JSON is
     * posted to localDomain plus the private check-update address.
     */
    public void getUpdateRequest(final HttpResult result, UpdateRequestDto requestDto, String localDomain) {
        // 结果回调为空
        if (result == null) {
            return;
        }

        setHttpResult(result);

        // A null DTO returns after the callback has been stored, so the callback gets no result
        // from this call.
        if (requestDto == null) {
            return;
        }

        String requestUrl;
        RequestBody requestBody;

        Gson gson = new Gson();
        if (ServerManager.getInstance().isCurFMServer()) {
            requestUrl = ServerConfig.getAddress("ANALYSIS_CHECK_UPDATE");
            String content = gson.toJson(requestDto);
            FormBody.Builder form = new FormBody.Builder();
            form.add("content", content);
            requestBody = form.build();
        } else {
            requestUrl = localDomain + ServerConfig.getAddress("PRIVATE_CONFIG_CHECKUPDATE");
            String content = gson.toJson(requestDto);
            requestBody = RequestBody.create(JSON, content);
        }

        Request.Builder requestBuilder = new Request.Builder();
        // okhttp throws IllegalArgumentException for a URL it cannot parse, such as a localDomain
        // with no scheme. The caller learns of it through onFailure with code -1, and no request
        // is sent.
        try {
            requestBuilder.url(requestUrl);
        } catch (IllegalArgumentException e) {
            result.onFailure(requestUrl, -1, "");
            return;
        }
        requestBuilder.addHeader("connection", "close");
        requestBuilder.post(requestBody);
        Request request = requestBuilder.build();

        // Config-center calls pass 3000 here; getRoomInfo passes 2000 and uploadDeviceInfo 15000.
        httpRequest(request, 3000);
    }

    /**
     * Unlike the other lookups, both branches start from localDomain and only the path differs:
     * localDomain D gives D/conf/v2/servers/addresses on the FM server. A trailing slash in D
     * produces a double slash.
     */
    public void getServerAddress(HttpResult result, ServerAddressRequestDto requestDto, String localDomain) {
        // result为空直接返回
        if (result == null) {
            return;
        }

        setHttpResult(result);

        if (requestDto == null) {
            return;
        }

        String requestUrl;
        if (ServerManager.getInstance().isCurFMServer()) {
            requestUrl = localDomain + CONFIG_SERVER_ADDRESS_PUBLIC;
        } else {
            requestUrl = localDomain + CONFIG_SERVER_ADDRESS_PRIVATE;
        }

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder.url(requestUrl);
        } catch (IllegalArgumentException e) {
            result.onFailure(requestUrl, -1, "");
            return;
        }
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("connection", "close");

        Gson gson = new Gson();
        String content = gson.toJson(requestDto);
        requestBuilder.post(RequestBody.create(JSON,
                content));
        Request request = requestBuilder.build();
        httpRequest(request, 3000);
    }

    /**
     * Posts the DTO as JSON. On the FM server the full ServerConfig address for net features is
     * used and localDomain is ignored; elsewhere localDomain is put in front of the private
     * address.
     */
    public void getNetConfigFromConfigCenter(final HttpResult result, ConfigNetRequestDto requestDto, String localDomain) {
        // 结果回调为空
        if (result == null) {
            return;
        }

        setHttpResult(result);

        if (requestDto == null) {
            return;
        }

        String requestUrl;
        if (ServerManager.getInstance().isCurFMServer()) {
            requestUrl = ServerConfig.getAddress("CONFIG_QUERY_NETFEATURES");
        } else {
            requestUrl = localDomain + ServerConfig.getAddress("PRIVATE_CONFIG_NETFEATURES");
        }

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder.url(requestUrl);
        } catch (IllegalArgumentException e) {
            result.onFailure(requestUrl, -1, "");
            return;
        }
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("connection", "close");

        Gson gson = new Gson();
        String content = gson.toJson(requestDto);
        requestBuilder.post(RequestBody.create(JSON,
                content));
        Request request = requestBuilder.build();
        httpRequest(request, 3000);
    }

    /**
     * Same flow as getNetConfigFromConfigCenter, differing only in the local-features ServerConfig
     * keys and the DTO type.
     */
    public void getLocalConfigFromConfigCenter(final HttpResult result, ConfigLocalRequestDto requestDto, String localDomain) {
        // 结果回调为空
        if (result == null) {
            return;
        }

        setHttpResult(result);

        if (requestDto == null) {
            return;
        }

        String requestUrl;
        if (ServerManager.getInstance().isCurFMServer()) {
            requestUrl = ServerConfig.getAddress("CONFIG_QUERY_LOCALFEATURES");
        } else {
            requestUrl = localDomain + ServerConfig.getAddress("PRIVATE_CONFIG_LOCALFEATURES");
        }

        Request.Builder requestBuilder = new Request.Builder();
        try {
            requestBuilder.url(requestUrl);
        } catch (IllegalArgumentException e) {
            result.onFailure(requestUrl, -1, "");
            return;
        }
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        requestBuilder.addHeader("connection", "close");

        Gson gson = new Gson();
        String content = gson.toJson(requestDto);
        requestBuilder.post(RequestBody.create(JSON,
                content));
        Request request = requestBuilder.build();
        httpRequest(request, 3000);
    }

    /**
     * Posts roomId as a form field, with an Authorization header that getHeader produces for this
     * URL. There is no FM/private branch, no DTO check and no connection: close header here.
     */
    public void getRoomInfo(final HttpResult result, String roomId) {
        // 结果回调为空
        if (result == null) {
            return;
        }

        setHttpResult(result);

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("roomId", roomId);
        RequestBody body = builder.build();

        String requestUrl = ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO_NEW");

        // 先校验地址是否可解析
        try {
            new Request.Builder().url(requestUrl);
        } catch (IllegalArgumentException e) {
            result.onFailure(requestUrl, -1, "");
            return;
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(requestUrl);
        requestBuilder.post(body);
        requestBuilder.addHeader("Authorization", getHeader(requestUrl));

        Request request = requestBuilder.build();
        httpRequest(request, 2000);
    }

    /**
     * Does nothing at all when either argument is null, so no callback fires in that case.
     * Otherwise the DTO JSON is posted to the ANALYSIS_POST_DEVICES address with the longest
     * timeout value in this class.
     */
    public void uploadDeviceInfo(DeviceInfoRequestDto requestDto, HttpResult result) {
        if (requestDto != null && result != null) {
            setHttpResult(result);
            String content = new Gson().toJson(requestDto);
            Logger.debug("BaseHttpNet", content);
            String requestUrl = ServerConfig.getAddress("ANALYSIS_POST_DEVICES");

            Request.Builder requestBuilder = new Request.Builder();
            try {
                requestBuilder.url(requestUrl);
            } catch (IllegalArgumentException e) {
                result.onFailure(requestUrl, -1, "");
                return;
            }
            requestBuilder.addHeader("Accept", "application/json");
            requestBuilder.addHeader("Content-Type", "application/json");
            requestBuilder.addHeader("connection", "close");
            requestBuilder.post(RequestBody.create(JSON, content));
            Request request = requestBuilder.build();
            httpRequest(request, 15000);
        }
    }
}
