package unnamed;

import java.util.Objects;

/**
 * Configuration holding a client identifier, an HTTP requestor and a retry limit.
 *
 */
public class RetryingClientConfig {
    /**
     * Identifier of the client.
     */
    public final String clientId;

    /**
     * A secondary identifier. The constructor argument is not stored; this is always {@code null}.
     */
    public final String alternateId;

    /**
     * The requestor used to perform HTTP requests.
     */
    public final HttpClientBase httpRequestor;

    /**
     * The maximum number of retries.
     */
    public final int maxRetries;

    /**
     * A null clientId or httpRequestor throws NullPointerException naming the argument. Zero
     * retries is accepted; a negative maxRetries throws IllegalArgumentException.
     */
    public RetryingClientConfig(final String clientId, final String alternateId,
                                final HttpClientBase httpRequestor, final int maxRetries,
                                final RetryingClientConfigBuilder builder) {
        this.clientId = Objects.requireNonNull(clientId, "clientIdentifier");
        this.alternateId = null;
        this.httpRequestor = Objects.requireNonNull(httpRequestor, "httpRequestor");
        if (maxRetries < 0) throw new IllegalArgumentException("maxRetries");
        this.maxRetries = maxRetries;
    }
}
