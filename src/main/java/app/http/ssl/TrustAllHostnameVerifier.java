package app.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

// 交由系统默认的主机名校验器进行校验
public final class TrustAllHostnameVerifier implements HostnameVerifier {

    /**
     * This is captured once when the class loads, so later calls to setDefaultHostnameVerifier are
     * not seen here.
     */
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public static final TrustAllHostnameVerifier instance = new TrustAllHostnameVerifier();

    private TrustAllHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // A null hostname is rejected before the default verifier is consulted.
        return hostname != null && DEFAULT_VERIFIER.verify(hostname, session);
    }
}
