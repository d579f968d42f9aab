package com.drabefen.fastmeetingcloud.model.updatecenter;

/**
 * 升级检查的请求体
 */
public class UpdateRequestDto {

    public String appkey;
    public String platform;
    public String curversion;
    public String language;
    public Integer companyId;

    public String getCurversion() {
        return curversion;
    }
}
