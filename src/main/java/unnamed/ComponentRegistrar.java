/*
 * Declares one call, getComponents, returning a list of ComponentDefinition entries.
 */
package unnamed;

import java.util.List;

public interface ComponentRegistrar {
    List<ComponentDefinition<?>> getComponents();
}
