package com.drabefen.fastmeetingcloud.util;

import android.text.TextUtils;

/**
 * 私有云服务器版本检查
 */
public class AppUtil {

    /**
     * 内网地址只有从 4.30 开始才支持：比较版本号的前两段，例如 "4.30.1"、"5.0" 支持，"4.29" 不支持；
     * 为空、没有点或不是数字时不支持
     */
    public static boolean isServerVersionSupport(String serverVersion) {
        if (TextUtils.isEmpty(serverVersion)) {
            return false;
        }
        String[] splits = serverVersion.split("\\.");
        if (splits.length <= 1) {
            return false;
        }
        try {
            int main = Integer.parseInt(splits[0].trim());
            int last = Integer.parseInt(splits[1].trim());
            return main > 4 || (main == 4 && last >= 30);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
