/*
 * Keeps listeners in insertion order with no duplicates; removal is synchronized on the registry.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ListenerRegistry {
  public final Set<RegistryListener> listeners = new LinkedHashSet<>();

  public synchronized void removeListener(RegistryListener listener) {
    listeners.remove(listener);
  }
}
