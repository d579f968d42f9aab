package com.drabefen.nativeapi.interfaces;

/**
 * Native-side entrance result contract; SERVER_PUBLIC and SERVER_PRIVATE are the platform types it
 * names.
 */
public interface EntranceConfigNotify {
    String SERVER_PUBLIC = "public";
    String SERVER_PRIVATE = "private";

    /**
     * 入口服务器返回
     *
     * @param resourceType     平台类型
     * @param serviceVersion   服务版本号
     * @param centerConfigIP   返回中心配置地址
     */
    void onEntranceConfigRep(String resourceType, String serviceVersion, String centerConfigIP);

    /**
     * Native failure code, passed on unchanged.
     */
    void onEntranceConfigFailed(int code);
}
