/*
 * Holds pending responses in FIFO order, drops entries that are too old, and keeps counts in
 * QueueStatistics. Both size and poll first evict expired entries from the head, so neither ever
 * reports or returns a stale entry. poll stamps the time and counts every call, and counts a hit
 * only when it returns an entry.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzdrj;

import java.util.LinkedList;

public final class ResponseQueue {
    public final int maxAgeMillis;
    public final int maxSize;
    public final LinkedList<zzdrj<?>> pending = new LinkedList<>();
    public final QueueStatistics statistics;

    public ResponseQueue(int maxSize, int maxAgeMillis) {
        this.maxSize = maxSize;
        this.maxAgeMillis = maxAgeMillis;
        this.statistics = new QueueStatistics();
    }

    public final int size() {
        evictExpired();
        return pending.size();
    }

    public final zzdrj<?> poll() {
        QueueStatistics queue = this.statistics;
        queue.lastPollMillis = zzr.zzlc().currentTimeMillis();
        queue.pollCount++;
        evictExpired();
        // An empty queue after eviction returns null, and the poll still counts.
        if (pending.isEmpty()) {
            return null;
        }
        zzdrj response = pending.remove();
        if (response != null) {
            QueueStatistics queue2 = this.statistics;
            queue2.hitCount++;
            queue2.counters.zzhsf = true;
        }
        return response;
    }

    public final void evictExpired() {
        while (!pending.isEmpty()) {
            // Only the head is tested, and eviction stops at the first fresh entry, which assumes
            // entries are ordered oldest first. With maxAgeMillis 1000 at now 5000, a head at 3900
            // (age 1100) is dropped and the next one at 4500 stays; an age of exactly 1000 also
            // expires.
            if ((zzr.zzlc().currentTimeMillis() - pending.getFirst().zzhrl >= maxAgeMillis)) {
                QueueStatistics stats = this.statistics;
                stats.expiredCount++;
                stats.counters.zzhsg++;
                pending.remove();
            } else {
                return;
            }
        }
    }
}
