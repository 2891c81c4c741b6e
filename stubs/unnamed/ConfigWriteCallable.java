// Stand-in for firebase-config (not served): the write of a config container to storage that
// AsyncTaskCache (a copy of ConfigCacheClient) starts. Nothing is stored.
package unnamed;

import java.util.concurrent.Callable;

public final class ConfigWriteCallable implements Callable<Void> {
    public final AsyncTaskCache cache;
    public final CachedConfig config;

    public ConfigWriteCallable(AsyncTaskCache cache, CachedConfig config) {
        this.cache = cache;
        this.config = config;
    }

    @Override
    public Void call() {
        return null;
    }
}
