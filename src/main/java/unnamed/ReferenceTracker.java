/*
 * Process-wide tracker, created lazily on first access to InstanceHolder, that keeps soft
 * references to BufferPool objects as keys of a concurrent map, together with a reference queue
 * for those pools.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReferenceTracker {
	public final Map<SoftReference<BufferPool>, Boolean> references = new ConcurrentHashMap<>();
	public final ReferenceQueue<BufferPool> referenceQueue = new ReferenceQueue<>();

	public static final class InstanceHolder {
		public static final ReferenceTracker instance = new ReferenceTracker();
	}
}
