package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.manager.config.DevicePlatform;

/**
 * 向配置中心查询本地功能配置的请求体
 */
public class ConfigLocalRequestDto {

    public String appkey;
    public String version;
    public String platform;

    public ConfigLocalRequestDto() {
        this.appkey = UmsUtils.getAppKey();
        this.version = UmsUtils.getVersionName();
        this.platform = DevicePlatform.getPlatformName();
    }
}
