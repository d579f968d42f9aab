/*
 * Wraps the account, binding and meeting-room endpoints. Each method fills an okhttp form from its
 * arguments and passes the callback, a path and the body to the inherited httpPost, httpPut,
 * httpGet or httpDelete. Paths come either from constants here, sometimes with an id appended, or
 * from ServerConfig.getAddress keys. Optional text fields are added only when non-null, and
 * optional numbers only when they differ from NULL_INT. No method here checks the callback or
 * reads a response itself.
 */
package com.drabefen.http;

import com.drabefen.http.model.ReqModifyUserInfo;
import com.drabefen.http.model.ReqRegisterUser;
import com.drabefen.http.model.ReqRoomInfo;
import com.drabefen.manager.config.ServerConfig;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class HttpRequest extends BaseHttpRequest {

    // 注册A2设备
    public static final String METHOD_REGISTER_DEVICE_A2 = "/open/terminals/A2";

    // 手机号注册
    public static final String METHOD_REGISTER_MOBILE = "/open/users/v2";

    // 获取短信验证码
    public static final String METHOD_GET_VERIFY_CODE = "/open/smsservice/getverifycode";

    // 查询用户信息
    public static final String METHOD_GET_USERINFO = "/api/users/myself";

    // 编辑用户信息
    public static final String METHOD_MODIFY_USERINFO = "/api/users/";

    // 查询绑定信息
    public static final String METHOD_GET_BIND_INFO = "/api/bind/";
    // 绑定
    public static final String METHOD_BIND_USER = "/api/bind/";
    // 解绑
    public static final String METHOD_UNBIND_USER = "/api/bind/";

    // 创建会议室
    public static final String METHOD_CREATE_ROOM = "/security/roomservice/create";
    // 编辑会议室
    public static final String METHOD_MODIFY_ROOM = "/security/roomservice/update";
    // 删除会议室
    public static final String METHOD_DELETE_ROOM = "/security/roomservice/delete";

    // 查询所有我加入的会议室
    public static final String METHOD_GET_ROOM_LIST = "/security/roomlookupservice/having";
    // 查询所有我创建的会议室
    public static final String METHOD_GET_MYCREATE_ROOMS = "/security/roomlookupservice/mycreate";
    // 获取用户拥有的权力
    public static final String METHOD_GET_USER_RIGHT = "/security/userrightservice/getuserright";
    // 查询会议室信息
    public static final String METHOD_QUERY_ROOM_INFO = "/security/roomservice/getroominfo";

    // 获取演示房间信息
    public static final String METHOD_GET_DEMO_INFO = "/open/rooms/demo";

    // 获取房间信息
    public static final String METHOD_REQUEST_GET_ROOM_INFO = "/open/rooms/getroominfo";
    // 更新邀请码
    public static final String METHOD_UPDATE_INVITE_CODE = "/security/room/invite/";
    public static final String METHOD_REGISTER_USER = "/open/userservice/register";
    public static final String METHOD_VERIFY_USERNAME = "/open/verifyservice/username";
    public static final String METHOD_VERIFY_MOBILE = "/open/verifyservice/mobile";
    public static final String METHOD_VERIFY_EMAIL = "/open/verifyservice/email";
    /**
     * Marks an int argument as not set. modifyRoom and createRoom skip maxUserCount, and the two
     * room-list queries skip curPage and pageSize, when they equal it, so -1 itself can never be
     * sent for those fields.
     */
    public static final int NULL_INT = -1;

    /*注册设备信息*/
    public void registerA2Device(HttpResult result, String terminalId, String terminalName) {
        // terminalId and terminalName are always added, unlike the optional fields elsewhere in
        // this class.
        FormBody.Builder form = new FormBody.Builder();
        form.add("terminalId", terminalId);
        form.add("terminalName", terminalName);
        RequestBody requestBody = form.build();

        httpPost(result, METHOD_REGISTER_DEVICE_A2, requestBody);
    }
    /*注册设备用户*/
    public void registerA2User(HttpResult result, String terminalId, String terminalName, String pw) {
        FormBody.Builder form = new FormBody.Builder();
        form.add("terminalId", terminalId);
        form.add("terminalName", terminalName);
        form.add("password", pw);
        RequestBody requestBody = form.build();

        // The user path is a literal here, while the device registration above uses the
        // METHOD_REGISTER_DEVICE_A2 constant.
        httpPost(result, "/open/users/A2", requestBody);
    }
    /* 发送短信验证码接口 start */
    public void getVerifyCode(HttpResult result, String mobile, String contentTemplate) {
        FormBody.Builder form = new FormBody.Builder();
        form.add("mobile", mobile);

        // contentTemplate is optional; without it the form carries only mobile.
        if (contentTemplate != null) {
            form.add("contentTemplate", contentTemplate);
        }

        RequestBody requestBody = form.build();

        // The address comes from ServerConfig under INTERFACE_QUERY_MOBILECODE, not from the
        // METHOD_GET_VERIFY_CODE constant.
        String method = ServerConfig.getAddress("INTERFACE_QUERY_MOBILECODE");

        httpPost(result, method, requestBody);
    }
    /* 发送短信验证码接口 end */

    /* 用户注册 接口 start */
    public void registerUser(HttpResult result, ReqRegisterUser user) {
        // userName, password, companyName, email, mobile and verifyCode are always added; only
        // displayName and agentCode are optional.
        FormBody.Builder form = new FormBody.Builder();
        form.add("userName", user.getUserName());
        form.add("password", user.getPassword());

        if (user.getDisplayName() != null) {
            form.add("displayName", user.getDisplayName());
        }

        form.add("companyName", user.getCompanyName());
        form.add("email", user.getEmail());
        form.add("mobile", user.getMobile());
        form.add("verifyCode", user.getVerifyCode());

        if (user.getAgentCode() != null) {
            form.add("agentCode", user.getAgentCode());
        }

        RequestBody requestBody = form.build();

        String method = METHOD_REGISTER_USER;
        httpPost(result, method, requestBody);
    }

    /**
     * Posts mobile, verifyCode and clientSource, plus agentCode when given, to the
     * INTERFACE_CREATE_USER_V2 address from ServerConfig.
     */
    public void registerMobile(HttpResult result, String mobile, String verifyCode, String clientSource, String agentCode) {
        FormBody.Builder form = new FormBody.Builder();
        form.add("mobile", mobile);
        form.add("verifyCode", verifyCode);
        form.add("clientSource", clientSource);
        if (agentCode != null) {
            form.add("agentCode", agentCode);
        }
        RequestBody requestBody = form.build();

        String method = ServerConfig.getAddress("INTERFACE_CREATE_USER_V2");
        httpPost(result, method, requestBody);
    }

    @Override
    public void login(HttpResult result, String name, String pw) {
        // Overrides the parent's login with an OAuth2 password grant: grant_type, username and
        // password are posted as a form to /oauth2/token.
        FormBody.Builder form = new FormBody.Builder();
        form.add("grant_type", "password");
        form.add("username", name);
        form.add("password", pw);
        RequestBody requestBody = form.build();

        httpPost(result, "/oauth2/token", requestBody);
    }

    /* 用户注册 接口 end */

    public void modifyUserInfo(HttpResult result, ReqModifyUserInfo userInfo) {
        // Every field is optional, so a ReqModifyUserInfo with all six fields null sends an empty
        // form; the request goes out as PUT.
        FormBody.Builder form = new FormBody.Builder();
        if (userInfo.getTel() != null) {
            form.add("tel", userInfo.getTel());
        }

        if (userInfo.getSex() != null) {
            form.add("sex", userInfo.getSex());
        }

        if (userInfo.getMobile() != null) {
            form.add("mobile", userInfo.getMobile());
        }

        if (userInfo.getEmail() != null) {
            form.add("email", userInfo.getEmail());
        }

        if (userInfo.getNickName() != null) {
            form.add("nickName", userInfo.getNickName());
        }

        if (userInfo.getAddress() != null) {
            form.add("address", userInfo.getAddress());
        }

        RequestBody formBody = form.build();

        String editUserInfoInterface = ServerConfig.getAddress("INTERFACE_EDIT_USERINFO");
        // userName is appended with no separator: address A and userName u1 give the path Au1. The
        // address must therefore end with a slash for the name to form its own path segment.
        String method = editUserInfoInterface + userInfo.getUserName();
        httpPut(result, method, formBody);
    }

    public void getUserInfo(HttpResult result) {
        String method = ServerConfig.getAddress("INTERFACE_QUERY_USERINFO");
        httpGet(result, method);
    }

    public void getBindInfo(HttpResult result, String userId) {
        // METHOD_GET_BIND_INFO 后面直接拼接了用户名，因此此处不能有'/'
        String method = METHOD_GET_BIND_INFO + userId;
        httpGet(result, method);
    }

    public void bindUser(final HttpResult result, String userId, String bindingValue, String bindingType, String thirdPartyToken) {
        FormBody.Builder form = new FormBody.Builder();

        form.add("bindingValue", bindingValue);
        form.add("bindingType", bindingType);
        if (thirdPartyToken != null) {
            form.add("thirdPartyToken", thirdPartyToken);
        }

        RequestBody requestBody = form.build();

        String method;
        // POSTs to /api/bind/ followed by userId; thirdPartyToken is the only optional field.
        method = METHOD_BIND_USER + userId;
        httpPost(result, method, requestBody);
    }

    public void unbindUser(HttpResult result, String userId, String bindingId) {
        String method;
        // userId and bindingId are joined by a slash after /api/bind/. For example, userId 7 and
        // bindingId 3 give /api/bind/7/3, sent as DELETE.
        method = METHOD_UNBIND_USER + userId + "/" + bindingId;
        httpDelete(result, method);
    }

    public void getDemoInfo(final HttpResult result) {
        String method = METHOD_GET_DEMO_INFO;
        httpGet(result, method);
    }

    public void updateInviteCode(final HttpResult result, int roomId, int permission, int expireDays) {
        String method;
        FormBody.Builder formBuilder;
        RequestBody body;
        // The room id becomes the last path segment and the ints become form strings. For example,
        // roomId 12, permission 2 and expireDays 7 send PUT /security/room/invite/12 with
        // userRight=2 and expireDay=7.
        method = METHOD_UPDATE_INVITE_CODE + roomId;
        formBuilder = new FormBody.Builder();
        formBuilder.add("userRight", permission + "");
        formBuilder.add("expireDay", expireDays + "");
        body = formBuilder.build();

        httpPut(result, method, body);
    }

    public void getUserRight(final HttpResult result) {
        ArrayList<String> namesList = new ArrayList<>();
        ArrayList<String> valuesList = new ArrayList<>();
        String method = METHOD_GET_USER_RIGHT;
        // An empty form built from two empty name and value lists, so the POST has a form body
        // with no fields.
        RequestBody body = new FormBody(namesList, valuesList);
        httpPost(result, method, body);
    }

    public void modifyRoom(final HttpResult result, final ReqRoomInfo info) {
        FormBody.Builder form = new FormBody.Builder();

        // roomId is always sent to identify the room; every other field is added only when set, so
        // unset ones stay out of the update.
        form.add("roomId", String.valueOf(info.getRoomId()));
        if (info.getRoomName() != null) {
            form.add("roomName", info.getRoomName());
        }

        if (info.getVerifyMode() != null) {
            form.add("verifyMode", info.getVerifyMode());
        }

        // maxUserCount is an int, so "unset" is checked against NULL_INT rather than null.
        if (info.getMaxUserCount() != NULL_INT) {
            form.add("maxUserCount", String.valueOf(info.getMaxUserCount()));
        }

        if (info.getIfRoomPwd() != null) {
            form.add("ifRoomPwd", info.getIfRoomPwd());
        }

        if (info.getPassword() != null) {
            form.add("password", info.getPassword());
        }

        if (info.getIfChairPwd() != null) {
            form.add("ifChairPwd", info.getIfChairPwd());
        }

        if (info.getChairPassword() != null) {
            form.add("chairPassword", info.getChairPassword());
        }

        // The address comes from ServerConfig under INTERFACE_EDIT_MEETINGROOM, and the edit is
        // sent as POST.
        String method = ServerConfig.getAddress("INTERFACE_EDIT_MEETINGROOM");

        RequestBody requestBody = form.build();
        httpPost(result, method, requestBody);
    }

    public void createRoom(final HttpResult result, final ReqRoomInfo info) {
        FormBody.Builder form = new FormBody.Builder();

        // roomName is the only field createRoom always sends; the rest follow the same optional
        // rules as modifyRoom, without roomId.
        form.add("roomName", info.getRoomName());

        if (info.getVerifyMode() != null) {
            form.add("verifyMode", info.getVerifyMode());
        }

        if (info.getMaxUserCount() != NULL_INT) {
            form.add("maxUserCount", String.valueOf(info.getMaxUserCount()));
        }

        if (info.getIfRoomPwd() != null) {
            form.add("ifRoomPwd", info.getIfRoomPwd());
        }

        if (info.getPassword() != null) {
            form.add("password", info.getPassword());
        }

        if (info.getIfChairPwd() != null) {
            form.add("ifChairPwd", info.getIfChairPwd());
        }

        if (info.getChairPassword() != null) {
            form.add("chairPassword", info.getChairPassword());
        }

        RequestBody requestBody = form.build();

        String method = ServerConfig.getAddress("INTERFACE_CREATE_MEETINGROOM");

        httpPost(result, method, requestBody);
    }

    /**
     * curPage and pageSize are left out when NULL_INT, and the server then uses its own defaults.
     */
    public void getRoomList(final HttpResult result, String roomName, int curPage, int pageSize) {
        FormBody.Builder form = new FormBody.Builder();

        // The room list is filtered by name only when roomName is given.
        if (roomName != null) {
            form.add("roomName", roomName);
        }

        if (curPage != NULL_INT) {
            form.add("curPage", String.valueOf(curPage));
        }

        if (pageSize != NULL_INT) {
            form.add("pageSize", String.valueOf(pageSize));
        }

        RequestBody requestBody = form.build();

        String method = ServerConfig.getAddress("INTERFACE_QUERY_ALLMEETINGROOM");

        httpPost(result, method, requestBody);
    }

    /**
     * roomId goes in the POST form, not in the path as it does in updateInviteCode.
     */
    public void deleteRoom(final HttpResult result, int roomId) {
        FormBody.Builder form = new FormBody.Builder();

        form.add("roomId", String.valueOf(roomId));
        RequestBody body = form.build();
        String method = ServerConfig.getAddress("INTERFACE_REMOVE_MEETINGROOM");
        httpPost(result, method, body);
    }

    /**
     * Same optional form as getRoomList, but posted to the INTERFACE_QUERY_ALLMANAGERMEEINGROOM
     * address. For example, roomName null, curPage 2 and pageSize NULL_INT send only curPage=2.
     */
    public void getMyCreateRooms(final HttpResult result, String roomName, int curPage, int pageSize) {
        FormBody.Builder form = new FormBody.Builder();

        if (roomName != null) {
            form.add("roomName", roomName);
        }

        if (curPage != NULL_INT) {
            form.add("curPage", String.valueOf(curPage));
        }

        if (pageSize != NULL_INT) {
            form.add("pageSize", String.valueOf(pageSize));
        }

        RequestBody requestBody = form.build();

        String method = ServerConfig.getAddress("INTERFACE_QUERY_ALLMANAGERMEEINGROOM");

        httpPost(result, method, requestBody);
    }

    /**
     * Posts an int roomId as a form field to the INTERFACE_QUERY_MEETINGROOMINFO address;
     * getRoomInfo in AnalyticHttpRequest uses a different address and a string roomId.
     */
    public void queryRoomInfo(final HttpResult result, int roomId) {
        FormBody.Builder form = new FormBody.Builder();
        form.add("roomId", String.valueOf(roomId));
        RequestBody body = form.build();
        String method = ServerConfig.getAddress("INTERFACE_QUERY_MEETINGROOMINFO");

        httpPost(result, method, body);
    }

    public void verifyUserName(final HttpResult result, String userName) {
        FormBody.Builder form = new FormBody.Builder();
        // Posts the single userName field to the constant METHOD_VERIFY_USERNAME path;
        // verifyMobile and verifyEmail below use the same one-field pattern.
        String method = METHOD_VERIFY_USERNAME;
        form.add("userName", userName);
        RequestBody body = form.build();

        httpPost(result, method, body);
    }

    // 验证手机号是否已使用
    public void verifyMobile(final HttpResult result, String mobile) {
        FormBody.Builder form = new FormBody.Builder();
        String method = METHOD_VERIFY_MOBILE;
        form.add("mobile", mobile);
        RequestBody body = form.build();

        httpPost(result, method, body);
    }

    // 验证邮箱是否已使用
    public void verifyEmail(final HttpResult result, String email) {
        FormBody.Builder form = new FormBody.Builder();
        String method = METHOD_VERIFY_EMAIL;
        form.add("email", email);
        RequestBody body = form.build();

        httpPost(result, method, body);
    }
}
