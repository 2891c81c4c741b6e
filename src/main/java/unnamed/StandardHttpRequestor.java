/*
 * Sends HTTP requests through java.net.HttpURLConnection, using a Config that holds the proxy and
 * timeouts. openConnection2 builds a configured connection and installs the SslConfig socket
 * factory when the connection is HTTPS; an Uploader then wraps it. The caller writes the body
 * through requestBody, then calls execute once to get the status, body stream and headers, or
 * calls disconnect to abandon the request. After either call the Uploader's connection is null, so
 * a later disconnect does nothing and a later execute throws.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

/**
 * Implementation of {@link HttpClientBase} based on the JRE's
 * {@code HttpsURLConnection} class.
 */
public class StandardHttpRequestor extends HttpClientBase {

    /**
     * Shared instance built from Config.DEFAULT: no proxy and the HttpClientBase default timeouts.
     */
    public static final StandardHttpRequestor DEFAULT =
            new StandardHttpRequestor(Config.DEFAULT);

    // Set once the certificate pinning warning has been logged
    public static volatile boolean certificatePinningWarned = false;

    public final Config config;

    /**
     * Creates an {@code StandardHttpRequestor} with the given configuration.
     */
    public StandardHttpRequestor(Config config) {
        this.config = config;
    }

    /**
     * The string is parsed by java.net.URL, so a malformed URL throws MalformedURLException, which
     * is an IOException. Caching and user interaction are turned off on every connection.
     */
    public final HttpURLConnection openConnection2(String url, Iterable<Header> headers, boolean chunked) throws IOException {
        URL urlObject = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) urlObject.openConnection(config.proxy);
        // Timeouts are milliseconds held as long in Config and narrowed to int for
        // HttpURLConnection.
        conn.setConnectTimeout((int) config.connectTimeout);
        conn.setReadTimeout((int) config.readTimeout);
        conn.setUseCaches(false);
        conn.setAllowUserInteraction(false);
        if (chunked) {
            // Chunked mode sends the body in 16384-byte chunks, so its length need not be known
            // before writing.
            conn.setChunkedStreamingMode(16384);
        }

        // Can we make use of the more advanced HttpsURLConnection features?
        if (conn instanceof HttpsURLConnection) {
            HttpsURLConnection dbxConn = (HttpsURLConnection) conn;
            dbxConn.setSSLSocketFactory(SslConfig.SSL_SOCKET_FACTORY);
        } else {
            // Any connection that isn't an HttpsURLConnection, including one for a plain http URL,
            // reaches this branch. The volatile flag is set before logging, so later such
            // connections skip the warning.
            if (!certificatePinningWarned) {
                certificatePinningWarned = true;
                logger.warning("Certificate pinning disabled for HTTPS connections. This is likely because " +
                        "your JRE does not return javax.net.ssl.HttpsURLConnection objects for https " +
                        "network connections. Be aware your app may be prone to man-in-the-middle attacks " +
                        "without proper SSL certificate validation. If you are using Google App Engine, " +
                        "please configure DbxRequestConfig to use GoogleAppEngineRequestor.");
            }
        }

        // Headers are added rather than set, so several headers with the same name are all sent.
        for (Header header : headers) {
            conn.addRequestProperty(header.name, header.value);
        }

        return conn;
    }

    /**
     * Single-use request bound to one open connection. The connection field doubles as the state
     * flag and stays non-null only until execute or disconnect.
     */
    public class Uploader extends HttpClientBase.Connection {

        // null if we're done w/ request
        public HttpURLConnection connection;

        public final CountingOutputStream requestBody;

        /**
         * setDoOutput has to come before getOutputStream, which connects implicitly, so the later
         * connect() call has no further effect. requestBody counts the bytes the caller writes
         * through it.
         */
        public Uploader(HttpURLConnection connection) throws IOException {
            this.connection = connection;

            this.connection.setDoOutput(true);
            OutputStream out = this.connection.getOutputStream();
            requestBody = new CountingOutputStream(out);

            this.connection.connect();
        }

        /**
         * Closes the request output stream if output was enabled, ignoring close errors, then
         * marks the Uploader finished. After execute it returns at once.
         */
        @Override
        public void disconnect() {
            if (this.connection == null) {
                // We must have finished normally (we set "this->connection"
                // to null in "execute()").
                return;
            }

            if (this.connection.getDoOutput()) {
                try {
                    OutputStream out = this.connection.getOutputStream();
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException e) {
                    // ignored while closing
                }
            }

            this.connection = null;
        }

        /**
         * Reading the status code sends the written body and waits for the response. The finally
         * block marks the Uploader finished even if reading throws, so a second execute raises
         * IllegalStateException.
         */
        @Override
        public HttpClientBase.Response execute() throws IOException {
            if (connection == null) {
                throw new IllegalStateException("Can't finish().  Uploader already closed.");
            }

            try {
                int statusCode = this.connection.getResponseCode();
                InputStream errorStream;
                // Statuses of 400 and above, and -1, which HttpURLConnection returns when no valid
                // status line is read, use the error stream. All other statuses use the normal
                // input stream.
                if (statusCode >= 400 || statusCode == -1) {
                    errorStream = connection.getErrorStream();
                } else {
                    errorStream = connection.getInputStream();
                }

                return new HttpClientBase.Response(statusCode, errorStream, this.connection.getHeaderFields());
            } finally {
                this.connection = null;
            }
        }
    }

    /**
     * Settings for the implementation of {@code StandardHttpRequestor}
     */
    public static final class Config {

        /**
         * Default settings: a direct connection with the timeouts from HttpClientBase.
         */
        public static final Config DEFAULT = new Config(Proxy.NO_PROXY,
                HttpClientBase.CONNECT_TIMEOUT_MILLIS, HttpClientBase.READ_TIMEOUT_MILLIS);

        public final Proxy proxy;
        public final long connectTimeout;
        public final long readTimeout;

        /**
         * @param proxy          Proxy to use for HTTP connections.
         * @param connectTimeout See {@link #connectTimeout}.
         * @param readTimeout    See {@link #readTimeout}.
         */
        public Config(Proxy proxy, long connectTimeout, long readTimeout) {
            this.proxy = proxy;
            this.connectTimeout = connectTimeout;
            this.readTimeout = readTimeout;
        }
    }


    public static final Logger logger = Logger.getLogger(StandardHttpRequestor.class.getCanonicalName());

}
