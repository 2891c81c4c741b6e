package unnamed;

/**
 * An app key and its secret; CredentialsBase prints both redacted.
 */
public final class AppCredentials extends CredentialsBase {
    public final String key;
    public final String secret;

    public AppCredentials(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}
