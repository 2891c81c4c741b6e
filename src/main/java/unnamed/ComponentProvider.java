package unnamed;

/**
 * Makes a component's instance, taking what it depends on from the container.
 */
public interface ComponentProvider<T> {
    T get(ComponentContext container);
}
