package com.ixronix.config;

import android.net.Uri;

import com.ixronix.jytusm.application.WZApplication;
import com.wizhe.jytusm.R;

/**
 * The server of the older modules (meeting notices, identity, change of company, tags): the
 * legacy_server_url setting (this machine), and the path of the application on it. The protocol,
 * the port and the path each have a second name that holds the same value.
 */
public class ApiConfig {
	private static final Uri server = Uri.parse(WZApplication.context.getString(R.string.legacy_server_url));

	/** "http://" */
	public static String protocol = server.getScheme() + "://";
	public static String scheme = protocol;
	/** the host */
	public static String host = server.getHost();
	/** the port, as ":port" after the host */
	public static String port = server.getPort() < 0 ? "" : ":" + server.getPort();
	public static String basePath = port;
	/** the application's path */
	public static String appPath = "portal";
	public static String appName = appPath;
	public static String apiVersion = appPath;
}
