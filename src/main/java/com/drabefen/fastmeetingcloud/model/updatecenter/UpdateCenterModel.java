package com.drabefen.fastmeetingcloud.model.updatecenter;

import com.drabefen.fastmeetingcloud.util.UmsUtils;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.util.AppUtils;

/**
 * 生成升级检查的请求
 */
public class UpdateCenterModel {

    public static UpdateCenterModel instance = new UpdateCenterModel();

    public static UpdateCenterModel getInstance() {
        return instance;
    }

    /**
     * @param companyId 企业 id，没有登录企业时为 null
     */
    public UpdateRequestDto getUpdateRequestDto(Integer companyId) {
        UpdateRequestDto dto = new UpdateRequestDto();
        dto.appkey = UmsUtils.getAppKey();
        dto.platform = DevicePlatform.getPlatformName();
        dto.curversion = UmsUtils.getVersionName();
        dto.language = AppUtils.getAcceptLanguageForUpdate();
        dto.companyId = companyId;
        return dto;
    }
}
