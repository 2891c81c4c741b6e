/*
 * Supplies a new ComponentRegistry on each call, built from every ComponentEntry in the container.
 * Each registry is paired with one process-wide SingletonHolder2 that is created on first use.
 */
package unnamed;

import java.util.Set;

public final class ComponentFactory implements ComponentProvider {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    @Override
    public Object get(ComponentContext componentContext) {
        Set entries = ((ComponentContainer) componentContext).getAll(ComponentEntry.class);
        // Lazily create the shared instance with double-checked locking.
        SingletonHolder2 holder = SingletonHolder2.instance;
        if (holder == null) {
            synchronized (SingletonHolder2.class) {
                holder = SingletonHolder2.instance;
                // This second check inside the lock stops two threads that both saw null from each
                // creating a holder.
                if (holder == null) {
                    holder = new SingletonHolder2();
                    SingletonHolder2.instance = holder;
                }
            }
        }
        // Only the holder is shared; the registry is new every time.
        return new ComponentRegistry(entries, holder);
    }
}
