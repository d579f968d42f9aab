/*
 * Checks whether an app with a given package name is installed by scanning the full
 * installed-package list from PackageManager.
 */
package com.drabefen.fastmeetingcloud.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import java.util.List;

/**
 * 获取系统应用安装信息
 *
 */
public class PackageInfoUtil {

    /**
     * 判断手机中是否安装该包名的应用
     */
    public static boolean isPackageExist(Context context, String packageName) {
        boolean r_value = false;
        // Null or empty names return false without querying PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return r_value;
        }
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : packageInfos) {
            // Exact, case-sensitive match; the loop stops at the first hit.
            if (info.packageName.equals(packageName)) {
                r_value = true;
                break;
            }
        }
        return r_value;
    }


}
