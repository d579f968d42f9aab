package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.manager.config.DevicePlatform;

/**
 * 向配置中心查询服务地址的请求体
 */
public class ServerAddressRequestDto {

    public String appkey;
    public String version;
    public String platform;

    public ServerAddressRequestDto() {
        this.appkey = UmsUtils.getAppKey();
        this.version = UmsUtils.getVersionName();
        this.platform = DevicePlatform.getPlatformName();
    }
}
