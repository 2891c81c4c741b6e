package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The registry's components depend on each other in a cycle; componentsInCycle are the ones left.
 */
public class DependencyCycleException extends RuntimeException {
    public final List<ComponentDefinition<?>> componentsInCycle;

    public DependencyCycleException(List<ComponentDefinition<?>> componentsInCycle) {
        super("Dependency cycle detected: " + Arrays.toString(componentsInCycle.toArray()));
        this.componentsInCycle = componentsInCycle;
    }
}
