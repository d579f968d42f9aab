/*
 * An X509TrustManager that hands every check to the platform's default trust manager, which is
 * looked up once per instance. A check throws CertificateException whenever the default manager
 * rejects the chain.
 */
package com.drabefen.fastmeetingcloud.okhttp.retrofit;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class NaiveTrustManager implements X509TrustManager {

    private final X509TrustManager delegate = defaultTrustManager();

    /**
     * Initialising the factory with a null KeyStore loads the system's default trusted
     * certificates, and the first X509TrustManager found is used. A factory error, or a factory
     * that yields no X509TrustManager, throws IllegalStateException and stops this class from
     * being constructed.
     */
    private static X509TrustManager defaultTrustManager() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

}
