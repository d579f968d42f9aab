/*
 * Holds process-wide static settings: server addresses derived from one configured URI, plus
 * session values that start empty.
 */
package com.ixronix.wzlib.wzcontact.database;

import android.net.Uri;

import com.ixronix.jytusm.application.WZApplication;
import com.wizhe.jytusm.R;

public class ImConfig {
    /** The contacts and IM server: the legacy_server_url setting (this machine). */
    private static final Uri server = Uri.parse(WZApplication.context.getString(R.string.legacy_server_url));

    /**
     * Both server fields take the URI's encoded authority, and protocol appends "://" to its
     * scheme. All are computed at class load, so WZApplication.context must already be set by
     * then.
     */
    public static String imServer = server.getEncodedAuthority();

    public static String imAppName = "imhelper";

    public static String userAccount = "";
    public static boolean loggedIn = false;
    public static String userPassword = "";

    public static String ssoServer = server.getEncodedAuthority();
    public static String protocol = server.getScheme() + "://";

    public static String ssoToken = "";

    public static String flowAppId = "YOUR_FLOW_APP_ID";

    public static String userId = "";
}
