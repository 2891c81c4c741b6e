package unnamed;

import java.util.Set;

/**
 * What {@link ComponentFactory} makes: the SDK versions found in the container together with the
 * process-wide version registry.
 */
public final class ComponentRegistry {
    public final Set<ComponentEntry> entries;
    public final SingletonHolder2 registry;

    public ComponentRegistry(Set<ComponentEntry> entries, SingletonHolder2 registry) {
        this.entries = entries;
        this.registry = registry;
    }
}
