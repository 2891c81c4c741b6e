/*
 * Caches one DropboxSession per credential id and creates it on first request. A new session gets
 * a ResourceStore built from a retrying client config. Because getOrCreateSession is synchronized,
 * concurrent callers with the same id receive the same session.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public class SessionRegistry {
    public final HashMap<String, DropboxSession> sessions = new HashMap<>();
    public final String clientName;
    public final String clientVersion;
    public final DropboxUriHandler factory;

    public SessionRegistry(DropboxUriHandler factory, String clientName, String clientVersion) {
        this.factory = factory;
        this.clientName = clientName;
        this.clientVersion = clientVersion;
    }

    public synchronized DropboxSession getOrCreateSession(DropboxCredential credential) {
        String id = credential.id;
        // A repeated id returns the cached session even when the credential object differs.
        if (sessions.containsKey(id)) {
            return sessions.get(id);
        }

        RetryingClientConfig clientConfig = buildClientConfig();
        ResourceStore resourceStore = new ResourceStore(clientConfig, credential);
        DropboxSession session = new DropboxSession(factory, credential, resourceStore);
        sessions.put(id, session);
        return session;
    }

    public RetryingClientConfig buildClientConfig() {
        // For example, name "rec" and version "2.1" give "rec/2.1". The config pairs this with the
        // default requestor and eight error retries.
        final String clientIdentifier = clientName + '/' + clientVersion;
        Objects.requireNonNull(clientIdentifier, "clientIdentifier");

        StandardHttpRequestor requestSender = StandardHttpRequestor.DEFAULT;
        String acceptLanguage = null;
        int maxErrorRetry = 8;
        return new RetryingClientConfig(clientIdentifier, acceptLanguage, requestSender, maxErrorRetry,
                null);
    }
}
