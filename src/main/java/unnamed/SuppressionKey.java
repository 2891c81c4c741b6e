package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak key for SuppressedExceptionCache: two keys are equal when they refer to the same throwable
 * (identity, not equals), so a throwable's entry is found again while it is alive and dropped once
 * it is collected.
 */
public final class SuppressionKey extends WeakReference<Throwable> {
    public final int hash;

    public SuppressionKey(Throwable referent, ReferenceQueue<Throwable> queue) {
        super(referent, queue);
        if (referent == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        this.hash = System.identityHashCode(referent);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }
        SuppressionKey other = (SuppressionKey) obj;
        return hash == other.hash && get() == other.get();
    }
}
