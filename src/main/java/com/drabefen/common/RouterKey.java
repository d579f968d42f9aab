/*
 * Holds the string route paths used as router keys. Each is a slash-separated group and name.
 */
package com.drabefen.common;

/**
 * 路由跳转目标Key
 */
public class RouterKey {

    /**
     * 发起/加入会议
     */
    public static final String CONF_ENTERING_SERVER = "/main/entering";

    /**
     * 模块服务接口
     */
    public static final String WEBVIEW_PROVIDER = "/webview/provider";
    /**
     * Route path of the schedule module's provider, under the same /confschedule group as the two
     * fragment routes below.
     */
    public static final String CONF_SCHEDULE_PROVIDER = "/confschedule/provider";
    /**
     * 单例WebViewActivity
     */
    public static final String SINGLE_INSTANCE_WEBVIEW = "/webview/webviewActivity";

    /**
     * 会议列表 Fragment
     */
    public static final String CONF_LIST_FRAGMENT = "/confschedule/ConfListFragment";

    /**
     * 会议日程 Fragment
     */
    public static final String CONF_SCHEDULE_FRAGMENT = "/confschedule/ConfScheduleFragment";
}
