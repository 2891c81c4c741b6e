// Stand-in for firebase-config (not served): the step of ConfigCacheClient.put that runs after the
// write, under the name the app's copy (AsyncTaskCache) gives it. When asked to, it makes the
// written config the cache's current one; it gives the config back.
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigUpdateContinuation implements SuccessContinuation<Void, CachedConfig> {
    public final AsyncTaskCache cache;
    public final boolean updateCache;
    public final CachedConfig config;

    public ConfigUpdateContinuation(AsyncTaskCache cache, boolean updateCache, CachedConfig config) {
        this.cache = cache;
        this.updateCache = updateCache;
        this.config = config;
    }

    @Override
    public Task<CachedConfig> then(Void unused) {
        if (updateCache) {
            synchronized (cache) {
                cache.pendingTask = Tasks.forResult(config);
            }
        }
        return Tasks.forResult(config);
    }
}
