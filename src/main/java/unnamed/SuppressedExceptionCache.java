/*
 * Holds a reference queue for Throwables and a concurrent map from SuppressionKey to Throwable
 * lists. The map is created with capacity 16, load factor 0.75 and concurrency level 10.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SuppressedExceptionCache {
    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();
    public final ConcurrentHashMap<SuppressionKey, List<Throwable>> suppressedExceptions = new ConcurrentHashMap<>(16, 0.75f, 10);
}
