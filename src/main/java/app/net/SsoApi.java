package app.net;

import android.content.Context;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.prefs.AppPreferences;

/**
 * Requests to the single sign-on and portal server: tokens, the user, identities, the organisation,
 * apps, notices and scan login. Each request carries the signed-in user's access token.
 */
public class SsoApi {
    public static final String SSO = "https://sso.portal.example/";
    public static final String PORTAL = "https://auth.portal.example/portal-api/api/";

    public Context context;
    public AppPreferences helper;
    public Map<String, String> headers = new HashMap<>();

    public SsoApi(Context context) {
        this.context = context;
        helper = new AppPreferences(context);
        helper.initPrefs();
        headers.put("Authorization", "Bearer " + helper.getAccessToken());
    }

    public static Map<String, String> params(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** New tokens and the user for the stored refresh token. */
    public void refreshToken(ResponseCallback callback) {
        Http.postForm(context, SSO + "auth/oauth/token",
                params("grant_type", "refresh_token", "refresh_token", helper.prefs.getString("refreshToken", "")), headers, callback);
    }

    public void getUserInfo(ResponseCallback callback) {
        Http.get(context, SSO + "auth/user/info", null, headers, callback);
    }

    public void logout(ResponseCallback callback) {
        Http.postForm(context, SSO + "auth/logout", null, headers, callback);
    }

    /** Confirms a web login shown as a QR code ("audit" codes). */
    public void scanLogin(String mobile, String data, ResponseCallback callback) {
        Http.postForm(context, SSO + "auth/scan/login", params("mobile", mobile, "data", data), headers, callback);
    }

    /** Reports a scanned SSO code; the login is confirmed afterwards. */
    public void scanCode(Context context, String uuid, String mobile, ResponseCallback callback) {
        Http.postForm(context, SSO + "auth/scan/code", params("uuid", uuid, "mobile", mobile), headers, callback);
    }

    public void getGuidInfo(String act, String data, ResponseCallback callback) {
        Http.get(context, SSO + "auth/scan/guid", params("act", act, "data", data), headers, callback);
    }

    /** The identities (role in a unit) of the signed-in user. */
    public void authIdentity(Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "personal/identityList", params("mobile", helper.getMobile()), headers, callback);
    }

    public void setCurrentPersonalType(String personalId, JSONObject personalType, Context context, ResponseCallback callback) {
        Http.postJson(context, PORTAL + "personal/setCurrentPersonalType?personalId=" + Uri.encode(personalId),
                personalType.toString(), headers, callback);
    }

    public void getVpnPassword(String mobile, ResponseCallback callback) {
        Http.get(context, PORTAL + "personal/vpnPassword", params("mobile", mobile), headers, callback);
    }

    /** The people and sub-departments of a department as the signed-in user may see them. */
    public void getDeptByIdAndMobile(Context context, String deptId, ResponseCallback callback) {
        Http.request(context, PORTAL + "company/getDeptByIdAndMobile?deptId=" + Uri.encode(deptId),
                params("mobile", helper.getMobile()), headers, callback);
    }

    public void loadContacts(Context context, String deptId, ResponseCallback callback) {
        getDeptByIdAndMobile(context, deptId, callback);
    }

    public void searchPersonByNameOrMobile(String keyword, Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "company/searchPerson", params("keyword", keyword, "mobile", helper.getMobile()), headers, callback);
    }

    /** The business systems reached through the proxy (public services). */
    public void getProxySys(Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "app/getProxySys", params("mobile", helper.getMobile()), headers, callback);
    }

    /** The apps of the current identity. */
    public void getMyApps(Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "app/getMyApps", params("mobile", helper.getMobile(), "code", helper.getCurrentCode()), headers, callback);
    }

    public void getAppInfo(ResponseCallback callback) {
        Http.get(context, PORTAL + "app/version", params("type", "android"), headers, callback);
    }

    /** The user's notice role (manager or receiver). */
    public void getNoticeByMobile(String mobile, Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "businotice/getRole", params("mobile", mobile), headers, callback);
    }

    public void getNoticeById(String noticeId, Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "businotice/getById", params("noticeId", noticeId), headers, callback);
    }

    public void getNoticeListById(String noticeId, Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "businotice/getReceivers", params("noticeId", noticeId), headers, callback);
    }

    public void countUnreadNotices(Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "businotice/countUnread", params("mobile", helper.getMobile()), headers, callback);
    }

    // P09: contact selection of the group screens

    /** The top-level departments of the signed-in user's company. */
    public void loadRootContacts(Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "company/getRootDept", params("mobile", helper.getMobile()), headers, callback);
    }

    // P08: access to the business systems

    /** The business systems one may apply for, each saying whether the user has it already (isHaveStatue 1). */
    public void getApplySystems(Context context, ResponseCallback callback) {
        Http.get(context, PORTAL + "app/getApplySys", params("mobile", helper.getMobile()), headers, callback);
    }

    /** Applies for access to the system, with the remark for the auditor (may be empty). */
    public void applySystem(String sysId, String remark, ResponseCallback callback) {
        Http.postForm(context, PORTAL + "app/applySys", params("mobile", helper.getMobile(), "sysid", sysId, "remark", remark), headers, callback);
    }

    /** The systems the user has applied for. */
    public void getAppliedSystems(ResponseCallback callback) {
        Http.get(context, PORTAL + "app/getApplySysList", params("mobile", helper.getMobile()), headers, callback);
    }

    /** The applications for one system, with their audit state and auditors. */
    public void getApplyHistory(String sysId, ResponseCallback callback) {
        Http.get(context, PORTAL + "app/getApplyHistory", params("mobile", helper.getMobile(), "sysid", sysId), headers, callback);
    }

    // P09: contact tags of the selection screens

    /** The contact tags (labels) the user sees. */
    public void getContactTags(String userId, String token, ResponseCallback callback) {
        Http.get(context, PORTAL + "tag/getTags", params("userId", userId, "token", token), headers, callback);
    }

    /** The people under a tag. */
    public void getContactsByTag(String tag, String userId, String token, ResponseCallback callback) {
        Http.get(context, PORTAL + "tag/getContactsByTag", params("tag", tag, "userId", userId, "token", token), headers, callback);
    }
}
