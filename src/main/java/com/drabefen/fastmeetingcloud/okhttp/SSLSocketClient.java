package com.drabefen.fastmeetingcloud.okhttp;

import com.drabefen.fastmeetingcloud.okhttp.retrofit.NaiveTrustManager;

import java.security.GeneralSecurityException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * 非FM服务器使用的证书校验：SSL 工厂、证书管理器与域名校验
 */
public class SSLSocketClient {

    private static X509TrustManager trustManager;

    public static synchronized X509TrustManager getX509TrustManager() {
        if (trustManager == null) {
            trustManager = new NaiveTrustManager();
        }
        return trustManager;
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{getX509TrustManager()}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}
