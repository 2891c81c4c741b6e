package unnamed;

/**
 * Gives a value on request. {@link LazyValue} asks its initializer once and keeps the answer.
 */
public interface Provider<T> {
    T get();
}
