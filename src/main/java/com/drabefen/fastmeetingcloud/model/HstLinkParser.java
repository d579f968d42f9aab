/*
 * Parses a launch URI into login parameters and a server list, then checks that the combination
 * can be used to log in. parserUri stores the scheme, keeps the text after the first "//", splits
 * it on "/" into key=value pairs, URL-decodes each value and routes the link pair to
 * parseHostAndPort while storing the rest in dataHashMap. verifyParams and the getters then read
 * those two collections. They are instance state that later parses add to rather than reset, so
 * keys from an earlier URI stay unless overwritten, and servers changes only when a new link is
 * parsed.
 */
package com.drabefen.fastmeetingcloud.model;

import android.net.Uri;
import android.text.TextUtils;

import com.drabefen.fastmeetingcloud.model.login.ServerParam;
import com.drabefen.log.Logger;
import com.drabefen.manager.util.StringUtils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class HstLinkParser {
    public static final String TAG = "HstLinkParser";

    // 游客登录
    public static final int GUEST_USER = 0;
    // 账号登录
    public static final int REGISTER_USER = 1;

    public static final String LINK = "link";
    public static final String KEY_SCHEME = "scheme";
    public static final String KEY_UNAME = "uname";
    public static final String KEY_UPWD = "upwd";
    public static final String KEY_UTYPE = "utype";
    public static final String KEY_RPWD = "rpwd";
    public static final String KEY_RID = "rid";
    public static final String KEY_UMD5_PWD = "umd5pwd";  // 用户名和密码已经进行Md5加密

    /***
     * 统一跳转拉活的scheme
     */
    public static final String FM_SCHEME = "launcher.fsm";

    /**
     * 私有云跳转的scheme
     */
    public static final String PRIVATE_SCHEME = "launcher.fment";

    public List<ServerParam> servers = new ArrayList<ServerParam>();
    /**
     * Keys as they appear in the URI, matched case-sensitively by the getters, plus the scheme
     * under KEY_SCHEME.
     */
    public HashMap<String, String> dataHashMap = new HashMap<String, String>();

    private void display() {
        Iterator iter = dataHashMap.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String)iter.next();
            String value = dataHashMap.get(key);
            // Password values are masked before logging; every other value, including uname, is
            // logged as is.
            Logger.info(TAG, key + " : " + (KEY_UPWD.equals(key) || KEY_RPWD.equals(key) || KEY_UMD5_PWD.equals(key) ? "***" : value));
        }

        for (ServerParam server : servers) {
            Logger.info(TAG, server.toString());
        }
    }

    /**
     * 获取真实的数据
     * @param data
     * @return data[1]
     */
    private String getRealValue(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // 判断uri中是否包含//, 不包含，则不连接后面的参数
        if (!data.contains("//")) {
            return null;
        }

        String[] strings = data.split("//");
        // "abc//" splits to a single element because split drops trailing empty strings, so this
        // guard returns null.
        if (strings.length < 2) {
            return null;
        }
        return strings[1];
    }

    /**
     * 分割数据包 key=value
     * @param data
     * @return 解析成功返回true
     */
    private boolean parser(String data) {
        data = getRealValue(data);

        if (TextUtils.isEmpty(data)) {
            return false;
        }

        // A payload with one pair and no "/" is rejected: "uname=a" fails while "uname=a/" passes.
        if (data == null || !data.contains("/")) {
            return false;
        }

        Logger.info(TAG, "the uri length: " + data.length());

        String[] strings = data.split("/");
        for (String string : strings) {
            if (TextUtils.isEmpty(string) || !string.contains("=")) {
                continue;
            }

            // Only exact key=value pairs are kept: a value containing "=" splits into three parts,
            // and "uname=" splits into one because the trailing empty string is dropped, so both
            // are skipped.
            String keyValue[] = string.split("=");
            if (keyValue.length == 2) {
                // 进行URL解码(防止嵌入嵌套的URI)
                String urlDecoder = getURLDecoder(keyValue[1]);
                // The link key is matched ignoring case, unlike the other keys; its decoded value
                // goes to the server list instead of the map.
                if (keyValue[0].equalsIgnoreCase(LINK)) {
                    parseHostAndPort(urlDecoder);
                } else {
                    // A repeated key overwrites the earlier value; a value whose decoding threw is
                    // stored as an empty string.
                    dataHashMap.put(keyValue[0], urlDecoder);
                }
            }
        }

        display();

        return true;
    }

    /**
     * 解析链接中的地址和端口信息  link=xxxx
     * @param host
     */
    private void parseHostAndPort(String host) {
        if (host == null) {
            return;
        }

        Logger.info(TAG, "link = " + host);

        String dataList[] = null;
        // Several servers are separated by ";". Each entry needs at least three ":"-separated
        // fields and the second and third become the ServerParam arguments, e.g. "a:b:c" gives
        // ServerParam("b", "c"), while "b:c" is skipped.
        if (host.contains(";")) {
            dataList = host.split(";");
        } else {
            dataList = new String[]{ host };
        }

        // Cleared only once a non-null link arrives, so each link replaces the previous list.
        servers.clear();

        for (String server : dataList) {
            if (!server.contains(":")) {
                continue;
            }

            String[] serverInfo = server.split(":");
            if (serverInfo.length >= 3) {
                servers.add(new ServerParam(serverInfo[1], serverInfo[2]));
            }
        }
    }

    /**
     * URL解码
     * @param encodeString
     * @return
     */
    private String getURLDecoder(String encodeString) {
        // Returns null for empty input and "" when decoding throws, e.g. on a malformed "%"
        // escape; URLDecoder also turns "+" into a space.
        if (TextUtils.isEmpty(encodeString)) {
            return null;
        }

        String decodeString = "";
        try {
            decodeString = URLDecoder.decode(encodeString, "UTF-8");
        } catch (Exception error) {
            Logger.error(TAG, error);
        }

        return decodeString;
    }

    /**
     * Same splitting as parser but on the raw string, without the "//" step, decoding or link
     * handling.
     */
    private void parserLocal(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (!data.contains("/")) {
            return;
        }

        String[] strings = data.split("/");
        for (String string : strings) {
            if (!string.contains("=")) {
                continue;
            }

            String keyValue[] = string.split("=");
            if (keyValue.length == 2) {
                dataHashMap.put(keyValue[0], keyValue[1]);
            }
        }
    }

    /**
     * 校验参数的正确性
     * 规则
     * 1、uname不能为空
     * 2、utype为1（账户登录）时，upwd不能为空
     * 3、utype为0（游客登录）时，rid不能为空
     * 4、rid和utype都有效，或者upwd不为空
     * 5、如果使用的是私有云，则必须需要host
     * @return 正确返回true，否则返回false
     */
    private boolean verifyParams() {
        // Example: "uname=a/utype=0/" with no rid fails the guest check; "uname=a/upwd=p/" passes
        // without utype because the password alone satisfies the combined check. The private
        // scheme also needs at least one parsed server.
        if (TextUtils.isEmpty(getUserName())) {
            return false;
        }

        if (getUserType() == REGISTER_USER && getUserPassword() == null) {
            return false;
        }

        if (getUserType() == GUEST_USER && getRoomId() == -1) {
            return false;
        }

        if ((getRoomId() == -1 || getUserType() == -1) && getUserPassword() == null) {
            return false;
        }

        if (isPrivateServer() && servers.size() == 0) {
            return false;
        }

        return true;
    }

    /**
     * 根据参数格式，判断请求的url来源
     * @param uri
     * @return
     */
    public boolean parserUri(Uri uri) {
        if (uri == null) {
            return false;
        }

        try {
            // scheme 数据
            dataHashMap.put(KEY_SCHEME, uri.getScheme());

            String data = uri.toString();
            if (!TextUtils.isEmpty(data)) {
                if (parser(data)) {
                    // 检测数据正确性
                    return verifyParams();
                }
            }
        } catch (Exception e) {
            // Any exception during parsing or checking is logged and reported as false.
            Logger.error(TAG, e);
        }

        return false;
    }

    public boolean isPrivateServer() {
        return PRIVATE_SCHEME.equalsIgnoreCase(dataHashMap.get(KEY_SCHEME));
    }

    public List<ServerParam> getServers() {
        return servers;
    }

    public String getUserName() {
        return dataHashMap.get(KEY_UNAME);
    }

    public String getUserPassword() {
        return dataHashMap.get(KEY_UPWD);
    }

    public int getUserType() {
        // -1 means absent or unparsable; any exception from StringUtils.toInt is swallowed.
        int userType = -1;
        try {
            String type = dataHashMap.get(KEY_UTYPE);
            if (type != null) {
                userType = StringUtils.toInt(type);
            }
        } catch (Exception e) {

        }

        return userType;
    }

    public String getRoomPassword() {
        return dataHashMap.get(KEY_RPWD);
    }

    public long getRoomId() {
        // -1 stands for no room id; the -1 checks in verifyParams and isGuestLogin rely on it.
        long id = -1;
        try {
            String roomId = dataHashMap.get(KEY_RID);
            if (roomId != null) {
                id = StringUtils.toLong(roomId);
            }
        } catch (Exception e) {

        }

        return id;
    }

    public int getKeyUmd5Pwd() {
        // Defaults to 0 when absent or unparsable.
        int keyUmd5Pwd = 0;

        try {
            // 密码是否进行了md5加密
            String umd5pwd = dataHashMap.get(KEY_UMD5_PWD);
            if (umd5pwd != null) {
                keyUmd5Pwd = StringUtils.toInt(umd5pwd);
            }
        } catch (Exception e) {

        }

        return keyUmd5Pwd;
    }

    /**
     * 是否是账号登录
     * 1、utype是否等于 REGISTER_USER（值为1）（账户登录），返回true
     * 2、否则uname和upwd都不为空时返回true，否则返回false
     * @return true，是账号登录； false，非账号登录
     */
    public boolean isAccountLogin() {
        // Either branch suffices, so a URI with utype=0 plus uname and upwd counts as both an
        // account and a guest login.
        return getUserType() == REGISTER_USER ||
                (!TextUtils.isEmpty(getUserName()) && !TextUtils.isEmpty(getUserPassword()));
    }

    /**
     * 是否是游客登录
     * 1、utype是否等于 GUEST_USER（值为0）（游客登录），返回true
     * 2、否则在不是账号登录、uname不为空且rid有效时返回true，否则返回false
     * @return true，为游客登录；false，不是游客登录
     */
    public boolean isGuestLogin() {
        // Without utype, a uname and rid with no upwd makes this true; adding a non-empty upwd
        // makes it false.
        return getUserType() == GUEST_USER ||
                (!isAccountLogin() && !TextUtils.isEmpty(getUserName()) && getRoomId() != -1);
    }
}
