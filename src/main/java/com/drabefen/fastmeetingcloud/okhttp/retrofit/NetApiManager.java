/*
 * Builds and sends the app's meeting-server requests. One lazily created instance holds Retrofit
 * service objects that HstClient makes against the config-center address. Each static method picks
 * a URL, adds the headers from createHeaders and returns the service's Flowable unsubscribed, so
 * no request goes out until the caller subscribes. When ServerManager reports isCurFMServer,
 * ServerConfig addresses are used as they are; otherwise they are prefixed with GlobalData's
 * config-center address. Meeting-record calls also add /meeting-resource-server. The file-share
 * calls post JSON to fixed paths that are resolved against baseUrl.
 */
package com.drabefen.fastmeetingcloud.okhttp.retrofit;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.drabefen.manager.beans.GroupInfo;
import com.drabefen.fastmeetingcloud.domain.GlobalData;
import com.drabefen.fastmeetingcloud.domain.HttpLoginInfo;
import com.drabefen.fastmeetingcloud.domain.InstantMeetingDto;
import com.drabefen.fastmeetingcloud.domain.JoinMeetingRecord;
import com.drabefen.fastmeetingcloud.domain.fileshare.FileRecordResponse;
import com.drabefen.fastmeetingcloud.domain.fileshare.FileShareResponse;
import com.drabefen.fastmeetingcloud.model.login.ServerManager;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseDto;
import com.drabefen.manager.config.ServerConfig;

import app.model.Marker;
import app.model.TreeNode;
import app.model.Contact2;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetApiManager {

    /**
     * Both service objects are built through this client, so they use whatever OkHttpClient it
     * held when updateBaseUrl ran.
     */
    public final HstClient client = HstClient.getInstance();

    public NetAPI netApi;

    public NetApiFileShare fileShareApi;

    public String baseUrl;

    /**
     * Runs on the first getInstance call, so the config-center address must be known by then;
     * otherwise the services use the placeholder until updateBaseUrl runs again.
     */
    public NetApiManager() {
        updateBaseUrl();
    }

    /**
     * 清空最近会议记录
     * <p>
     * DELETE
     * /security/meeting/record
     *
     * @return BaseDto
     */
    public static Flowable<BaseDto> clearJoinConfRecord() {
        Map<String, String> headers = createHeaders();
        String url;
        // Uses the same URL choice as fetchJoinConfRecord and reportJoinConfRecord, so all three
        // reach one record endpoint and differ only by HTTP method.
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_HOMEPAGE") + "/security/meeting/record";
        } else {
            url = getInterfacePrefix(GlobalData.getConfigCenterAddress(), false) + "/security/meeting/record";
        }
        return NetApiManager.getInstance().netApi.clearJoinConfRecord(url, headers);
    }

    /**
     * Returns a new map on each call. If reading the token throws, the exception is printed and an
     * empty map is returned, so the request carries neither Authorization nor Accept.
     */
    public static Map<String, String> createHeaders() {
        ArrayMap<String, String> headers = new ArrayMap<>(4);
        try {
            headers.put("Authorization", NetApiManager.getInstance().getAccessToken());
            headers.put("Accept", "application/json");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * 删除最近会议记录
     * <p>
     * DELETE
     * /security/meeting/record后接会议记录 ID
     *
     * @param recordId 会议记录 ID
     * @return BaseDto
     */
    public static Flowable<BaseDto> delJoinConfRecord(int recordId) {
        Map<String, String> headers = createHeaders();
        String url;
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_HOMEPAGE") + "/security/meeting/record" + recordId;
        } else {
            url = getInterfacePrefix(GlobalData.getConfigCenterAddress(), false) +
                    "/security/meeting/record" + recordId;
        }
        return NetApiManager.getInstance().netApi.delJoinConfRecord(url, headers);
    }

    public static Flowable<BaseDto<Marker>> fetchCompanyContacts(int page, int limit) {
        String url;
        // In the non-isCurFMServer case the configured value is appended to the config-center
        // address, so there it is treated as a path.
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_QUERY_COMPANY_USERS");
        } else {
            url = GlobalData.getConfigCenterAddress()
                    + ServerConfig.getAddress("INTERFACE_QUERY_COMPANY_USERS");
        }
        Map<String, String> headers = createHeaders();
        // page and limit are sent as the currentPage and pageSize query parameters.
        return getInstance().netApi.fetchCompanyContacts(url, headers, page, limit);
    }

    public static Flowable<BaseDto<TreeNode>> fetchDepartmentTree(Integer depth) {
        String url;
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_QUERY_COMPANY_DEPARTMENTS");
        } else {
            url = GlobalData.getConfigCenterAddress()
                    + ServerConfig.getAddress("INTERFACE_QUERY_COMPANY_DEPARTMENTS");
        }
        Map<String, String> headers = createHeaders();
        // A null depth leaves the depth parameter off the request.
        return getInstance().netApi.fetchDepartmentTree(url, headers, depth);
    }

    /**
     * 查询最近会议记录
     * <p>
     * GET
     * /security/meeting/record
     *
     * @return BaseDto
     */
    public static Flowable<BaseDto<List<JoinMeetingRecord>>> fetchJoinConfRecord(int limit) {
        Map<String, String> headers = createHeaders();
        String url;
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_HOMEPAGE") + "/security/meeting/record";
        } else {
            url = getInterfacePrefix(GlobalData.getConfigCenterAddress(), false) + "/security/meeting/record";
        }
        // limit is sent as the size query parameter.
        return NetApiManager.getInstance().netApi.fetchJoinConfRecord(url, headers, limit);
    }

    /**
     * 从 HttpLoginInfo 中获取 token
     */
    private String getAccessToken() {
        // Builds the Authorization value: "Bearer " plus the token, so token abc gives "Bearer
        // abc". Without login info, or with a null or empty token, it returns the bare word
        // Bearer.
        HttpLoginInfo loginInfo = GlobalData.getHttpLoginInfo();
        if (loginInfo == null) {
            return "Bearer";
        }
        String token = loginInfo.getAccessToken();
        if (TextUtils.isEmpty(token)) {
            return "Bearer";
        } else {
            return "Bearer " + token;
        }
    }

    /**
     * Holder is initialised on the first call, which runs the constructor and therefore
     * updateBaseUrl once.
     */
    public static NetApiManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * This class passes false in every call, which appends /meeting-resource-server; true returns
     * baseUrl unchanged.
     */
    public static String getInterfacePrefix(String baseUrl, boolean isCurFMServer) {
        if (isCurFMServer) {
            return baseUrl;
        } else {
            return baseUrl + "/meeting-resource-server";
        }
    }

    public static Flowable<BaseDto<InstantMeetingDto>> getMeetingInstanceList(int type) {
        Map<String, String> headers = createHeaders();
        String url;
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_INSTANT_MEETING");
        } else {
            url = GlobalData.getConfigCenterAddress()
                    + ServerConfig.getAddress("INTERFACE_INSTANT_MEETING");
        }
        // type is sent as the meetingType query parameter.
        return NetApiManager.getInstance().netApi.getMeetingInstance(url, headers, type);
    }

    public static Flowable<FileRecordResponse> getRecordTaskList() {
        Map<String, String> headers = createHeaders();
        JSONObject jsonParam = new JSONObject();
        try {
            // Only page 1 is requested; no parameter selects another page.
            jsonParam.put("page", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON text {"page":1} sent as application/json; the endpoint path comes
        // from NetApiFileShare and resolves against baseUrl.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonParam.toString());
        return NetApiManager.getInstance().fileShareApi.getRecordTaskList(headers, requestBody);
    }

    public static Flowable<FileShareResponse> getShareTaskList() {
        Map<String, String> headers = createHeaders();
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("page", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonParam.toString());
        return NetApiManager.getInstance().fileShareApi.getShareTaskList(headers, requestBody);
    }

    public static Flowable<BaseDto<List<GroupInfo>>> queryGroup(String id) {
        String url;
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_GROUPS");
        } else {
            url = GlobalData.getConfigCenterAddress()
                    + ServerConfig.getAddress("INTERFACE_GROUPS");
        }
        // A null or empty id sends the request with no type filter; otherwise id is added as
        // ?type=id.
        if (!TextUtils.isEmpty(id)) {
            url = url + "?type=" + id;
        }
        Map<String, String> headers = createHeaders();
        return getInstance().netApi.queryGroup(url, headers);
    }

    public static Flowable<BaseDto<List<Contact2>>> queryGroupMembers(long groupId) {
        String url;
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_GROUPS");
        } else {
            url = GlobalData.getConfigCenterAddress()
                    + ServerConfig.getAddress("INTERFACE_GROUPS");
        }
        // For example, groupId 7 gives the groups address followed by /7/users.
        url = url + "/" + groupId + "/users";
        Map<String, String> headers = createHeaders();
        return getInstance().netApi.queryGroupMembers(url, headers);
    }

    /**
     * 上报最近会议记录
     * <p>
     * POST
     * /security/meeting/record
     *
     * @param record 参与的会议
     * @return BaseDto
     */
    public static Flowable<BaseDto> reportJoinConfRecord(JoinMeetingRecord record) {
        Map<String, String> headers = createHeaders();
        String url;
        if (ServerManager.getInstance().isCurFMServer()) {
            url = ServerConfig.getAddress("INTERFACE_HOMEPAGE") + "/security/meeting/record";
        } else {
            url = getInterfacePrefix(GlobalData.getConfigCenterAddress(), false) + "/security/meeting/record";
        }
        // Gson serialises this one-entry map as {"joinValue": ...}; a null record throws
        // NullPointerException before any request is built.
        Map<String, String> body = new ArrayMap<>(1);
        body.put("joinValue", record.joinValue);
        return NetApiManager.getInstance().netApi.reportJoinConfRecord(url, headers, body);
    }

    public static Flowable<ResponseBody> shareToOther(long fromUserId, JSONArray rescIds, JSONArray toUserIds) {

        Map<String, String> headers = createHeaders();
        JSONObject jsonParam = new JSONObject();
        try {
            // A JSONException is printed and the request is still sent with whichever keys were
            // already added.
            jsonParam.put("fromUserId", fromUserId);
            jsonParam.put("rescIds", rescIds);
            jsonParam.put("toUserIds", toUserIds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonParam.toString());
        return NetApiManager.getInstance().fileShareApi.shareToOther(headers, requestBody);
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void updateBaseUrl() {
        // 获取 baseUrl
        baseUrl = GlobalData.getConfigCenterAddress();
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = "http://127.0.0.1/";
        } else if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        fileShareApi = client.createApi(NetApiFileShare.class, baseUrl);
        netApi = client.createApi(NetAPI.class, baseUrl);
    }

    /**
     * The JVM initialises INSTANCE once, on first access to Holder, without explicit locking.
     */
    public static class Holder {
        public static final NetApiManager INSTANCE = new NetApiManager();
    }
}
