// Stand-in for firebase-config (not served): the read of the stored config container that
// AsyncTaskCache (a copy of ConfigCacheClient) starts. Nothing is ever stored, so the read finds
// nothing.
package unnamed;

import java.util.concurrent.Callable;

public final class ConfigReadCallable implements Callable<CachedConfig> {
    public final ConfigRegistry registry;

    public ConfigReadCallable(ConfigRegistry registry) {
        this.registry = registry;
    }

    /** No stored config: null. */
    @Override
    public CachedConfig call() {
        return null;
    }
}
