package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * A component in the dependency graph: outgoing holds the nodes it depends on, incoming the nodes
 * that depend on it.
 */
public final class ComponentNode {
    public final ComponentDefinition<?> descriptor;
    public final Set<ComponentNode> outgoing = new HashSet<>();
    public final Set<ComponentNode> incoming = new HashSet<>();

    public ComponentNode(ComponentDefinition<?> descriptor) {
        this.descriptor = descriptor;
    }

    /** No component depends on this one any more. */
    public boolean isReady() {
        return incoming.isEmpty();
    }
}
