package unnamed;

/**
 * Builder of a RetryingClientConfig. RetryingClientConfig's constructor takes one but keeps
 * nothing from it; SessionRegistry passes null.
 */
public final class RetryingClientConfigBuilder {
}
