/*
 * Records suppressed exceptions for a throwable in a shared cache instead of on the throwable
 * itself. addSuppressed rejects self-suppression and null, drains the reference queue to remove
 * entries for references it has enqueued, then finds or creates the list for th and appends th2.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

public final class ThrowableSuppressionStrategy extends SuppressionStrategy {
  public final SuppressedExceptionCache suppressions = new SuppressedExceptionCache();

  @Override
  public final void addSuppressed(Throwable th, Throwable th2) {
    if (th2 == th) {
      throw new IllegalArgumentException("Self suppression is not allowed.", th2);
    }
    Objects.requireNonNull(th2, "The suppressed exception cannot be null.");
    SuppressedExceptionCache suppressedExceptionCache = this.suppressions;
    while (true) {
      Reference poll = suppressedExceptionCache.referenceQueue.poll();
      if (poll == null) {
        break;
      }
      suppressedExceptionCache.suppressedExceptions.remove(poll);
    }
    // The lookup key carries no queue and only serves to find an existing entry; the key actually
    // stored is registered with the reference queue.
    List list = (List) suppressedExceptionCache.suppressedExceptions.get(new SuppressionKey(th, null));
    if (list == null) {
      Vector<Throwable> vector = new Vector<>(2);
      // If an entry appeared between the get and putIfAbsent, the existing list is returned and
      // used, and the new vector is discarded.
      list = suppressedExceptionCache.suppressedExceptions.putIfAbsent(
              new SuppressionKey(th,
                      suppressedExceptionCache.referenceQueue),
              vector);
      if (list == null) {
        list = vector;
      }
    }
    list.add(th2);
  }
}
