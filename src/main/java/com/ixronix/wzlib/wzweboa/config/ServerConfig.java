package com.ixronix.wzlib.wzweboa.config;

import android.net.Uri;

import com.ixronix.jytusm.application.WZApplication;
import com.wizhe.jytusm.R;

/**
 * 服务器配置信息
 */
public class ServerConfig {

    /** The workflow and IM server: the legacy_server_url setting (this machine). */
    private static final Uri server = Uri.parse(WZApplication.context.getString(R.string.legacy_server_url));

    /**
     * Both hosts are read from legacy_server_url at class load, so WZApplication.context must
     * already be set. Later changes to that string are not seen.
     */
    public static String imHost = server.getEncodedAuthority();

    public static String imAppName = "imhelper";

    public static String imAccount = "";
    public static String imPassword = "";
    public static String ssoHost = server.getEncodedAuthority();
    // http://  or https://
    public static String httpScheme = server.getScheme() + "://";

    /** The workflow server's address and the path its pages sit under. */
    public static String serverUrl = httpScheme + ssoHost;
    public static String contextPath = "";

    public static String ssoToken = "";

    public static String clientId = "YOUR_CLIENT_ID";
    public static String clientSecret = "";

    public static boolean imEnabled = false;
}
