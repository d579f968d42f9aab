package com.ixronix.wzlib.wzcontact.database;

/**
 * Global mutable settings shared across the app; login fields start empty.
 */
public class ImConfig {
    public static String imServer = "im.corp-one.example";

    public static String imAppName = "imhelper";

    public static String userAccount = "";
    public static boolean loggedIn = false;
    public static String userPassword = "";

    public static String ssoServer = "sso.corp-two.example";
    public static String protocol = "https://";

    public static String ssoToken = "";

    public static String flowAppId = "YOUR_FLOW_APP_ID";

    public static String userId = "";
}
