package com.ixronix.wzlib.wzweboa.config;

/**
 * 服务器配置信息
 */
public class ServerConfig {

    public static String imHost = "chat.service.example";

    public static String imAppName = "imhelper";

    public static String imAccount = "";
    public static String imPassword = "";
    public static String ssoHost = "login.service.example";
    // http://  or https://
    public static String httpScheme = "https://";

    public static String ssoToken = "";

    public static String clientId = "YOUR_CLIENT_ID";
    public static String clientSecret = "";

    public static boolean imEnabled = false;
}
