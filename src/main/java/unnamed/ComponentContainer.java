package unnamed;

import java.util.Set;

/**
 * A {@link ComponentContext} that can also give every instance registered for an interface, such
 * as all the {@link ComponentEntry} SDK versions.
 */
public interface ComponentContainer extends ComponentContext {
    <T> Set<T> getAll(Class<T> anInterface);
}
