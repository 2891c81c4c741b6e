package unnamed;

/**
 * Settings of the remote configuration, in seconds: how long a fetch may take and how long a
 * fetched configuration is kept before the next fetch.
 */
public final class ConfigSettings {
    public final long fetchTimeout;
    public final long minimumFetchInterval;

    /**
     * @param builder the values to use
     * @param unused  not read; callers pass null
     */
    public ConfigSettings(Builder builder, Object unused) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    /**
     * Starts from the defaults: a 60 s fetch timeout and a 12 h minimum fetch interval.
     */
    public static final class Builder {
        public long fetchTimeout = 60L;
        public long minimumFetchInterval = 43200L;
    }
}
