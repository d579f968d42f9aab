/*
 * Validates server settings given as text. A port string must parse to a value within 0 to 65535,
 * and an address must pass a dot-placement check.
 */
package com.drabefen.fastmeetingcloud.util;

import android.text.TextUtils;

/**
 * @Description 服务器地址的相关校验工具类（域名和ip地址）
 */

public final class ServerUtils {

    //端口可取范围[0,65535]
    public static boolean isLegalServerPort(String serverPort) {
        boolean legal = false;
        if (!TextUtils.isEmpty(serverPort)) {
            int port = 0;
            try {
                // Non-numeric or out-of-int text such as "abc" or "99999999999" returns false;
                // "65536" and "-1" parse but fail the range check.
                port = Integer.parseInt(serverPort);
            } catch (NumberFormatException e) {
                return legal;
            }
            legal = isLegalServerPort(port);
        }
        return legal;
    }

    public static boolean isLegalServerPort(int serverPort) {
        return serverPort >= 0 && serverPort <= 65535;
    }

    public static boolean isLegalServerAddress(String serverAddress) {
        boolean legal = false;
        if (!TextUtils.isEmpty(serverAddress)) {
            legal = !(serverAddress.startsWith(".")
                    || serverAddress.endsWith(".")
                    || serverAddress.contains("..")
                    || !serverAddress.contains("."));
        }
        return legal;
    }

}
