package com.drabefen.fastmeetingcloud.util;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.manager.application.ApplicationInstance;

/**
 * 服务器版本过低时改用的旧版客户端：它的包名和下载地址（设置项 low_version_package_name、
 * low_version_download_url）
 */
public class Constant {

    public static String getLowVersionPackageName() {
        return ApplicationInstance.getInstance().getApplicationContext().getString(R.string.low_version_package_name);
    }

    public static String getLowVersionDownloadUrl() {
        return ApplicationInstance.getInstance().getApplicationContext().getString(R.string.low_version_download_url);
    }
}
