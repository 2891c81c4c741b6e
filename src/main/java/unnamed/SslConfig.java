package unnamed;

import com.dropbox.core.http.SSLConfig;

import javax.net.ssl.SSLSocketFactory;

/**
 * TLS settings of StandardHttpRequestor: the Dropbox SDK's socket factory, which trusts only the
 * certificate authorities Dropbox uses.
 */
public final class SslConfig {
    public static final SSLSocketFactory SSL_SOCKET_FACTORY = SSLConfig.getSSLSocketFactory();

    private SslConfig() {
    }
}
