package unnamed;

/**
 * What a component factory can ask the registry for: the instance of another component.
 */
public interface ComponentContext {
    <T> T get(Class<T> anInterface);
}
