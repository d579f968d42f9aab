package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.manager.config.DevicePlatform;

/**
 * 向配置中心查询功能配置的请求体
 */
public class ConfigNetRequestDto {

    public String appkey;
    public String version;
    public String platform;
    public int companyId;

    public ConfigNetRequestDto(int companyId) {
        this.appkey = UmsUtils.getAppKey();
        this.version = UmsUtils.getVersionName();
        this.platform = DevicePlatform.getPlatformName();
        this.companyId = companyId;
    }
}
