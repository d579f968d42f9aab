/*
 * Serves server settings looked up from ServerConfig by key, caching each in a public static
 * field. It also builds an HTTP Basic Authorization header from the credential pair that matches
 * the current server. A getter reuses its stored value only while it is non-empty, so an empty or
 * null result is looked up again on the next call.
 */
package com.drabefen.manager.util;

import android.content.Context;
import android.text.TextUtils;

import com.drabefen.manager.config.ServerConfig;
import com.drabefen.manager.server.ServerManager;

import org.apache.commons.codec.binary.Base64;

/**
 *  根据服务器配置，把 xml 的数据提取出来
 */
public class NetworkXML {

    /**
     * Caches written by the getters below. Because they are public, setting one to a non-empty
     * value replaces the configured value until it is cleared again.
     */
    public static String configCenterUrl;  // 配置中心地址
    public static String serverInterface;
    public static String serverOuth;
    public static String outhID;
    public static String outhValue;
    public static String tryoutRoomId; // 试用房间
    public static String findAccountUrl;
    public static String outhPrivateID;
    public static String outhPrivateValue;

    /**
     * ServerManager decides the pair: the outhid/outhvalue pair when isCurFMServer is true,
     * otherwise the private pair. The two are joined as "id:value", Base64-encoded from the
     * default-charset bytes and prefixed with "Basic ". For id "a" and value "b" this gives "Basic
     * YTpi". Both values must be non-null for concat to succeed.
     */
    public static String getAuthorization(Context context) {
        String oauthID;
        if (ServerManager.getInstance().isCurFMServer()) {
            oauthID = getOuthID(context).concat(":").concat(getOuthValue(context));
        } else {
            oauthID = getPrivateOauthID(context).concat(":").concat(getPrivateOuthValue(context));
        }
        byte[] result = Base64.encodeBase64(oauthID.getBytes());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Basic ");
        stringBuilder.append(new String(result));
        return stringBuilder.toString();
    }

    public static String getConfigCenterUrl(Context context) {
        if (TextUtils.isEmpty(configCenterUrl)) {
            configCenterUrl = ServerConfig.getAddress(context, "configCenterUrl");
        }
        return configCenterUrl;
    }

    public static String getFindAccountUrl(Context context) {
        if (TextUtils.isEmpty(findAccountUrl)) {
            findAccountUrl = ServerConfig.getAddress(context, "findAccoutUrl");
        }
        return findAccountUrl;
    }

    /**
     * Supplies the first half of the pair getAuthorization uses when isCurFMServer is true; the
     * private getters read the keys prefixed with "private_".
     */
    public static String getOuthID(Context context) {
        if (TextUtils.isEmpty(outhID)) {
            outhID = ServerConfig.getAddress(context, "outhid");
        }
        return outhID;
    }

    public static String getOuthValue(Context context) {
        if (TextUtils.isEmpty(outhValue)) {
            outhValue = ServerConfig.getAddress(context, "outhvalue");
        }
        return outhValue;
    }

    public static String getPrivateOauthID(Context context) {
        if (TextUtils.isEmpty(outhPrivateID)) {
            outhPrivateID = ServerConfig.getAddress(context, "private_outhid");
        }
        return outhPrivateID;
    }

    public static String getPrivateOuthValue(Context context) {
        if (TextUtils.isEmpty(outhPrivateValue)) {
            outhPrivateValue = ServerConfig.getAddress(context, "private_outhvalue");
        }
        return outhPrivateValue;
    }

    public static String getServerInterface(Context context) {
        if (TextUtils.isEmpty(serverInterface)) {
            serverInterface = ServerConfig.getAddress(context, "serverinterface");
        }
        return serverInterface;
    }

    public static String getServerOuth(Context context) {
        if (TextUtils.isEmpty(serverOuth)) {
            serverOuth = ServerConfig.getAddress(context, "serverouth");
        }
        return serverOuth;
    }

    public static String getTryoutRoomId(Context context) {
        if (TextUtils.isEmpty(tryoutRoomId)) {
            tryoutRoomId = ServerConfig.getAddress(context, "tryoutRoomId");
        }
        return tryoutRoomId;
    }
}
