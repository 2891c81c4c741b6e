/*
 * Weakly references a Throwable while comparing and hashing it by identity rather than by equals,
 * so it can act as a key in hash-based collections paired with a reference queue.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class IdentityWeakReference extends WeakReference<Throwable> {
    public final int identityHash;

    public IdentityWeakReference(final Throwable t, final ReferenceQueue<Throwable> referenceQueue) {
        super(t, referenceQueue);
        Objects.requireNonNull(t, "The referent cannot be null");
        // The hash is captured while the referent is alive, so hashCode stays the same after the
        // reference is cleared.
        this.identityHash = System.identityHashCode(t);
    }

    @Override
    public final boolean equals(final Object o) {
        // The class must match exactly rather than by instanceof. Two references are equal when
        // their hashes match and get() returns the same object; once both are cleared, that object
        // is null for both.
        if (o == null || o.getClass() != IdentityWeakReference.class) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final IdentityWeakReference identityWeakReference = (IdentityWeakReference)o;
        return this.identityHash == identityWeakReference.identityHash && this.get() == identityWeakReference.get();
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
