/*
 * Deletes entries older than 24 hours from the owner's token vault store. The delete runs while
 * holding the store's own lock, and any Exception is logged instead of propagated.
 */
package unnamed;

import android.text.format.DateUtils;

public final class CacheCleanupTask implements Runnable {
    public final AppComponent2 owner;

    public CacheCleanupTask(AppComponent2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AppComponent2 owner = this.owner;

        try {
            // The cutoff is 24 hours, so an entry is removed when it is older than now minus
            // 86,400,000 ms.
            final long retentionPeriodMs = 24 * DateUtils.HOUR_IN_MILLIS;
            long now = System.currentTimeMillis();
            long before = now - retentionPeriodMs;

            CacheStore cacheStore = owner.serviceLocator.tokenVault;
            synchronized (cacheStore) {
                CacheStore.deleteOlderThan(cacheStore.getEntries(), before);
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }
}
